/*
 * Turns a list of language items into clickable rows and draws one of them as selected. The list
 * is held by reference, so the caller fills it and calls notifyDataSetChanged itself. Each holder
 * keeps the background and text colors its row was inflated with, so a row can be restored after
 * being highlighted. A row's click listener moves the selection, rebinds every row and calls the
 * LanguageItemInterface callback with the bound item.
 */
package com.dalvoto.irtvu.account.language;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.dalvoto.irtvu.account.language.model.LanguageItem;

import java.util.List;

public class LanguageRecyclerAdapter extends RecyclerView.Adapter<LanguageRecyclerAdapter.ViewHolder> {

	private final List<LanguageItem> itemList;
	private final Context context;
	private final LanguageItemInterface languageItemInterface;
	/**
	 * Not checked against the list size, so a value past the last row simply highlights nothing.
	 */
	private int mSelectedItem;

	public LanguageRecyclerAdapter(Context context, List<LanguageItem> data, int selectedItem, LanguageItemInterface languageItemInterface) {
		this.context = context;
		itemList = data;
		mSelectedItem = selectedItem;
		this.languageItemInterface = languageItemInterface;
	}

	private LanguageItem getItem(int position) {
		return itemList.get(position);
	}


	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_choose_lang_layout, parent, false);
		return new ViewHolder(view, languageItemInterface);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

		LanguageItem lang = getItem(position);
		// Stores the item so the click listener reports the item this holder shows now, not the
		// one it first showed.
		holder.bindContent(lang);

		holder.mText.setText(lang.getName());

		// Only the row at the selected position gets the accent background and white text; the
		// others are drawn plain, as a recycled holder may have shown the selected row.
		if (position == mSelectedItem) {
			holder.linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
			holder.mText.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
		} else {
			holder.linearLayout.setBackground(holder.background);
			holder.mText.setTextColor(holder.textColors);
		}
	}

	@Override
	public int getItemCount() {
		return itemList.size();
	}


	public class ViewHolder extends RecyclerView.ViewHolder {


		@BindView(R.id.lang_text)
		TextView mText;

		@BindView(R.id.choose_lang_linear_layout)
		LinearLayout linearLayout;

		private LanguageItem languageItem;
		/**
		 * The row's look as inflated, put back when the row is not the selected one.
		 */
		private final Drawable background;
		private final ColorStateList textColors;

		ViewHolder(View itemView, LanguageItemInterface languageItemInterface) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// Captured before any highlighting, since onBindViewHolder replaces both on the
			// selected row.
			background = linearLayout.getBackground();
			textColors = mText.getTextColors();

			linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// getAdapterPosition gives the row's current position, for example 2 for the
					// third language, and -1 (NO_POSITION) while a layout is pending, in which
					// case no row matches.
					mSelectedItem = getAdapterPosition();
					// Rebinds every row so the old highlight is cleared and the new one drawn.
					notifyItemRangeChanged(0, itemList.size());

					if (languageItemInterface != null) {
						languageItemInterface.onLanguageSelect(view, languageItem, getLayoutPosition());
					}
				}
			});

		}

		void bindContent(LanguageItem languageItem) {

			this.languageItem = languageItem;
		}
	}
}
