/*
 * Turns a list of TypeItems into RecyclerView rows. Each row shows an image loaded from a URL
 * built from the item's image name, and the item's name as text. Rows are inflated from
 * adapter_icons, their views are looked up once per holder through ButterKnife, and
 * onBindViewHolder fills them by position. The list is kept by reference, so callers that change
 * it must notify the adapter themselves.
 */
package com.dalvoto.irtvu.map.info.icons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.map.info.icons.model.TypeItems;
import com.dalvoto.irtvu.util.ImageLoader;

import java.util.List;

public class IconsRecyclerAdapter extends RecyclerView.Adapter<IconsRecyclerAdapter.ViewHolder> {
    private final List<TypeItems> types;
    private final Context context;
    private final ImageLoader imageLoader;

    public IconsRecyclerAdapter(Context context, List<TypeItems> mTypeItems) {
        this.context = context;
        this.types = mTypeItems;
        // One ImageLoader is created per adapter and reused for every row bind.
        this.imageLoader = new ImageLoader(context);
    }

    @NonNull
    @Override
    public IconsRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's parameters apply.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_icons, parent, false);
        return new IconsRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IconsRecyclerAdapter.ViewHolder holder, int position) {
        TypeItems typeItems = getItem(position);

        // For example, the image name "tank.png" gives the base prefix followed by
        // "images/type/tank.png".
        String url = String.format("%simages/type/%s", "http://maps.example/public/", typeItems.getImageName());
        imageLoader.loadImage(url, holder.mImageView);

        holder.mTextView.setText(typeItems.getName());
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    private TypeItems getItem(int position) {
        return types.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_image)
        ImageView mImageView;
        @BindView(R.id.icon_text)
        TextView mTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
