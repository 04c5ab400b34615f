/*
 * Turns NewsFragment's news list into RecyclerView rows and drives paging from the scroll
 * position. The constructor attaches a scroll listener to the given RecyclerView, which sets
 * isLoading and calls the LoadMoreInterface; the owner clears the flag later through setLoading.
 * Binding fills a row's text, its image through ImageLoader, its play button and its liked state,
 * which is looked up by id in the favourite list. Taps on a row's views go to NewsItemInterface
 * with the item the holder was last bound to.
 */
package com.dalvoto.irtvu.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.favorite.model.FavoriteNewsItem;
import com.dalvoto.irtvu.news.model.NewsItem;
import com.dalvoto.irtvu.util.EndPointUtils;
import com.dalvoto.irtvu.util.ImageLoader;

import java.util.List;

/**
 * News rows from a list owned by NewsFragment, held by reference. A null element is the loading
 * row shown while the next page is requested. Reaching the last row asks for the next page once,
 * until setLoading(false) allows it again.
 */
class NewsHomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns one of these two values, and onCreateViewHolder picks the row layout
     * by them.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    /**
     * The caller's own list object; counts and positions are read from it live, so changes show
     * only after RecyclerView's notify calls.
     */
    private final List<NewsItem> newsItems;
    /**
     * Filled by NewsFragment after the rows may already be shown, so it is read at bind time.
     */
    private final List<FavoriteNewsItem> favoriteNewsItems;
    private final NewsItemInterface newsItemInterface;
    private final ImageLoader imageLoader;

    private LoadMoreInterface loadMoreInterface;
    private boolean isLoading;

    /**
     * favoriteNewsItems must not be null, since isFavorite iterates it; an empty list marks no row
     * as liked.
     */
    NewsHomeRecyclerAdapter(Context context, RecyclerView recyclerView, List<NewsItem> newsItems,
                            List<FavoriteNewsItem> favoriteNewsItems, NewsItemInterface newsItemInterface) {
        this.newsItems = newsItems;
        this.favoriteNewsItems = favoriteNewsItems;
        this.newsItemInterface = newsItemInterface;
        this.imageLoader = new ImageLoader(context);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager;
                // any other manager throws ClassCastException here.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                // With 20 rows the trigger fires only when position 19 is on screen; NO_POSITION
                // (-1) never matches, because totalItemCount must be positive.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Also called after a layout that changes the visible rows, so a first page that
                // fits on the screen asks for the next one too.
                if (!isLoading && totalItemCount > 0 && lastVisibleItem == totalItemCount - 1) {
                    // Set before the callback and even when no LoadMoreInterface is set yet, so a
                    // trigger before setOnLoadMore is used up and the next one waits for
                    // setLoading(false).
                    isLoading = true;
                    if (loadMoreInterface != null) {
                        loadMoreInterface.onItemLoadMore();
                    }
                }
            }
        });
    }

    void setOnLoadMore(LoadMoreInterface loadMoreInterface) {
        this.loadMoreInterface = loadMoreInterface;
    }

    /**
     * false: a page has arrived, the end of the list may ask for the next one again. true: no more
     * requests from scrolling (after a failure).
     */
    void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public int getItemViewType(int position) {
        // Only null counts as the loading row; any non-null item is a news row, whatever its
        // fields hold.
        return newsItems.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == VIEW_TYPE_LOADING) {
            return new LoadingViewHolder(inflater.inflate(R.layout.item_news_loading_layout, viewGroup, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_news_list_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ViewHolder)) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        NewsItem item = newsItems.get(position);
        // Stores the item first, so the click listeners set in the holder's constructor act on
        // this position's item.
        viewHolder.bindContent(item);

        viewHolder.mTitle.setText(item.getTitle());
        viewHolder.mDetails.setText(item.getDetails());

        // The same image path as the details screen: IMAGE_URL followed by "news/<image name>".
        viewHolder.mImage.setImageDrawable(null);
        // A null or empty name hides the image, and the clearing above keeps a recycled holder's
        // old picture out of this row. Example: the name "a.jpg" loads IMAGE_URL followed by
        // "news/a.jpg".
        if (TextUtils.isEmpty(item.getImageName())) {
            viewHolder.mImage.setVisibility(View.GONE);
        } else {
            viewHolder.mImage.setVisibility(View.VISIBLE);
            imageLoader.loadImage(String.format("%snews/%s", EndPointUtils.IMAGE_URL, item.getImageName()),
                    viewHolder.mImage);
        }

        viewHolder.mPlay.setVisibility(TextUtils.isEmpty(item.getYoutubeLink()) ? View.GONE : View.VISIBLE);
        // Evaluated again on every bind, so favourites added to the shared list later show once
        // the row is rebound.
        viewHolder.mFavoriteBtn.setLiked(isFavorite(item));
    }

    private boolean isFavorite(NewsItem item) {
        for (FavoriteNewsItem favoriteNewsItem : favoriteNewsItems) {
            // A favourite with a null id never matches, and String.equals(null) is false, so an
            // item with a null id is never liked.
            if (favoriteNewsItem.getId() != null && favoriteNewsItem.getId().equals(item.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return newsItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.news_item_container)
        LinearLayout mContainer;
        @BindView(R.id.news_image)
        ImageView mImage;
        @BindView(R.id.news_title)
        TextView mTitle;
        @BindView(R.id.news_details)
        TextView mDetails;
        @BindView(R.id.news_play)
        TextView mPlay;
        @BindView(R.id.news_share)
        TextView mShare;
        @BindView(R.id.news_comment)
        TextView mComment;
        @BindView(R.id.favorite)
        LikeButton mFavoriteBtn;

        private NewsItem newsItem;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before the listeners below, because it fills the view fields they are set
            // on.
            ButterKnife.bind(this, itemView);

            // Listeners are set once per holder and read newsItem at click time, so they follow
            // the holder through rebinds.
            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    newsItemInterface.onItemSelected(view, newsItem);
                }
            });
            mPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    newsItemInterface.onPlaySelected(view, newsItem);
                }
            });
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    newsItemInterface.onShareSelect(view, newsItem);
                }
            });
            mComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    newsItemInterface.onCommentSelected(view, newsItem);
                }
            });
            // Both halves of the toggle go to the interface with the current item; the adapter
            // never changes the favourite list itself.
            mFavoriteBtn.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    newsItemInterface.onFavoriteSelected(likeButton, newsItem);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    newsItemInterface.onUnFavoriteSelected(likeButton, newsItem);
                }
            });
        }

        private void bindContent(NewsItem newsItem) {
            this.newsItem = newsItem;
        }
    }

    /**
     * Needs no fields, because the loading row is shown as inflated and never bound.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
