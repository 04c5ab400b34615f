/*
 * Shows milestone dates as a list of rows, one per item, and highlights the row at mSelected. The
 * list is the caller's own instance, so items the caller adds show up once it notifies the
 * adapter. A tap updates mSelected and rebinds every row so that only the new one stays
 * highlighted. It then reports the item and its position through MileStoneItemInterface.
 */
package com.dalvoto.irtvu.map.milestone;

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
import com.dalvoto.irtvu.map.milestone.model.MilestoneItems;

import java.util.List;

public class MileStoneRecyclerAdapter extends RecyclerView.Adapter<MileStoneRecyclerAdapter.ViewHolder> {

    private final Context context;
    private final List<MilestoneItems> milestoneItemsList;
    private final MileStoneItemInterface mileStoneItemInterface;
    private LayoutInflater layoutInflater;
    /**
     * Position of the highlighted row; it starts as the value passed in and changes on each tap.
     */
    private int mSelected = 0;

    public MileStoneRecyclerAdapter(Context context, List<MilestoneItems> milestoneItemsList, int mSelected, MileStoneItemInterface mileStoneItemInterface) {
        this.context = context;
        this.milestoneItemsList = milestoneItemsList;
        this.mSelected = mSelected;
        this.mileStoneItemInterface = mileStoneItemInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater is created once, from the first parent's context, and reused for later
        // rows.
        if (layoutInflater == null) {

            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        View itemView = layoutInflater.inflate(R.layout.item_sort_news_list, parent, false);


        return new ViewHolder(itemView, mileStoneItemInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final MilestoneItems current = getItem(position);

        // Stores the item in the holder, so a later tap reports the item now shown in that row
        // rather than one the holder showed before it was recycled.
        holder.bindContent(current);

        holder.mText.setText(current.getEventDate());

        // Highlight colors are applied only to the row whose position equals mSelected; any other
        // row gets the layout's own background and text color back, as a recycled holder may carry
        // the highlight.
        if (position == mSelected) {

            holder.mContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            holder.mText.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            setTextViewDrawableColor(holder.mText, R.color.colorWhite);

        } else {

            holder.mContainer.setBackground(holder.background);
            holder.mText.setTextColor(holder.textColors);

        }

    }

    /**
     * Tints every non-null compound drawable of the text view with SRC_IN, which keeps each
     * drawable's shape and alpha but replaces its colours with the given colour resource.
     */
    private void setTextViewDrawableColor(TextView textView, int color) {

        for (Drawable drawable : textView.getCompoundDrawables()) {

            if (drawable != null) {

                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    @Override
    public int getItemCount() {

        return milestoneItemsList.size();
    }

    private MilestoneItems getItem(int position) {

        return milestoneItemsList.get(position);
    }

    /**
     * Not static, so its click listener can change the adapter's mSelected and call the adapter's
     * notify methods directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sort_text)
        TextView mText;
        @BindView(R.id.sort_item_container)
        LinearLayout mContainer;

        private MilestoneItems milestoneItems;
        /**
         * The row's look as inflated, put back when the row is not the highlighted one.
         */
        private final Drawable background;
        private final ColorStateList textColors;

        ViewHolder(View itemView, final MileStoneItemInterface mileStoneItemInterface) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding and before any highlight is applied, so they hold the
            // inflated look.
            background = mContainer.getBackground();
            textColors = mText.getTextColors();

            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Example: with row 2 highlighted, tapping row 5 sets mSelected to 5;
                    // rebinding rows 0 to size-1 restores row 2's own colours and highlights row
                    // 5.
                    mSelected = getAdapterPosition();
                    notifyItemRangeChanged(0, milestoneItemsList.size());

                    // Reports the item stored by the last bindContent call.
                    if (mileStoneItemInterface != null)
                        mileStoneItemInterface.onSelectedDate(view, milestoneItems, getLayoutPosition());
                }
            });

        }

        void bindContent(MilestoneItems milestoneItems) {

            this.milestoneItems = milestoneItems;

        }

    }
}
