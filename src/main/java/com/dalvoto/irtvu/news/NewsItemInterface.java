package com.dalvoto.irtvu.news;

import android.view.View;

import com.dalvoto.irtvu.news.model.NewsItem;

/**
 * Click callbacks from a news list item; each gets the clicked view and the item it shows.
 */
interface NewsItemInterface {
   void onUnFavoriteSelected(View item, NewsItem mItem);
    void onFavoriteSelected(View item,NewsItem mNewsItem);
    void onShareSelect(View item,NewsItem mNewsItem);
    void onItemSelected(View item, NewsItem mNewsItem);
    void onCommentSelected(View view, NewsItem mNewsItem);
    void onPlaySelected(View view, NewsItem mNewsItem);
}
