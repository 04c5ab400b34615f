/*
 * Runs the info screen's two network requests through the Service and reports the results to a
 * MapInfoView. Each request shows the wait state first. On success it hides the wait state and
 * passes the response on; on error it hides it and passes the error text. The returned
 * subscriptions are collected so onDestroy can cancel any that are still running.
 */
package com.dalvoto.irtvu.map.info;

import com.dalvoto.irtvu.map.filter.model.TopicalResponse;
import com.dalvoto.irtvu.map.info.icons.TypeResponse;
import com.dalvoto.irtvu.map.info.sidesOfConflict.MapInfoView;
import com.dalvoto.irtvu.networking.NetworkError;
import com.dalvoto.irtvu.networking.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MapInfoPresenter {

    private final MapInfoView mapInfoView;
    /**
     * Holds every request's subscription until onDestroy clears it.
     */
    private final CompositeSubscription subscriptions;
    private final Service service;

    public MapInfoPresenter(Service service, MapInfoView mapInfoView) {
        this.service = service;
        this.mapInfoView = mapInfoView;
        this.subscriptions = new CompositeSubscription();

    }

    public void getSideOfConflicts() {
        // The wait state is shown before the request is made, so a callback that fires right away
        // still hides it afterwards.
        mapInfoView.showWait();

        Subscription subscription = service.getTopicalList(new Service.GetTopicalListCallBack() {
            @Override
            public void onSuccess(TopicalResponse topicalResponse) {
                mapInfoView.removeWait();
                mapInfoView.getSideOfConflicts(topicalResponse);
            }

            @Override
            public void onError(NetworkError networkError) {
                mapInfoView.removeWait();
                mapInfoView.onFailure(networkError.getAppErrorMessage());
            }
        });
        subscriptions.add(subscription);

    }

    public  void getTypeIcons(){
        mapInfoView.showWait();

        Subscription subscription = service.getTypeIcons(new Service.TypeIconsCallBack() {
            @Override
            public void onSuccess(TypeResponse typeResponse) {
                mapInfoView.removeWait();
                mapInfoView.getIcons(typeResponse);
            }

            @Override
            public void onError(NetworkError networkError) {
                mapInfoView.removeWait();
                mapInfoView.onFailure(networkError.getAppErrorMessage());

            }
        });
        subscriptions.add(subscription);
    }

    public void onDestroy() {
        // clear unsubscribes all held subscriptions, so no later callback reaches a destroyed
        // view, and leaves the container reusable.
        subscriptions.clear();
    }
}
