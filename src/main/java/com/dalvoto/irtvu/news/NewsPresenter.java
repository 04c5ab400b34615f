/*
 * Sits between the news screen and the network Service: each request method starts one service
 * call, and its success or error callback forwards the result, or the error's app message, to the
 * NewsView. Every Subscription returned goes into one CompositeSubscription, so onStop and
 * onDestroy can cancel all calls still in flight. Only the first-page load toggles the wait
 * indicator, while paging, favorite lookups and favorite toggles report without it. onDestroy also
 * drops the view reference, so no request method should be called after it.
 */
package com.dalvoto.irtvu.news;

import com.dalvoto.irtvu.favorite.model.FavoriteNewsResponse;
import com.dalvoto.irtvu.networking.NetworkError;
import com.dalvoto.irtvu.networking.Service;
import com.dalvoto.irtvu.news.model.NewsResponse;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

class NewsPresenter {

    private final Service service;
    /**
     * Not final because onDestroy sets it to null.
     */
    private NewsView newsView;
    private final CompositeSubscription subscriptions;

    NewsPresenter(Service service, NewsView newsView) {
        this.service = service;
        this.newsView = newsView;
        this.subscriptions = new CompositeSubscription();
    }

    void getNewsList(final String sort, final String countryId, final String page) {
        // The indicator is removed on both the success and the error outcome before the result or
        // message is passed on.
        newsView.showWait();

        Subscription subscription = service.getNewsList(new Service.GetNewsListCallback() {
            @Override
            public void onSuccess(NewsResponse newsResponse) {
                newsView.removeWait();
                newsView.getItNewsList(newsResponse, sort);
            }

            @Override
            public void onError(NetworkError networkError) {
                newsView.removeWait();
                newsView.onFailure(networkError.getAppErrorMessage());
            }
        }, sort, countryId, page);

        subscriptions.add(subscription);
    }

    /**
     * Fetches a further page without the wait indicator, and hands sort, countryId and page back
     * with the result so the view can match it to the request.
     */
    void loadMoreNews(final String sort, final String countryId, final String page) {

        Subscription subscription = service.loadMoreNews(new Service.LoadMoreNewsCallBack() {
            @Override
            public void onSuccess(NewsResponse newsResponse) {
                newsView.onLoadMoreList(newsResponse, sort, countryId, page);
            }

            @Override
            public void onError(NetworkError networkError) {
                // Paging errors go to onLoadMoreFailure rather than onFailure, keeping them apart
                // from first-load errors.
                newsView.onLoadMoreFailure(networkError.getAppErrorMessage());
            }
        }, sort, countryId, page);

        subscriptions.add(subscription);
    }

    void getFavorites(final String userId) {
        Subscription subscription = service.getFavoriteList(new Service.GetFavoriteListCallBack() {
            @Override
            public void onSuccess(FavoriteNewsResponse newsResponse) {
                // The userId is passed back so the view can tie the list to the user it was
                // requested for.
                newsView.getFavorites(newsResponse, userId);
            }

            @Override
            public void onError(NetworkError networkError) {
                newsView.onFailure(networkError.getAppErrorMessage());
            }
        }, userId);

        subscriptions.add(subscription);
    }

    void favoriteNews(final String id, final String userId) {
        Subscription subscription = service.newsFavorite(new Service.FavoriteNewsCallBack() {
            @Override
            public void onSuccess(NewsResponse newsResponse) {
                // id and userId travel back with the response so the view knows which item and
                // user it belongs to.
                newsView.onFavoriteNews(newsResponse, id, userId);
            }

            @Override
            public void onError(NetworkError networkError) {
                newsView.onFailure(networkError.getAppErrorMessage());
            }
        }, id, userId);

        subscriptions.add(subscription);
    }

    void unFavoriteNews(final String id, final String userId) {
        Subscription subscription = service.newsUnFavorite(new Service.NewsUnFavoriteCallBack() {
            @Override
            public void onSuccess(NewsResponse newsResponse) {
                newsView.onUnFavoriteNews(newsResponse, id, userId);
            }

            @Override
            public void onError(NetworkError networkError) {
                newsView.onFailure(networkError.getAppErrorMessage());
            }
        }, id, userId);

        subscriptions.add(subscription);
    }

    public void onDestroy() {
        // clear unsubscribes every pending call before the view reference is dropped.
        subscriptions.clear();
        newsView = null;
    }

    public void onStop() {
        // clear() cancels everything and leaves the composite usable, so requests made after a
        // restart still deliver their results.
        subscriptions.clear();
    }
}
