/*
 * Loads the region list for a CountryView. getCountryList shows the loader and starts the request
 * through Service. On success or on error alike, it hides the loader before passing on the
 * response or the error message.
 */
package com.dalvoto.irtvu.country;

import com.dalvoto.irtvu.map.filter.model.RegionResponse;
import com.dalvoto.irtvu.networking.NetworkError;
import com.dalvoto.irtvu.networking.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

class CountryPresenter {
    private final Service service;
    private final CountryView countryView;
    private final CompositeSubscription subscriptions;

    public CountryPresenter(Service service, CountryView countryView) {
        this.service = service;
        this.countryView = countryView;
        this.subscriptions = new CompositeSubscription();
    }

    public void getCountryList(){
        countryView.showAndWait();
        Subscription subscription = service.getRegionList(new Service.GetRegionListCallBack() {
            @Override
            public void onSuccess(RegionResponse regionResponse) {
                countryView.removeWait();
                countryView.getCountryList(regionResponse);
            }

            @Override
            public void onError(NetworkError networkError) {
                countryView.removeWait();
                countryView.onFailure(networkError.getAppErrorMessage());
            }
        });
        // Kept in the composite so onDestroy can cancel it. Each call adds one more subscription.
        subscriptions.add(subscription);

    }

    /**
     * clear, unlike unsubscribe, leaves the composite usable, so a later getCountryList call still
     * works.
     */
    public void onDestroy() {
        // clear() cancels a pending request, so no result reaches a dismissed dialog.
        subscriptions.clear();
    }
}
