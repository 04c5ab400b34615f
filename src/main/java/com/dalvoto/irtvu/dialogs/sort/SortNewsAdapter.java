/*
 * Shows SortItem rows in a RecyclerView and highlights the row at one selected position. A tap on
 * a row's container stores its position as selected, rebinds every row so the highlight moves, and
 * then passes the row's item to the SortItemInterface callback. The list is held by reference, so
 * items the caller adds to it appear after a notify call. Under an Arabic default locale each icon
 * is drawn after the text instead of before it.
 */
package com.dalvoto.irtvu.dialogs.sort;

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
import com.dalvoto.irtvu.dialogs.sort.model.SortItem;

import java.util.List;
import java.util.Locale;

public class SortNewsAdapter extends RecyclerView.Adapter<SortNewsAdapter.ViewHolder> {
    private final Context context;
    private final List<SortItem> itemList;
    private final SortItemInterface sortItemInterface;
    /**
     * Adapter position of the highlighted row; it starts at the constructor value and is replaced
     * on each tap, and -1 (NO_POSITION) highlights no row.
     */
    private int mSelected;
    /**
     * Made lazily from the first parent's context and reused for every later row.
     */
    private LayoutInflater layoutInflater;

    public SortNewsAdapter(Context context, List<SortItem> mList, int mSelected, SortItemInterface sortItemInterface) {
        this.context = context;
        this.itemList = mList;
        this.mSelected = mSelected;
        this.sortItemInterface = sortItemInterface;
    }

    private SortItem getItem(int position) {
        return itemList.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(parent.getContext());

        View view = layoutInflater.inflate(R.layout.item_sort_news_list, parent, false);
        return new ViewHolder(view, sortItemInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewholder, int position) {
        // bindContent must run on every bind, because holders are reused and the click listener
        // reports whatever item was bound last.
        SortItem sortNewsItem = getItem(position);

        viewholder.bindContent(sortNewsItem);
        viewholder.itemText.setText(sortNewsItem.getName());

        // The four int arguments are drawable resource ids for left, top, right and bottom, where
        // 0 means none, so "ar" puts the icon on the right and any other language puts it on the
        // left.
        if(Locale.getDefault().getLanguage().equals("ar"))
            viewholder.itemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, sortNewsItem.getIcon(), 0);
        else
            viewholder.itemText.setCompoundDrawablesWithIntrinsicBounds(sortNewsItem.getIcon(), 0, 0, 0);

        if (position == mSelected) {
            viewholder.itemContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            viewholder.itemText.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            // SRC_IN keeps the icon's shape but replaces its colour, so the grey icon turns white
            // on the accent background.
            setTextViewDrawableColor(viewholder.itemText, R.color.colorWhite);
        } else {
            // Any other row is drawn plain: the holder or its icon may have shown the selected row.
            viewholder.itemContainer.setBackground(viewholder.background);
            viewholder.itemText.setTextColor(viewholder.textColors);
            for (Drawable drawable : viewholder.itemText.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.clearColorFilter();
                }
            }
        }
    }

    /**
     * Applies the colour to all four compound drawable slots; empty slots come back null and are
     * skipped.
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
        return itemList.size();
    }

    /**
     * Inner (non-static) so its click listener can write mSelected and call the adapter's notify
     * methods.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sort_item_container)
        LinearLayout itemContainer;

        @BindView(R.id.sort_text)
        TextView itemText;

        private SortItem sortItem;
        /**
         * The row's look as inflated, put back when the row is not the highlighted one.
         */
        private final Drawable background;
        private final ColorStateList textColors;

        ViewHolder(final View view, final SortItemInterface sortItemInterface) {
            super(view);
            ButterKnife.bind(this, view);
            // Read right after binding, before any highlight is applied, so this is the background
            // and text colours exactly as inflated.
            background = itemContainer.getBackground();
            textColors = itemText.getTextColors();
            itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the third row sets 2; while the holder is being removed the call
                    // returns NO_POSITION, which leaves no row highlighted.
                    mSelected = getAdapterPosition();
                    // Every row is rebound, not just the old and new selection, because the
                    // previous selected position is not kept.
                    notifyItemRangeChanged(0, itemList.size());

                    if (sortItemInterface != null)
                        sortItemInterface.onItemClick(view, sortItem, getLayoutPosition());
                }
            });

        }

        void bindContent(SortItem sortNewsItem) {
            this.sortItem = sortNewsItem;
        }
    }
}
