/*
 * Receives MapPresenter's results. There is one method per response type, plus showAndWait and
 * removeWait for the wait indicator, clearMarkers and clearPolygon to wipe earlier drawings, and
 * onFailure for error text. The presenter pairs each showAndWait with a removeWait on both success
 * and error. For some requests it calls a clear method right before the matching draw method.
 */
package com.dalvoto.irtvu.map;

import com.dalvoto.irtvu.map.locationInfo.model.LocationInfoResponse;
import com.dalvoto.irtvu.map.mapRegionModel.MapRegionResponse;
import com.dalvoto.irtvu.map.pojo.RoutePointsResponse;
import com.dalvoto.irtvu.map.zoomViewModal.DefaultZoomViewResponse;
import com.dalvoto.irtvu.news.model.NewsResponse;

public interface MapView  {
    void getLabels(LocationInfoResponse labels);
    void showAndWait();
    void removeWait();
    void clearMarkers();
    void getItNewsOnMap(NewsResponse newsOnMapResponse);
    void getRegionsOnMap(MapRegionResponse mapRegionResponse);
    void getDistanceBetweenPoints(RoutePointsResponse routePointsResponse);
    void onFailure(String appErrorMessage);
    void getNearByNews(NewsResponse nearByNews);
    void getDefaultLocationZoom(DefaultZoomViewResponse defaultZoomViewResponse);
    void getNearByRegions(MapRegionResponse mapRegionResponse);
    void getRegionsByDate(MapRegionResponse regionsByDate);
    void filterMapNews(NewsResponse newsResponse);
    void filterMapRegions(MapRegionResponse mapRegionResponse);
    void clearPolygon();
}
