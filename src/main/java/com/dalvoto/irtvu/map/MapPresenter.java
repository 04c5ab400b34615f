/*
 * Sends the map screen's network requests through Service and routes each result to MapView. Most
 * request methods follow one pattern: show the wait indicator, start the call with an anonymous
 * callback, and keep the returned Subscription in one CompositeSubscription. The callback hides
 * the indicator, then either passes the response to the matching MapView method or sends an error
 * string to onFailure. getLocationLabels and getDefaultZoomOnView skip the indicator. onDestroy
 * clears the composite, which unsubscribes every held request but, unlike unsubscribe, leaves it
 * able to take new ones.
 */
package com.dalvoto.irtvu.map;

import com.dalvoto.irtvu.map.locationInfo.model.LocationInfoResponse;
import com.dalvoto.irtvu.map.mapRegionModel.MapRegionResponse;
import com.dalvoto.irtvu.map.pojo.RoutePointsResponse;
import com.dalvoto.irtvu.map.pojo.Status;
import com.dalvoto.irtvu.map.zoomViewModal.DefaultZoomViewResponse;
import com.dalvoto.irtvu.networking.NetworkError;
import com.dalvoto.irtvu.networking.Service;
import com.dalvoto.irtvu.news.model.NewsResponse;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MapPresenter {
    private final MapView mapView;
    private final Service service;
    /**
     * Collects each request's subscription. Finished ones are not removed, so it grows with every
     * call until onDestroy clears it.
     */
    private final CompositeSubscription subscriptions;

    public MapPresenter(Service service, MapView mapView) {
        this.service = service;
        this.mapView = mapView;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * No wait indicator is shown here, so neither callback calls removeWait, and a failure only
     * reaches onFailure.
     */
    public void getLocationLabels() {
        Subscription subscription = service.getLocationLabels(new Service.LocationInfoCallBack(){
            @Override
            public void onSuccess(LocationInfoResponse response) {
                mapView.getLabels(response);
            }

            @Override
            public void onError(NetworkError error) {
                mapView.onFailure(error.getAppErrorMessage());
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Like getLocationLabels, this runs without the wait indicator.
     */
    void getDefaultZoomOnView() {
        Subscription subscription = service.getDefaultZoomView(new Service.DefaultZoomViewCallBack() {
            @Override
            public void onSuccess(DefaultZoomViewResponse response) {
                mapView.getDefaultLocationZoom(response);
            }

            @Override
            public void onError(NetworkError error) {
                mapView.onFailure(error.getAppErrorMessage());
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * The date string goes to the service unchanged, after the callback.
     */
    public void getNewsOnMap(String date) {
        mapView.showAndWait();
        Subscription subscription = service.getNewsOnMap(new Service.NewsOnMapCallBack() {
            @Override
            public void onSuccess(NewsResponse response) {
                mapView.removeWait();
                mapView.getItNewsOnMap(response);
            }

            @Override
            public void onError(NetworkError error) {
                mapView.removeWait();
                mapView.onFailure(error.getAppErrorMessage());
            }
        },date);
        subscriptions.add(subscription);
    }

    /**
     * Coordinates and distance go to the service in this order, after the callback. showAndWait
     * runs before the call, and both callbacks call removeWait to balance it.
     */
    void getNearByNews(double latitude, double longitude, String distance) {
        mapView.showAndWait();
        Subscription subscription = service.getNearByNewsOnMap(new Service.NewsOnMapCallBack() {
            @Override
            public void onSuccess(NewsResponse response) {
                mapView.removeWait();
                mapView.getNearByNews(response);
            }

            @Override
            public void onError(NetworkError error) {
                mapView.removeWait();
                mapView.onFailure(error.getAppErrorMessage());
            }
        },latitude,longitude,distance);
        subscriptions.add(subscription);
    }

    void getNearByRegions(double latitude, double longitude, String distance) {
        mapView.showAndWait();
        Subscription subscription = service.getNearByRegionsOnMap(new Service.RegionsOnMapCallBack() {
            @Override
            public void onSuccess(MapRegionResponse response) {
                mapView.removeWait();
                // Polygons are cleared before the nearby regions are drawn, so results replace
                // earlier ones. On error the old polygons stay.
                mapView.clearPolygon();
                mapView.getNearByRegions(response);
            }

            @Override
            public void onError(NetworkError error) {
                mapView.removeWait();
                mapView.onFailure(error.getAppErrorMessage());
            }
        },latitude,longitude,distance);
        subscriptions.add(subscription);
    }

    /**
     * Unlike the nearby and by-date variants, success here does not clear polygons first, so these
     * regions are drawn over whatever is already shown.
     */
    public void getRegionsOnMap(String countryId) {
        mapView.showAndWait();
        Subscription subscription = service.getRegionsOnMap(new Service.RegionsOnMapCallBack() {
            @Override
            public void onSuccess(MapRegionResponse response) {
                mapView.removeWait();
                mapView.getRegionsOnMap(response);
            }

            @Override
            public void onError(NetworkError error) {
                mapView.removeWait();
                mapView.onFailure(error.getAppErrorMessage());
            }
        },countryId);
        subscriptions.add(subscription);
    }

    void getRegionsByDate(String regionDate) {
        mapView.showAndWait();
        Subscription subscription = service.getRegionsByDate(new Service.RegionsByDateCallBack() {
            @Override
            public void onSuccess(MapRegionResponse response) {
                mapView.removeWait();
                // As with nearby regions, the previous polygons are wiped only on success.
                mapView.clearPolygon();
                mapView.getRegionsByDate(response);
            }

            @Override
            public void onError(NetworkError error) {
                mapView.removeWait();
                mapView.onFailure(error.getAppErrorMessage());
            }
        },regionDate);
        subscriptions.add(subscription);
    }

    void filterNewsOnMap(String politicalPartyId, String countryId) {
        mapView.showAndWait();
        Subscription subscription = service.filterMapNews(new Service.FilterMapNewsCallBack() {
            @Override
            public void onSuccess(NewsResponse response) {
                // Markers are cleared before the filtered news is shown. A failed filter leaves
                // the old markers visible.
                mapView.clearMarkers();
                mapView.removeWait();
                mapView.filterMapNews(response);
            }

            @Override
            public void onError(NetworkError error) {
                mapView.removeWait();
                mapView.onFailure(error.getAppErrorMessage());
            }
        },politicalPartyId,countryId);
        subscriptions.add(subscription);
    }

    /**
     * Party id comes first, then country id, as in filterNewsOnMap.
     */
    void filterRegionsOnMap(String politicalPartyId, String countryId) {
        mapView.showAndWait();
        Subscription subscription = service.filterMapRegions(new Service.FilterMapRegionsCallBack() {
            @Override
            public void onSuccess(MapRegionResponse response) {
                // Polygons are cleared only on success, so a failed filter keeps the previous
                // regions on the map.
                mapView.clearPolygon();
                mapView.removeWait();
                mapView.filterMapRegions(response);
            }

            @Override
            public void onError(NetworkError error) {
                mapView.removeWait();
                mapView.onFailure(error.getAppErrorMessage());
            }
        },politicalPartyId,countryId);
        subscriptions.add(subscription);
    }

    /**
     * Units, origin and destination (each "lat,lng") and travel mode, all passed as strings.
     */
    void getDistanceBetweenPoints(String units, String origin, String destination, String mode) {
        // The four strings are forwarded in this same order, after the callback.
        mapView.showAndWait();
        Subscription subscription = service.getDistanceBetweenTwoPoints(new Service.GetDistanceDurationCallBack() {
            @Override
            public void onSuccess(RoutePointsResponse response) {
                mapView.removeWait();
                mapView.getDistanceBetweenPoints(response);            }

            // This callback gets a Status rather than a NetworkError; its text is the failure
            // message.
            @Override
            public void onError(Status error) {
                mapView.removeWait();
                mapView.onFailure(error.getStatus());
            }
        },units,origin,destination,mode);
        subscriptions.add(subscription);
    }

    public void onDestroy() {
        subscriptions.clear();
    }
}
