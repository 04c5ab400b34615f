/*
 * Sits between FavoriteView and Service. Each request method calls Service with a callback that
 * forwards either the result or the error message to the view, and it keeps the returned
 * Subscription in one CompositeSubscription. onDestroy and onStop clear that composite, cancelling
 * whatever is still running.
 */
package com.dalvoto.irtvu.favorite;

import com.dalvoto.irtvu.favorite.model.FavoriteNewsResponse;
import com.dalvoto.irtvu.networking.NetworkError;
import com.dalvoto.irtvu.networking.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

class FavoritePresenter {

    private final Service service;
    private final FavoriteView favoriteView;
    private final CompositeSubscription subscriptions;

    public FavoritePresenter(Service service, FavoriteView favoriteView) {
        this.service = service;
        this.favoriteView = favoriteView;
        this.subscriptions = new CompositeSubscription();
    }

    public void getFavoriteList(final String userId) {
        // The progress state is shown before the request starts, and both success and error call
        // removeWait before delivering.
        favoriteView.showAndWait();

        Subscription subscription = service.getFavoriteList(new Service.GetFavoriteListCallBack() {
            @Override
            public void onSuccess(FavoriteNewsResponse favoriteNewsResponse) {

                favoriteView.removeWait();
                favoriteView.getItFavoriteList(favoriteNewsResponse, userId);

            }

            @Override
            public void onError(NetworkError networkError) {
                favoriteView.removeWait();
                favoriteView.onFailure(networkError.getAppErrorMessage());
            }

        }, userId);

        // The subscription is kept so clear() can cancel it if the screen goes away before the
        // reply.
        subscriptions.add(subscription);
    }

    public void unFavoriteNews(final String id, final String userId) {

        // Unlike the list fetch, this request shows no progress state; success goes to
        // unFavoriteNews and errors go to onFailure.
        Subscription subscription = service.unFavoriteNews(new Service.UnFavoriteNewsCallBack() {
            @Override
            public void onSuccess(FavoriteNewsResponse favoriteNewsResponse) {
                favoriteView.unFavoriteNews(favoriteNewsResponse, id, userId);
            }

            @Override
            public void onError(NetworkError networkError) {
                favoriteView.onFailure(networkError.getAppErrorMessage());
            }
        }, id, userId);

        subscriptions.add(subscription);
    }


    /**
     * Called from the activity's onDestroy.
     */
    public void onDestroy() {
        subscriptions.clear();
    }

    public void onStop() {
        // clear() cancels everything and leaves the composite usable, so requests made after a
        // restart still deliver their results.
        subscriptions.clear();
    }
}
