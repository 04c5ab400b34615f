/*
 * Adapts the shared FeaturedItem list to grid cells that show a party name and either a remote
 * picture or a plain colour. Each cell's ViewHolder keeps the item last bound to it and passes
 * that item, with its position, to the click callback. The list is the caller's own instance, so
 * the adapter sees whatever the caller adds and relies on the caller to notify it.
 */
package com.dalvoto.irtvu.featured;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.featured.model.FeaturedItem;
import com.dalvoto.irtvu.util.ImageLoader;
import com.dalvoto.irtvu.widget.SquareImageView;

import java.util.List;

public class FeaturedRecyclerAdapter extends RecyclerView.Adapter<FeaturedRecyclerAdapter.ViewHolder> {

    private final Context context;
    private final List<FeaturedItem> featuredItemList;
    private final OnFeaturedItemClick onFeaturedItemClick;
    /**
     * Created lazily from the first parent's context and reused for every later cell.
     */
    private LayoutInflater layoutInflater;
    private final ImageLoader imageLoader;

    FeaturedRecyclerAdapter( Context context, List<FeaturedItem> featuredItemList, OnFeaturedItemClick onFeaturedItemClick) {
        this.context = context;
        this.featuredItemList = featuredItemList;
        this.onFeaturedItemClick = onFeaturedItemClick;
        // One ImageLoader serves every cell of this adapter.
        imageLoader = new ImageLoader(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = layoutInflater.inflate(R.layout.item_featured_list_layout, parent, false);
        return new ViewHolder(itemView, onFeaturedItemClick);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // bindContent must run on every bind because holders are recycled; without it a click
        // would report the item the cell showed before.
        FeaturedItem featuredItem = getItem(position);
        holder.bindContent(featuredItem);
        holder.mItemText.setText(featuredItem.getName());
        // TextUtils.isEmpty is true for both null and an empty string, so either case falls to the
        // colour branch.
        if (!TextUtils.isEmpty(featuredItem.getImageName()) && featuredItem.getImageName() != null) {
            // For an image name a.png, the format gives the media base followed by
            // images/political-party/a.png.
            String picUrl = String.format("%simages/political-party/%s", "http://media.example/public/", featuredItem.getImageName());
            imageLoader.loadImage(picUrl, holder.mSquareImageView, null, true);
        }
        else {
            // parseColor throws IllegalArgumentException on a string it cannot parse, such as a
            // null or empty colour. A recycled cell's picture is cleared, and a picture still
            // loading for it is dropped (ImageLoader sets only on a matching tag), so the colour shows.
            holder.mSquareImageView.setImageDrawable(null);
            holder.mSquareImageView.setTag(null);
            holder.mSquareImageView.setBackgroundColor(Color.parseColor(featuredItem.getColor()));
        }
    }

    @Override
    public int getItemCount() {
        return featuredItemList.size();
    }

    private FeaturedItem getItem(int pos) {
        // Reads straight from the shared list, so the position must be within the list's current
        // size.
        return featuredItemList.get(pos);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_item_featured_layout)
        LinearLayout mainView;
        @BindView(R.id.political_party_name)
        TextView mItemText;
        @BindView(R.id.square_image)
        SquareImageView mSquareImageView;

        /**
         * Set by bindContent on each bind; null until the first bind.
         */
        private FeaturedItem featuredItem;

        ViewHolder( View itemView, OnFeaturedItemClick onFeaturedItemClick) {
            super(itemView);
            // Views must be bound before the listener is attached, since mainView is null until
            // then.
            ButterKnife.bind(this, itemView);
            mainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the cell's position in the last layout pass, which
                    // can lag behind an adapter change that has not been laid out yet.
                    if (onFeaturedItemClick != null) {
                        onFeaturedItemClick.OnItemClicked(featuredItem, getLayoutPosition());
                    }
                }
            });
        }

        void bindContent(FeaturedItem featuredItem) {
            this.featuredItem = featuredItem;
        }

    }
}
