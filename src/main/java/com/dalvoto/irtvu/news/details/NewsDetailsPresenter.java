/*
 * Drives the news details screen by running three network requests through Service and passing
 * each result to a NewsDetailsView. The two loading requests bracket their work with showWait and
 * removeWait, whether they succeed or fail. Posting a comment shows no wait indicator. Every
 * request's Subscription goes into one CompositeSubscription, which onStop and onDestroy empty to
 * unsubscribe whatever is still held.
 */
package com.dalvoto.irtvu.news.details;

import com.dalvoto.irtvu.networking.NetworkError;
import com.dalvoto.irtvu.networking.Service;
import com.dalvoto.irtvu.news.details.model.CommentItem;
import com.dalvoto.irtvu.news.details.model.CommentResponse;
import com.dalvoto.irtvu.news.details.model.NewsDetailResponse;
import com.dalvoto.irtvu.news.details.model.PostCommentResponse;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

class NewsDetailsPresenter {

    private final Service service;
    private final NewsDetailsView newsDetailsView;
    /**
     * Holds every outstanding request so the lifecycle methods can unsubscribe them together.
     */
    private final CompositeSubscription subscriptions;

    public NewsDetailsPresenter(Service service, NewsDetailsView newsDetailsView) {
        this.service = service;
        this.newsDetailsView = newsDetailsView;
        subscriptions = new CompositeSubscription();
    }

    void getNewsDetail(final String id) {
        newsDetailsView.showWait();

        // The id goes after the callback. On failure the view receives the app-level message taken
        // from NetworkError, not the error object.
        Subscription subscription = service.getNewsDetail(new Service.GetNewsDetailCallback() {
            @Override
            public void onSuccess(NewsDetailResponse newsDetailResponse) {
                newsDetailsView.removeWait();
                newsDetailsView.getItNewsDetail(newsDetailResponse);
            }

            @Override
            public void onError(NetworkError error) {
                newsDetailsView.removeWait();
                newsDetailsView.onFailure(error.getAppErrorMessage());
            }
        }, id);
        subscriptions.add(subscription);

    }

    public void getNewsCommentList(final String newsId) {
        newsDetailsView.showWait();

        Subscription subscription = service.getNewsCommentList(new Service.GetNewsCommentListCallBack() {
            @Override
            public void onSuccess(CommentResponse commentResponse) {
                newsDetailsView.removeWait();
                // newsId is captured from the call and handed back with the list, so the view
                // knows which news item the comments belong to.
                newsDetailsView.getItNewsCommentList(commentResponse, newsId);
            }

            @Override
            public void onError(NetworkError error) {
                newsDetailsView.removeWait();
                newsDetailsView.onFailure(error.getAppErrorMessage());
            }
        }, newsId);
        subscriptions.add(subscription);
    }

    public void commentNews(CommentItem commentItem) {

        // On success the view first receives the server's response and then addComment, in that
        // order. On failure it only gets the error message.
        Subscription subscription = service.commentNews(new Service.CommentNewsCallBack() {
            @Override
            public void onSuccess(PostCommentResponse commentResponse) {
                newsDetailsView.commentNews(commentResponse);
                newsDetailsView.addComment();
            }

            @Override
            public void onError(NetworkError error) {
                newsDetailsView.onFailure(error.getAppErrorMessage());
            }
        }, commentItem);
        subscriptions.add(subscription);

    }

    public void onDestroy() {
        // Unsubscribes every request still held in the composite when the screen is destroyed.
        subscriptions.clear();
    }

    public void onStop() {
        // clear() cancels the current requests and leaves the composite open, so a comment posted
        // or comments loaded after a restart still deliver their results.
        subscriptions.clear();
    }

}
