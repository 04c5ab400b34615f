/*
 * Fetches milestone dates through Service and passes the outcome to a MileStoneDialogView,
 * tracking each request so onDestroy can cancel it.
 */
package com.dalvoto.irtvu.map.milestone;

import com.dalvoto.irtvu.map.milestone.model.MileStoneResponse;
import com.dalvoto.irtvu.networking.NetworkError;
import com.dalvoto.irtvu.networking.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

class MileStonePresenter {

    private final MileStoneDialogView mileStoneDialogView;
    private final Service service;
    private final CompositeSubscription subscriptions;

    public MileStonePresenter(Service service, MileStoneDialogView mileStoneDialogView) {

        this.service = service;
        this.mileStoneDialogView = mileStoneDialogView;
        this.subscriptions = new CompositeSubscription();

    }

    public void getDates() {

        // The loader is shown before the request starts, and both callbacks hide it before
        // delivering a result or an error message.
        mileStoneDialogView.showAndWait();

        Subscription subscription = service.getMilestoneDates(new Service.GetMilestoneDatesCallBack() {
            @Override
            public void onSuccess(MileStoneResponse mileStoneResponse) {

                mileStoneDialogView.removeWait();

                mileStoneDialogView.getDates(mileStoneResponse);

            }

            @Override
            public void onError(NetworkError networkError) {

                mileStoneDialogView.removeWait();
                mileStoneDialogView.onFailure(networkError.getAppErrorMessage());

            }
        });

        // Kept so onDestroy can unsubscribe it if the dialog's view goes away first.
        subscriptions.add(subscription);

    }

    public void onDestroy() {
        // clear, unlike unsubscribe, leaves the composite usable, so getDates still works if it is
        // called after this.
        subscriptions.clear();
    }

}
