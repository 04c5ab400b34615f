package com.dalvoto.irtvu.news;

import com.dalvoto.irtvu.favorite.model.FavoriteNewsResponse;
import com.dalvoto.irtvu.news.model.NewsResponse;

/**
 * Callbacks NewsPresenter invokes. Result methods also get back the arguments of the request that
 * produced them.
 */
interface NewsView {

    void showWait();

    void removeWait();

    void getItNewsList(NewsResponse newsResponse, String sort);

    void getFavorites(FavoriteNewsResponse favoriteNewsResponse, String userId);

    void onFavoriteNews(NewsResponse favoriteNewsResponse, String id, String userId);

    void onUnFavoriteNews(NewsResponse unfavoriteNewsResponse, String id, String userId);

    void onLoadMoreList(NewsResponse loadMoreNewsResponse, String sort, String countryId, String page);

    /**
     * Gets the NetworkError's app message when a follow-up page failed.
     */
    void onLoadMoreFailure(String appErrorMessage);

    /**
     * Gets the NetworkError's app message for any other failed request.
     */
    void onFailure(String appErrorMessage);

}
