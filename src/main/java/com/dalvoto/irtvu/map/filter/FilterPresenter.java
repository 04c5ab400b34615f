/*
 * Fetches the region and topical lists through Service and relays each outcome to a FilterView.
 * Each fetch shows the wait state, then on success hides it and passes the response on, or on
 * error hides it and passes the NetworkError's message to onFailure. The returned subscriptions
 * are collected so that onDestroy can cancel any still running.
 */
package com.dalvoto.irtvu.map.filter;

import com.dalvoto.irtvu.map.filter.model.RegionResponse;
import com.dalvoto.irtvu.map.filter.model.TopicalResponse;
import com.dalvoto.irtvu.networking.NetworkError;
import com.dalvoto.irtvu.networking.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

class FilterPresenter {

    private final Service service;
    private final FilterView filterView;
    private final CompositeSubscription subscriptions;

    public FilterPresenter(Service service, FilterView filterView) {
        this.service = service;
        this.filterView = filterView;
        subscriptions = new CompositeSubscription();
    }

    public void getRegionList() {
        // FilterActivity calls each fetch once during onCreate, so both requests can be in flight
        // at once.
        filterView.showAndWait();
        Subscription subscription = service.getRegionList(new Service.GetRegionListCallBack() {
            @Override
            public void onSuccess(RegionResponse regionResponse) {
                filterView.removeWait();
                filterView.getItRegionList(regionResponse);
            }

            @Override
            public void onError(NetworkError networkError) {
                filterView.removeWait();
                filterView.onFailure(networkError.getAppErrorMessage());
            }
        });
        subscriptions.add(subscription);
    }

    public void getTopicalList() {
        filterView.showAndWait();
        Subscription subscription = service.getTopicalList(new Service.GetTopicalListCallBack() {
            @Override
            public void onSuccess(TopicalResponse topicalResponse) {
                filterView.removeWait();
                filterView.getItTopicalList(topicalResponse);
            }

            @Override
            public void onError(NetworkError networkError) {
                filterView.removeWait();
                filterView.onFailure(networkError.getAppErrorMessage());
            }
        });
        subscriptions.add(subscription);
    }

    public void onDestroy() {
        // clear unsubscribes every collected subscription but, unlike unsubscribe, leaves the
        // composite usable for later adds.
        subscriptions.clear();
    }
}
