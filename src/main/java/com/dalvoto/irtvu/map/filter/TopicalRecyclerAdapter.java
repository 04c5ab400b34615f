/*
 * Lists topical items as single-choice radio rows in a RecyclerView and reports a tapped row to an
 * optional listener. The adapter keeps one selected position. Binding checks only the row at that
 * position. A tap stores the tapped row's position, rebinds every row so the old check clears,
 * then hands that row's item to the listener.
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
import com.dalvoto.irtvu.map.filter.model.TopicalItem;

import java.util.List;

public class TopicalRecyclerAdapter extends RecyclerView.Adapter<TopicalRecyclerAdapter.ViewHolder> {

    private final List<TopicalItem> topicalItemList;
    private final FilterTopicalInterface filterTopicalInterface;
    private LayoutInflater layoutInflater;
    /**
     * Position of the checked row, shared with every ViewHolder's click listener; a value that
     * matches no row, such as -1, leaves all rows unchecked.
     */
    private int mSelectedItem;

    public TopicalRecyclerAdapter(List<TopicalItem> topicalItemList, int lastCheckedPosition,
                                  FilterTopicalInterface filterTopicalInterface) {

        this.topicalItemList = topicalItemList;
        this.mSelectedItem = lastCheckedPosition;
        this.filterTopicalInterface = filterTopicalInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = layoutInflater.inflate(R.layout.topical_item_list_layout, parent, false);
        return new ViewHolder(view, filterTopicalInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopicalItem topicalItem = getItem(position);
        // Stores the item on the holder so the click listener can hand it back without another
        // list lookup.
        holder.bindContent(topicalItem);
        holder.radioButton.setText(topicalItem.getName());
        holder.radioButton.setChecked(position == mSelectedItem);
    }

    @Override
    public int getItemCount() {
        return topicalItemList.size();
    }

    private TopicalItem getItem(int position) {
        return topicalItemList.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radio_btn)
        RadioButton radioButton;
        private TopicalItem topicalItem;

        ViewHolder(View v, final FilterTopicalInterface filterTopicalInterface) {
            super(v);
            ButterKnife.bind(this, v);

            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Update the position
                    mSelectedItem = getAdapterPosition();
                    // Rebinding the whole range is what unchecks the previously selected row; with
                    // 5 items, tapping row 3 after row 1 rebinds rows 0 to 4, and only row 3
                    // matches mSelectedItem.
                    notifyItemRangeChanged(0, topicalItemList.size());
                    if(filterTopicalInterface != null) {
                        // The listener is optional and is skipped when null.
                        filterTopicalInterface.onTopicalItemSelected(topicalItem, getLayoutPosition());
                    }
                }
            });
        }

        private void bindContent(TopicalItem topicalItem) {
            this.topicalItem = topicalItem;
        }

    }
}
