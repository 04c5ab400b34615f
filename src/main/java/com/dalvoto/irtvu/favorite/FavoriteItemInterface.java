/*
 * Callback through which each row reports a like-button toggle, passing the row's bound item and
 * its layout position.
 */
package com.dalvoto.irtvu.favorite;

import android.view.View;

import com.dalvoto.irtvu.favorite.model.FavoriteNewsItem;

interface FavoriteItemInterface {
    void onFavorite(View view, FavoriteNewsItem item, int position);

    void onUnFavorite(View view, FavoriteNewsItem item, int position);
}
