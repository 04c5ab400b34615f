/*
 * Callbacks a news row uses to report which action the user took on an item (unfavorite, favorite,
 * share, open, comment or play), each with the tapped view.
 */
package com.dalvoto.irtvu.news;

import android.view.View;

import com.dalvoto.irtvu.news.model.NewsItem;

interface NewsItemInterface {
   void onUnFavoriteSelected(View view, NewsItem newsItem);
    void onFavoriteSelected(View view,NewsItem newsItem);
    void onShareSelect(View view,NewsItem newsItem);
    void onItemSelected(View view, NewsItem newsItem);
    void onCommentSelected(View view, NewsItem newsItem);
    void onPlaySelected(View view, NewsItem newsItem);
}
