/*
 * Shows one news item, passed as JSON under the "data" extra, on a Google map together with the
 * day's news markers, coloured region polygons and location labels. onCreate parses the extra,
 * wires the presenter, place search and map-type toggle, then requests the map. onMapReady stores
 * the map and asks the presenter for labels, regions and news, while an AsyncTask fetches the
 * item's icon. Presenter results arrive through the MapView callbacks, which draw on mGoogleMap
 * and keep markers and polygons in lists for later clearing. News markers carry their index into
 * mapNewsList as a tag, so a tap on an info window can open that item's details.
 */
package com.dalvoto.irtvu.map.alternatemap;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.location.places.ui.SupportPlaceAutocompleteFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.gson.Gson;
import com.dalvoto.irtvu.BaseApp;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.map.MapPresenter;
import com.dalvoto.irtvu.map.MapView;
import com.dalvoto.irtvu.map.info.InfoMapActivity;
import com.dalvoto.irtvu.map.locationInfo.model.LocationInfoResponse;
import com.dalvoto.irtvu.map.mapRegionModel.MapRegionResponse;
import com.dalvoto.irtvu.map.pojo.RoutePointsResponse;
import com.dalvoto.irtvu.map.zoomViewModal.DefaultZoomViewResponse;
import com.dalvoto.irtvu.networking.Service;
import com.dalvoto.irtvu.news.details.NewsDetailsActivity;
import com.dalvoto.irtvu.news.model.NewsItem;
import com.dalvoto.irtvu.news.model.NewsResponse;
import com.dalvoto.irtvu.util.DateUtil;
import com.dalvoto.irtvu.util.General;
import com.dalvoto.irtvu.util.ImageLoader;
import com.dalvoto.irtvu.util.MapUtil;
import com.dalvoto.irtvu.util.SharedPreferenceHelper;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class MapActivity extends BaseApp implements OnMapReadyCallback, MapView,
        GoogleMap.OnInfoWindowClickListener, PlaceSelectionListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Filled with base address, icon name and colour: for example name "flag" and colour "red"
     * give the base followed by "api/asset/type?image=flag&color=red".
     */
    private static final String mapIconUrl = "%sapi/asset/type?image=%s&color=%s";
    @Inject
    public Service service;
    @BindView(R.id.map_progress)
    LinearLayout mapProgress;
    @BindView(R.id.fragment_map)
    RelativeLayout relativeLayout;
    @BindView(R.id.segmented3)
    SegmentedGroup mSegmentedGroupView;

    /**
     * Written by both async tasks; holds whichever position was placed last.
     */
    private LatLng latLng;
    /**
     * Copied from the intent item in getGsonBundle; they stay null without the extra, and
     * showItemsOnMap then requests nothing.
     */
    private String markerIconName, markerIconColor, lat, lng, title, details;
    private String selectedCountryId;
    private ImageLoader imageLoader;
    private SharedPreferenceHelper sharedPreferenceHelper;

    private MapPresenter mapPresenter;
    private NewsItem newsItem = new NewsItem();
    private GoogleMap mGoogleMap;
    /**
     * midPointsList holds region midpoint markers (tag -1) and markersList holds news markers, so
     * the clear methods can remove each group separately.
     */
    private final List<Marker> midPointsList = new ArrayList<>(),
            markersList = new ArrayList<>();
    private final List<Polygon> polygonList = new ArrayList<>();
    /**
     * Marker tags index into this list; the intent item sits at index 0 and later results are only
     * appended, so earlier indices keep pointing at the same items.
     */
    private final List<NewsItem> mapNewsList = new ArrayList<>();
    private final List<MapRegionResponse> mapRegionList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_map);
        // Views must be bound before mSegmentedGroupView gets its listener below.
        ButterKnife.bind(this);
        // Injection has to come before MapPresenter is built, because the presenter receives the
        // service field.
        getDeps().inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.news_map);
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            getGsonBundle(arguments);
        }
        imageLoader = new ImageLoader(this);
        mapPresenter = new MapPresenter(service, this);
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);
        // Country id used later as the filter when regions are requested.
        selectedCountryId = sharedPreferenceHelper.getSelectedCountry();
        SupportMapFragment mapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        SupportPlaceAutocompleteFragment fragment = (SupportPlaceAutocompleteFragment)
                getSupportFragmentManager().findFragmentById(R.id.place_autocomplete_fragment1);
        fragment.setOnPlaceSelectedListener(this);
        mSegmentedGroupView.setOnCheckedChangeListener(this);
        // Requested last so listeners, presenter and parsed fields all exist by the time
        // onMapReady runs.
        mapFragment.getMapAsync(this);

    }

    @Override
    protected void onDestroy() {
        mapPresenter.onDestroy();
        super.onDestroy();
    }

    private void getGsonBundle(Bundle arguments) {
        String serializedObjects = arguments.getString("data", null);
        if (serializedObjects != null) {
            // Replaces the empty default item; malformed JSON makes Gson throw here.
            newsItem = new Gson().fromJson(serializedObjects, NewsItem.class);
            markerIconName = newsItem.getTypeImageName();
            markerIconColor = newsItem.getPoliticalPartyColor();
            lat = newsItem.getLatitude();
            lng = newsItem.getLongitude();
            title = newsItem.getTitle();
            details = newsItem.getDetails();
            // Added first so that index 0 of mapNewsList is this item.
            mapNewsList.add(newsItem);
        }

    }

    /**
     * For adding colorful polygon on the map
     */
    private Polygon drawColoredPolygons(MapRegionResponse mapCoordinates, int indexOfData) {
        // The loop condition re-checks for null points on every pass; with null points the polygon
        // gets no vertices. A missing party falls back to black.
        final PolygonOptions polygons = new PolygonOptions();
        for (int i = 0; mapCoordinates.getData().get(indexOfData).getPoints() != null
                && i < mapCoordinates.getData().get(indexOfData).getPoints().size(); i++) {
            final double latitude
                    = General.Doublify(mapCoordinates.getData().get(indexOfData).getPoints().get(i).getLat());
            final double longitude
                    = General.Doublify(mapCoordinates.getData().get(indexOfData).getPoints().get(i).getLng());
            polygons.add(new LatLng(latitude, longitude));
        }
        String colorCode;
        if (mapCoordinates.getData().get(indexOfData).getPoliticalParty() != null) {
            colorCode = mapCoordinates.getData().get(indexOfData).getPoliticalParty().getColor();
        } else {
            colorCode = "#000000";
        }
        // Same color with a 0x40 alpha for the fill
        String fillColorCode = colorCode.replace("#", "#40");

        // The polygon is returned so getRegionsOnMap can keep it in polygonList for clearPolygon.
        return mGoogleMap.addPolygon(polygons.clickable(true).strokeColor(Color.parseColor(colorCode)).
                fillColor(Color.parseColor(fillColorCode)).strokeWidth(3));
    }

    /**
     * For adding midpoints of the given coordinates on the map
     */
    private void addRegionMidpoints(MapRegionResponse mapCoordinates, int indexOfData) {
        // A midpoint is drawn only when the flag is exactly "1" and a midpoint object exists.
        if (mapCoordinates.getData().get(indexOfData).getIsMidpointShow().equals("1") &&
                mapCoordinates.getData().get(indexOfData).getMidpoint() != null) {
            // floatValue narrows each coordinate to float precision before it becomes a LatLng.
            LatLng midPointLatLng = new LatLng(
                    mapCoordinates.getData().get(indexOfData).getMidpoint().getLat().floatValue(),
                    mapCoordinates.getData().get(indexOfData).getMidpoint().getLng().floatValue());
            final Marker mapRegionMidPoints = mGoogleMap.addMarker(new MarkerOptions()
                    .position(midPointLatLng)
                    .title(mapCoordinates.getData().get(indexOfData).getTitle())
                    .snippet(mapCoordinates
                            .getData().get(indexOfData).getDetails()).
                            icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.ic_midpoint)));
            // A tag of -1 makes onInfoWindowClick ignore taps on midpoint info windows.
            mapRegionMidPoints.setTag(-1);
            midPointsList.add(mapRegionMidPoints);

        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setOnInfoWindowClickListener(this);
        showItemsOnMap();
        mGoogleMap.addMarker(MapUtil.drawLabelOnMap(this));
    }

    private void showItemsOnMap() {
        // All four intent fields are required; without them the map only gets the label marker
        // added in onMapReady.
        if (title != null && details != null && lat != null && lng != null) {
            mapPresenter.getLocationLabels();
            mapPresenter.getRegionsOnMap(selectedCountryId);
            Calendar calendar = Calendar.getInstance();
            // Today's date in yyyy-MM-dd form selects which news the presenter loads.
            mapPresenter.getNewsOnMap(DateUtil.getCurrentDate(calendar, "yyyy-MM-dd"));
            new ShowItemOnMapAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The tag is -1 from addRegionMidpoints or a mapNewsList index from MapNewsAsync.
        int markerTag = (int) marker.getTag();
        marker.setTag(markerTag);
        if (markerTag != -1) {
            Intent mapNewsIntent = new Intent(this, NewsDetailsActivity.class);
            Gson gson = new Gson();
            // The index picks the tapped item, which is reserialized under "data", the same key
            // getGsonBundle reads.
            newsItem = mapNewsList.get(markerTag);
            mapNewsIntent.putExtra("data", gson.toJson(newsItem));
            startActivity(mapNewsIntent);
        }

    }


    @SuppressLint("StaticFieldLeak")
    private class ShowItemOnMapAsync extends AsyncTask<Void, Bitmap, Bitmap> {

        /**
         * Built when the task is created, from the current markerIconName and markerIconColor.
         */
        final String mapIconEndpoint
                = String.format(mapIconUrl, "http://api.example/public/", markerIconName, markerIconColor);

        @Override
        protected Bitmap doInBackground(Void... voids) {
            Bitmap bitMap = null;
            try {
                // Runs off the main thread; any exception leaves the bitmap null, and
                // onPostExecute then adds no marker.
                bitMap = imageLoader.loadImage(mapIconEndpoint);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitMap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null && lat != null && lng != null) {
                // String coordinates are parsed with General.Doublify, and the map is centred on
                // the item at zoom 15.
                latLng = new LatLng(General.Doublify(lat), General.Doublify(lng));
                MapUtil.addMarker(MapActivity.this,
                        mGoogleMap, latLng, title, details, BitmapDescriptorFactory.fromBitmap(bitmap), 0);
                MapUtil.centerOnVenue(mGoogleMap, false, latLng, 15f);
            }
        }
    }


    @Override
    public void showAndWait() {
        mapProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        mapProgress.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(this, appErrorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getItNewsOnMap(final NewsResponse mapNewsValue) {
        // Returns early while mGoogleMap is null.
        if (!MapUtil.checkReady(this, mGoogleMap)) {
            return;
        }
        // Old news markers are removed, but mapNewsList only grows, so each response reloads icons
        // for every item collected so far.
        MapUtil.clearMarkers(this, mGoogleMap, markersList);
        if (!mapNewsValue.getData().isEmpty()) {
            mapNewsList.addAll(mapNewsValue.getData());
            new MapNewsAsync(mapNewsList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void getNearByNews(NewsResponse nearByNewsValue) {
        //For Nearby News
    }

    @Override
    public void filterMapNews(NewsResponse filterMapNewsValue) {
        //For filter based News
    }

    @SuppressLint("StaticFieldLeak")
    private class MapNewsAsync extends AsyncTask<Void, Map<Integer, Bitmap>, Map<Integer, Bitmap>> {

        /**
         * LinkedHashMap keeps entries in index order, so markers are added in list order.
         */
        final Map<Integer, Bitmap> bitmapMap = new LinkedHashMap<>();
        final List<NewsItem> mapNewsItems;
        String title, details;

        MapNewsAsync(List<NewsItem> mapNewsValue) {
            this.mapNewsItems = mapNewsValue;
        }

        @Override
        protected Map<Integer, Bitmap> doInBackground(Void... voids) {
            // Reads mapNewsList directly; mapNewsItems refers to the same list object passed in
            // from getItNewsOnMap.
            for (int i = 0; i < mapNewsList.size(); i++) {
                String newsItemMapIconEndPoint
                        = String.format(mapIconUrl, "http://api.example/public/",
                        mapNewsList.get(i).getTypeImageName(), mapNewsList.get(i).getPoliticalPartyColor());
                try {
                    Bitmap bitMap = imageLoader.loadImage(newsItemMapIconEndPoint);
                    // An index whose load throws gets no entry; a null result is still stored and
                    // filtered out in onPostExecute.
                    bitmapMap.put(i, bitMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return bitmapMap;
        }

        @Override
        protected void onPostExecute(final Map<Integer, Bitmap> bitmapMap) {
            super.onPostExecute(bitmapMap);
            if (bitmapMap != null) {
                for (Iterator<Map.Entry<Integer, Bitmap>> iterator = bitmapMap.entrySet().iterator(); iterator.hasNext(); ) {
                    final Map.Entry<Integer, Bitmap> bitmapEntry = iterator.next();
                    int entryKey = bitmapEntry.getKey();
                    // An entry is drawn only when coordinates, icon, title and details are all
                    // present.
                    if (mapNewsList.get(entryKey).getLatitude() != null
                            && mapNewsList.get(entryKey).getLongitude() != null
                            && bitmapEntry.getValue() != null
                            && mapNewsList.get(entryKey).getTitle() != null
                            && mapNewsList.get(entryKey).getDetails() != null) {
                        title = mapNewsList.get(entryKey).getTitle();
                        details = mapNewsList.get(entryKey).getDetails();
                        String longitude = mapNewsList.get(entryKey).getLongitude();
                        String latitude = mapNewsList.get(entryKey).getLatitude();
                        latLng = new LatLng(General.Doublify(latitude), General.Doublify(longitude));
                        final Marker newsMarker = mGoogleMap.addMarker(new MarkerOptions().title(title)
                                .snippet(details).position(latLng)
                                .icon(BitmapDescriptorFactory.fromBitmap(bitmapEntry.getValue())));
                        // The index tag links the marker back to its item for onInfoWindowClick.
                        newsMarker.setTag(entryKey);
                        // Drawn entries leave the map, so the entries still in it are the items
                        // that got no marker.
                        iterator.remove();
                        markersList.add(newsMarker);
                    }
                }
            }
        }
    }

    @Override
    public void getRegionsOnMap(final MapRegionResponse mapRegionResponse) {
        if(!MapUtil.checkReady(this, mGoogleMap)) {
            return;
        }
        // Only midpoint markers are cleared here; earlier polygons stay in polygonList until
        // clearPolygon runs.
        MapUtil.clearMarkers(this, mGoogleMap, midPointsList);
        for (int i = 0; i < mapRegionResponse.getData().size(); i++) {
            addRegionMidpoints(mapRegionResponse, i);
            polygonList.add(drawColoredPolygons(mapRegionResponse, i));
            // The whole response is added once for each region it contains.
            mapRegionList.add(mapRegionResponse);
        }
    }

    @Override
    public void getNearByRegions(MapRegionResponse nearByRegionResponse) {
        //for regions displayed near user
    }

    @Override
    public void filterMapRegions(MapRegionResponse filterMapRegionValue) {
        //for filter based regions
    }

    @Override
    public void getDistanceBetweenPoints(RoutePointsResponse routePointsValue) {
        //for distance between two points
    }

    @Override
    public void clearMarkers() {
        MapUtil.clearMarkers(this, mGoogleMap, markersList);
    }

    @Override
    public void clearPolygon() {
        MapUtil.clearPolygons(this, mGoogleMap, midPointsList, polygonList);
    }

    @Override
    public void getLabels(LocationInfoResponse locationInfo) {
        // A null response or empty data draws nothing.
        if (locationInfo != null && !locationInfo.getData().isEmpty()) {
            MapUtil.drawLabels(this, mGoogleMap, locationInfo, R.drawable.ic_map_location);
        }
    }

    @Override
    public void getDefaultLocationZoom(DefaultZoomViewResponse defaultZoomViewValue) {
        //For Default Location

    }

    @Override
    public void getRegionsByDate(MapRegionResponse filterMapRegionValue) {
        //for filtering Regions according to date
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.alt_map_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info item opens InfoMapActivity and the home arrow acts as back; any other id goes
        // to the superclass.
        switch (item.getItemId()) {
            case R.id.info:
                startActivity(new Intent(this, InfoMapActivity.class));
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPlaceSelected(Place place) {
        Timber.e("Place Selected: %s", place.getName());
        // Before onMapReady there is no map to move: MapUtil.checkReady shows the not-ready toast.
        if (!MapUtil.checkReady(this, mGoogleMap)) {
            return;
        }
        MapUtil.centerOnVenue(mGoogleMap, true, place.getLatLng(), 7f);
    }


    @Override
    public void onError(Status status) {
        Timber.e("On Error: Status = %s", status.toString());
        // The failure reason from the place API is shown to the user in the toast.
        Toast.makeText(this, "Place selection failed: " + status.getStatusMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (!MapUtil.checkReady(this, mGoogleMap)) {
            return;
        }
        // Ids other than the two view buttons leave the map type unchanged.
        switch (checkedId) {
            case R.id.normal_view:
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;

            case R.id.sat_view:
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;

            default:
                break;
        }
    }

}
