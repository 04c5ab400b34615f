/*
 * Adapter that shows favorite news items as rows with a title, details and a like button that is
 * always shown as liked. It reads the list the activity passes in, so changes made on either side
 * show up after a notify call. Each ViewHolder keeps the item it last bound. Unliking reports that
 * item and its position to FavoriteItemInterface, and tapping the row opens NewsDetailsActivity
 * with the item as JSON. removeItem deletes a row by position and animates its removal.
 */
package com.dalvoto.irtvu.favorite;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.favorite.model.FavoriteNewsItem;
import com.dalvoto.irtvu.news.details.NewsDetailsActivity;

import java.util.List;

import timber.log.Timber;

public class FavoriteRecyclerAdapter extends RecyclerView.Adapter<FavoriteRecyclerAdapter.ViewHolder> {

    /**
     * This is the same instance the activity holds: this adapter removes from it and the activity
     * appends to it.
     */
    private final List<FavoriteNewsItem> favoriteNewsItems;
    private final FavoriteItemInterface favoriteItemInterface;
    private final Context context;

    private LayoutInflater layoutInflater;

    public FavoriteRecyclerAdapter(Context context, List<FavoriteNewsItem> favoriteNewsItems, FavoriteItemInterface favoriteItemInterface) {
        this.context = context;
        this.favoriteNewsItems = favoriteNewsItems;
        this.favoriteItemInterface = favoriteItemInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(viewGroup.getContext());
        }

        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attachment to RecyclerView.
        View view = layoutInflater.inflate(R.layout.favorite_item_list_layout, viewGroup, false);
        return new ViewHolder(view, favoriteItemInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        FavoriteNewsItem item = getItem(position);

        // Stores the item on the holder so the like listener and click handler act on the row's
        // current item after recycling.
        viewHolder.bindContent(item);

        viewHolder.mTitle.setText(item.getTitle());
        viewHolder.mDetails.setText(item.getDetails());
        // Every row is a favorite, so the button is always drawn liked, and turning it off reaches
        // unLiked.
        viewHolder.mFavoriteBtn.setLiked(true);

    }

    @Override
    public int getItemCount() {
        return favoriteNewsItems.size();
    }

    private FavoriteNewsItem getItem(int position) {
        return favoriteNewsItems.get(position);
    }

    public void removeItem(int position) {
        // Positions outside 0 to size-1 are logged with a stack trace instead of throwing; for
        // example, position 3 in a two-item list.
        if (position >= 0 && position < favoriteNewsItems.size()) {
            notifyItemRemoved(position);
            favoriteNewsItems.remove(position);
        } else {
            Timber.e(new RuntimeException(), "Removing favorite list item at non existing position. ");
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.news_title)
        TextView mTitle;
        @BindView(R.id.news_details)
        TextView mDetails;
        @BindView(R.id.favorite)
        LikeButton mFavoriteBtn;
        @BindView(R.id.linear_main_layout)
        LinearLayout linearLayout;

        private FavoriteNewsItem favoriteNewsItem;

        ViewHolder(@NonNull View itemView, final FavoriteItemInterface favoriteItemInterface) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            mFavoriteBtn.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    if (favoriteItemInterface != null) {
                        // getLayoutPosition gives the position as currently laid out, and
                        // removeItem is later called with this index.
                        favoriteItemInterface.onFavorite(likeButton, favoriteNewsItem, getLayoutPosition());
                    }
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    if (favoriteItemInterface != null) {
                        favoriteItemInterface.onUnFavorite(likeButton, favoriteNewsItem, getLayoutPosition());
                    }
                }
            });

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent detailsIntent = new Intent(context, NewsDetailsActivity.class);
                    // The bound item is serialized with Gson and passed under the extra key data.
                    detailsIntent.putExtra("data", new Gson().toJson(favoriteNewsItem));
                    context.startActivity(detailsIntent);
                }
            });
        }

        private void bindContent(FavoriteNewsItem favoriteNewsItem) {
            this.favoriteNewsItem = favoriteNewsItem;
        }
    }


}
