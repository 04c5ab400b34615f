/*
 * Callbacks FavoritePresenter uses to drive the screen: progress on and off, an error message, the
 * fetched list, and the result of an unfavorite request.
 */
package com.dalvoto.irtvu.favorite;

import com.dalvoto.irtvu.favorite.model.FavoriteNewsResponse;

interface FavoriteView {

    void showAndWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void getItFavoriteList(FavoriteNewsResponse response, String userId);

    void unFavoriteNews(FavoriteNewsResponse response, String id, String userId);
}
