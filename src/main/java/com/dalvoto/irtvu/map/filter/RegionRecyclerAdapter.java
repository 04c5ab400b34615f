/*
 * Shows regions as a single-choice list of radio buttons backed by a list the caller owns and
 * fills. The adapter keeps only the checked index. Tapping a row moves that index, rebinds every
 * row so just one stays checked, and reports the row's item and position to the callback.
 */
package com.dalvoto.irtvu.map.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.map.filter.model.RegionItem;

import java.util.List;

public class RegionRecyclerAdapter extends RecyclerView.Adapter<RegionRecyclerAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private final List<RegionItem> regionItemList;
    /**
     * Index of the checked row; -1 or any value outside the list leaves every row unchecked.
     */
    private int mSelectedItem;
    private final FilterRegionInterface filterRegionInterface;

    public RegionRecyclerAdapter(List<RegionItem> regionItemList, int mSelectedItem, FilterRegionInterface filterRegionInterface) {
        this.regionItemList = regionItemList;
        this.mSelectedItem = mSelectedItem;
        this.filterRegionInterface = filterRegionInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflater created once from the first parent's context and reused.
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(viewGroup.getContext());

        View itemView = layoutInflater.inflate(R.layout.region_item_list_layout,
                viewGroup, false);
        return new ViewHolder(itemView, filterRegionInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int pos) {
        RegionItem regionItem = getItem(pos);

        // The holder keeps its item so the click listener can pass it to the callback.
        viewHolder.bindContent(regionItem);
        viewHolder.radioButton.setText(regionItem.getName());
        viewHolder.radioButton.setChecked(pos == mSelectedItem);
    }

    @Override
    public int getItemCount() {
        return regionItemList.size();
    }

    private RegionItem getItem(int pos) {
        return regionItemList.get(pos);
    }

    /**
     * Non-static so its click listener can change mSelectedItem and notify the adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.radio_btn)
        RadioButton radioButton;

        private RegionItem regionItem;

        ViewHolder(View view, FilterRegionInterface filterRegionInterface) {
            super(view);

            ButterKnife.bind(this, view);

            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: row 2 checked, row 5 tapped: mSelectedItem becomes 5, and rebinding
                    // the full range unchecks row 2. The whole range is needed because the old
                    // index is not kept.
                    mSelectedItem = getAdapterPosition();
                    notifyItemRangeChanged(0, regionItemList.size());
                    if (filterRegionInterface != null) {
                        filterRegionInterface.onRegionItemSelected(regionItem, getLayoutPosition());
                    }
                }
            });
        }

        private void bindContent(RegionItem regionItem) {
            this.regionItem = regionItem;
        }
    }
}
