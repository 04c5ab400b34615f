/*
 * Loads the featured list through Service and reports the result to a FeaturedView. It calls
 * showAndWait first, then on either outcome calls removeWait followed by the list or the error
 * message. Each request's Subscription is kept in a CompositeSubscription so that onDestroy can
 * cancel it.
 */
package com.dalvoto.irtvu.featured;

import com.dalvoto.irtvu.featured.model.FeaturedResponse;
import com.dalvoto.irtvu.networking.NetworkError;
import com.dalvoto.irtvu.networking.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

class FeaturedPresenter {

    private final Service service;
    private final FeaturedView featuredView;
    private final CompositeSubscription subscriptions;

    public FeaturedPresenter(Service service, FeaturedView featuredView) {
        this.service = service;
        this.featuredView = featuredView;
        // clear() in onDestroy leaves the composite usable, so getFeaturedList can still run again
        // on the same presenter.
        this.subscriptions = new CompositeSubscription();
    }

    public void getFeaturedList() {
        featuredView.showAndWait();
        Subscription subscription = service.getFeaturedList(new Service.GetFeaturedListCallBack() {
            @Override
            public void onSuccess(FeaturedResponse featuredResponse) {
                featuredView.removeWait();
                featuredView.getFeaturedList(featuredResponse);
            }

            @Override
            public void onError(NetworkError error) {
                featuredView.removeWait();
                // Only the NetworkError's app-facing message reaches the view.
                featuredView.onFailure(error.getAppErrorMessage());
            }
        });

        // Each call adds another subscription; the composite keeps them all until onDestroy.
        subscriptions.add(subscription);
    }

    public void onDestroy() {
        // clear() cancels a pending request, so no result reaches a destroyed view.
        subscriptions.clear();
    }
}
