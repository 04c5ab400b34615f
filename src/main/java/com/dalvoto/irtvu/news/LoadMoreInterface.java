package com.dalvoto.irtvu.news;

/**
 * Callback that the news list adapter takes through setOnLoadMore to ask for the next page.
 */
interface LoadMoreInterface {
    void onItemLoadMore();
}
