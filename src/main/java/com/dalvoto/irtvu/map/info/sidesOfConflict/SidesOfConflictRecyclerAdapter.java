/*
 * Shows a list of TopicalItem entries as rows, each with a colour swatch and a name. The inflater
 * is taken lazily from the first parent's context and reused for later rows, so the adapter needs
 * no Context when it is built. Each bind paints the swatch background with the item's colour
 * string and sets the name text.
 */
package com.dalvoto.irtvu.map.info.sidesOfConflict;

import android.graphics.Color;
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
import com.dalvoto.irtvu.map.filter.model.TopicalItem;

import java.util.List;

public class SidesOfConflictRecyclerAdapter extends RecyclerView.Adapter<SidesOfConflictRecyclerAdapter.ViewHolder> {
    private final List<TopicalItem> politicalParties;

    private LayoutInflater layoutInflater;

    public SidesOfConflictRecyclerAdapter(List<TopicalItem> mPoliticalParties) {
        this.politicalParties = mPoliticalParties;
    }

    @NonNull
    @Override
    public SidesOfConflictRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Cached after the first call, so every later holder is inflated with the first parent's
        // context.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = layoutInflater.inflate(R.layout.adapter_political_parties, parent, false);
        return new SidesOfConflictRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SidesOfConflictRecyclerAdapter.ViewHolder holder, int position) {
        TopicalItem politicalParty = getItem(position);
        // Color.parseColor takes strings such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" gives
        // opaque red. An unparseable value throws IllegalArgumentException.
        holder.mImageView.setBackgroundColor(Color.parseColor(politicalParty.getColor()));
        holder.mTextView.setText(politicalParty.getName());
    }

    @Override
    public int getItemCount() {
        return politicalParties.size();
    }

    /**
     * position comes from RecyclerView and lies in the range 0 to getItemCount() - 1.
     */
    private TopicalItem getItem(int position) {
        return politicalParties.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pp_color)
        ImageView mImageView;
        @BindView(R.id.icon_text)
        TextView mTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
