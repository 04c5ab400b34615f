/*
 * Shows regions as tappable rows and highlights one position. Each holder saves its inflated
 * background and text colors when it is created. onBindViewHolder then either paints the accent
 * look or puts those saved values back, so recycled rows keep the right colors. A tap sends the
 * holder's stored region to the CountryItemInterface passed in.
 */
package com.dalvoto.irtvu.country;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.map.filter.model.RegionItem;

import java.util.List;

/**
 * mSelected is a row position, not a region id. Only that row gets the accent background and white
 * text; every other row is drawn plain.
 */
public class CountryRecyclerAdapter extends RecyclerView.Adapter<CountryRecyclerAdapter.ViewHolder> {

    private final CountryItemInterface countryItemInterface;
    /**
     * Kept by reference: the owner fills this list and must call notifyDataSetChanged for new rows
     * to appear.
     */
    private final List<RegionItem> regionItemList;
    private final Context context;
    /**
     * Set only in the constructor, so the highlight stays on the same position for the adapter's
     * lifetime.
     */
    private int mSelected;

    public CountryRecyclerAdapter(Context context, List<RegionItem> items, int selected, CountryItemInterface countryItemInterface) {
        this.context = context;
        this.regionItemList = items;
        this.mSelected = selected;
        this.countryItemInterface = countryItemInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sort_news_list, parent, false);
        return new ViewHolder(view, countryItemInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RegionItem regionItem = getItem(position);
        holder.bindContent(regionItem);
        holder.mText.setText(regionItem.getName());
        // Example: with mSelected at 2, only the third row gets the accent. A value past the end
        // highlights no row.
        if (position == mSelected) {
            holder.mContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            holder.mText.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            // Also tints the text's compound drawables white. SRC_IN keeps each drawable's shape
            // and replaces its color.
            setTextViewDrawableColor(holder.mText, R.color.colorWhite);
        } else {
            // A recycled holder may have shown the selected row.
            holder.mContainer.setBackground(holder.background);
            holder.mText.setTextColor(holder.textColors);
        }
    }

    @Override
    public int getItemCount() {
        return regionItemList.size();
    }

    private RegionItem getItem(int position) {
        return regionItemList.get(position);
    }

    private void setTextViewDrawableColor(TextView textView, int color) {
        // getCompoundDrawables returns four slots (left, top, right and bottom), and any of them
        // can be null.
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sort_text)
        TextView mText;
        @BindView(R.id.sort_item_container)
        LinearLayout mContainer;

        private RegionItem regionItem;
        /**
         * The row's look as inflated, put back when the row is not the highlighted one.
         */
        private final Drawable background;
        private final ColorStateList textColors;

        ViewHolder(View itemView, final CountryItemInterface countryItemInterface) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after the views are bound and before any bind changes colors. Reading
            // them later could capture the accent of a row that was previously selected.
            background = mContainer.getBackground();
            textColors = mText.getTextColors();
            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // regionItem is the item last bound to this holder, so a tap reports the row
                    // currently shown.
                    if (countryItemInterface != null) {
                        countryItemInterface.onCountrySelect(regionItem);
                    }
                }
            });
        }

        void bindContent(RegionItem regionItem){
           this.regionItem = regionItem;
        }
    }
}
