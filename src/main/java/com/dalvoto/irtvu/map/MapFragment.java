/*
 * Shows news items as icon markers and regions as coloured polygons on a Google map, and measures
 * the road distance between two tapped points. Once onMapReady arrives, triggerMap asks
 * MapPresenter for data, and the presenter answers through the MapView callbacks below, which fill
 * the shared lists mapNewsList, markersList, midPointsList, polygonList and mapRegionList. News
 * icons are fetched on a thread pool by MapNewsAsync or NearByNewsAsync and turned into markers on
 * the main thread, each tagged with its index in mapNewsList so onInfoWindowClick can open the
 * matching item. In nearby mode the bound LocationUpdatesService broadcasts locations to
 * MyReceiver, which asks for news and regions around each fix. Most callbacks first check
 * MapUtil.checkReady because mMap stays null until the map is ready.
 */
package com.dalvoto.irtvu.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.ui.IconGenerator;
import com.dalvoto.irtvu.BaseFragment;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.featured.FeaturedFragment;
import com.dalvoto.irtvu.map.filter.FilterActivity;
import com.dalvoto.irtvu.map.info.InfoMapActivity;
import com.dalvoto.irtvu.map.locationInfo.model.LocationInfoResponse;
import com.dalvoto.irtvu.map.mapRegionModel.MapRegionResponse;
import com.dalvoto.irtvu.map.milestone.MileStoneDialog;
import com.dalvoto.irtvu.map.milestone.model.MilestoneItems;
import com.dalvoto.irtvu.map.pojo.RoutePointsResponse;
import com.dalvoto.irtvu.map.service.LocationUpdatesService;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * The fragment registers itself as the listener for map taps and info windows, place autocomplete,
 * the map-type radio group, the milestone dialog, the bottom sheet and the presenter's view
 * callbacks.
 */
public class MapFragment extends BaseFragment implements OnMapReadyCallback, MapView, GoogleMap.OnInfoWindowClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener, MileStoneDialog.InterfaceCommunicator, PlaceSelectionListener,
        RadioGroup.OnCheckedChangeListener, MapBottomSheetFragment.InterfaceCommunicator, GoogleMap.OnMapClickListener {


    /**
     * Null until onMapReady; this is why most presenter callbacks bail out through
     * MapUtil.checkReady first.
     */
    private GoogleMap mMap;
    private MapPresenter mapPresenter;
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this fragment's own
     * location request.
     */
    private static final int MY_PERMISSIONS_REQUEST_FINE_ACCESS_LOCATION = 125;

    /**
     * Radius handed unchanged to both nearby presenter calls in MyReceiver.
     */
    private static final String DISTANCE = "5";
    /**
     * Takes three %s values in order: a base URL, the item's type image name and its political
     * party colour, giving one icon URL per news item.
     */
    private static final String mapIconUrl = "%sapi/asset/type?image=%s&color=%s";
    /**
     * Written only by the date picker callback.
     */
    private String selectedDate;

    private MyReceiver myReceiver;

    /**
     * Holds both tapped endpoint markers and the route distance labels, so a third tap can clear
     * them all in one call.
     */
    private final List<Marker> distanceMarkers = new ArrayList<>();

    private double userLocationLat;
    private double userLocationLng;

    /**
     * -1 means nothing is chosen yet; the values go out to FilterActivity and come back through
     * onActivityResult.
     */
    private int selectedTopicalItem = -1;
    private int selectedCountryItem = -1;
    private String selectedTopical;
    private String selectedCountry;
    private static final int PICK_FILTER_ITEM = 1;
    /**
     * Read from preferences in onViewCreated; used for the default region load and when nearby
     * mode is switched off.
     */
    private String selectedCountryId;

    private IconGenerator iconGenerator;
    private SharedPreferenceHelper sharedPreferenceHelper;

    /**
     * The one route polyline on the map; it is removed before a new route is drawn and when the
     * tap sequence resets.
     */
    private Polyline line;

    @BindView(R.id.map_progress)
    LinearLayout mapProgress;
    @BindView(R.id.fragment_map)
    RelativeLayout relativeLayout;
    @BindView(R.id.segmented3)
    SegmentedGroup mSegmentedGroupView;

    /**
     * Captured in onCreateOptionsMenu so the permission result can hide the filter items without a
     * menu reference.
     */
    private MenuItem filterRegionTopicalItem, filterDateItem, filterMilestoneItem;
    private Menu menu;
    /**
     * Non-zero makes MapNewsAsync recentre on the last news marker; read from the arguments in
     * onCreate.
     */
    private int isFeatured;
    /**
     * Set from the milestone dialog bundle; non-zero also makes MapNewsAsync recentre.
     */
    private int isMilestone;


    /**
     * Extra keys used both to send the current selection to FilterActivity and to read the result
     * back.
     */
    public static final String SELECTED_TOPICAL = "selected_topical";
    public static final String SELECTED_COUNTRY = "selected_country";
    public static final String SELECTED_TOPICAL_ITEM = "selected_topical_item";
    public static final String SELECTED_COUNTRY_ITEM = "selected_country_item";

    /**
     * Positions in this list are the marker tags, so it is cleared and refilled together with
     * markersList; the async tasks read it by index after their background pass.
     */
    private final List<NewsItem> mapNewsList = new ArrayList<>();
    private final List<Marker> markersList = new ArrayList<>();
    /**
     * Region midpoint markers; all of them carry the tag -1.
     */
    private final List<Marker> midPointsList = new ArrayList<>();
    /**
     * Receives the whole response once per region drawn, so a response with three regions adds
     * three references to it.
     */
    private final List<MapRegionResponse> mapRegionList = new ArrayList<>();
    private final List<Polygon> polygonList = new ArrayList<>();

    /**
     * Shared by the date picker, which writes the picked day into it and opens on its current
     * value, and by the DateUtil.getCurrentDate calls.
     */
    private final Calendar calendar = Calendar.getInstance();

    /**
     * Holds the item parsed from the arguments, later replaced by the last item opened from an
     * info window.
     */
    private NewsItem newsItem;

    /**
     * Written by the async tasks while placing markers; latLng ends up as the position of the last
     * marker placed and is kept across tasks.
     */
    private String markerLng;
    private String markerLat;

    private String politicalPartyId;

    private LatLng latLng;

    /**
     * Last vertex added by drawColoredPolygons; kept across calls and used as the recentring
     * point.
     */
    private LatLng regionsLatLng;


    /**
     * Milestone dialog choice, passed back to MapUtil.showMilestoneDialog so it reopens on the
     * same entry.
     */
    private int mSelectedItem = 0;

    private ImageLoader imageLoader;
    /**
     * The icon task last started. A news response cancels it before it changes mapNewsList, so
     * only the task started for the current list places markers.
     */
    private AsyncTask<Void, Map<Integer, Bitmap>, Map<Integer, Bitmap>> newsIconTask;
    private LocationUpdatesService mService = null;
    /**
     * True only between onServiceConnected and either onServiceDisconnected or the unbind in
     * onStop.
     */
    private boolean mBound = false;

    @Inject
    public Service service;

    /**
     * Holds zero, one or two tapped points; origin and dest are set once the second one arrives.
     */
    private ArrayList<LatLng> MarkerPoints = new ArrayList<>();
    private LatLng origin, dest;

    public MapFragment() {
        // Required empty public constructor
    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }


    /**
     * Dependencies are injected before anything reads service; the receiver is only created here
     * and is registered later, in onResume.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getDeps().inject(this);

        myReceiver = new MyReceiver();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // An item passed in as JSON under "data" is seeded into mapNewsList before any network
            // data arrives.
            getGsonBundle(bundle);
            isFeatured = bundle.getInt(FeaturedFragment.IS_FEATURED, 0);
            // When present, triggerMap runs the party filter instead of the default loads.
            politicalPartyId = bundle.getString("political_party_id", null);
        }

        imageLoader = new ImageLoader(getContext());

    }

    /**
     * Parses the "data" argument into a NewsItem with Gson; nothing happens when the key is
     * absent.
     */
    private void getGsonBundle(Bundle bundle) {

        String newsJson = bundle.getString("data", null);

        if (newsJson != null) {
            newsItem = new Gson().fromJson(newsJson, NewsItem.class);

            String typeImageName = newsItem.getTypeImageName();
            String color = newsItem.getPoliticalPartyColor();
            String lat = newsItem.getLatitude();
            String lng = newsItem.getLongitude();
            String newsTitle = newsItem.getTitle();
            String newsDetails = newsItem.getDetails();

            // The seeded item stays only until the first news response, which clears mapNewsList.
            mapNewsList.add(newsItem);

        }

    }


    /**
     * Paired with onStop: the preference listener is registered and the location service is bound
     * while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(this);
        // BIND_AUTO_CREATE starts the service if needed; mService is only available once
        // mServiceConnection reports the connection, which happens later.
        Objects.requireNonNull(getActivity()).bindService(new Intent(getActivity(),
                LocationUpdatesService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * The presenter is built before getMapAsync is requested, so triggerMap always has one when
     * the map callback comes.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(getActivity());

        iconGenerator = new IconGenerator(getActivity());
        mapPresenter = new MapPresenter(service, this);

        SupportPlaceAutocompleteFragment supportPlaceAutocompleteFragment =
                (SupportPlaceAutocompleteFragment) getChildFragmentManager().findFragmentById(R.id.place_autocomplete_fragment1);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map_fragment);
        // requireNonNull throws at once if the layout has no map fragment with this id.
        Objects.requireNonNull(mapFragment).getMapAsync(this);

        supportPlaceAutocompleteFragment.setOnPlaceSelectedListener(this);
        mSegmentedGroupView.setOnCheckedChangeListener(this);

        selectedCountryId = sharedPreferenceHelper.getSelectedCountry();

    }

    /**
     * Milestone dialog result: on code 100 it keeps the dialog state, removes region polygons and
     * midpoints, then reloads news and regions for the milestone's event date.
     */
    @Override
    public void setRequestCode(int requestCode, MilestoneItems milestoneItems, Bundle bundle) {
        if (requestCode == 100 && bundle != null) {
            mSelectedItem = bundle.getInt(MileStoneDialog.SELECTED_ITEM, 0);
            isMilestone = bundle.getInt(MileStoneDialog.IS_MILESTONE, 0);

            String eventDate = milestoneItems.getEventDate();

            MapUtil.clearPolygons(getActivity(), mMap, midPointsList, polygonList);
            // Old news markers are not removed here; getItNewsOnMap clears them when this response
            // arrives.
            mapPresenter.getNewsOnMap(eventDate);
            mapPresenter.getRegionsByDate(eventDate);
        }
    }


    /**
     * Each time the page becomes visible it tries to show the my-location layer.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // attemptEnableLocation asks for permission both when permission is missing and when
            // mMap is still null.
            attemptEnableLocation();
        }

    }

    /**
     * Moves the camera to the chosen place at zoom 7, passing true as the second argument unlike
     * every other caller.
     */
    @Override
    public void onPlaceSelected(Place place) {
        Timber.e("Place Selected: %s", place.getName());
        MapUtil.centerOnVenue(mMap, true, place.getLatLng(), 7);
    }

    /**
     * Autocomplete failures are logged and shown as a short toast with the status message.
     */
    @Override
    public void onError(Status status) {
        Timber.e("On Error: Status = %s", status.toString());
        Toast.makeText(getActivity(), "Place selection failed: " + status.getStatusMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The segmented control toggles normal and satellite map types; taps before the map is ready
     * are ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (mMap != null) {
            if (checkedId == R.id.normal_view) {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            } else if (checkedId == R.id.sat_view) {
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        }
    }

    /**
     * Called by the bottom sheet with the chosen travel mode; origin and dest go out as "lat,lng"
     * strings, for example "12.5,77.25", in metric units.
     */
    @Override
    public void setRequestCode(Bundle data) {
        if (data != null) {
            String walkingData = data.getString(MapBottomSheetFragment.WALKING_MODE, null);
            String drivingData = data.getString(MapBottomSheetFragment.DRIVING_MODE, null);

            if (walkingData != null) {
                // When both modes are present, walking wins because it is checked first.
                mapPresenter.getDistanceBetweenPoints("metric", origin.latitude + "," + origin.longitude, dest.latitude + "," + dest.longitude, walkingData);

            } else if (drivingData != null) {
                mapPresenter.getDistanceBetweenPoints("metric", origin.latitude + "," + origin.longitude, dest.latitude + "," + dest.longitude, drivingData);
            }
        }
    }

    /**
     * The target fragment lets the sheet call back into setRequestCode(Bundle) with the chosen
     * mode.
     */
    private void showBottomSheet() {
        FragmentManager fragmentManager = getFragmentManager();
        MapBottomSheetFragment bottomSheetFragment = MapBottomSheetFragment.newInstance();
        bottomSheetFragment.setTargetFragment(MapFragment.this, 0);
        bottomSheetFragment.show(fragmentManager, "bottom_sheet");
    }

    /**
     * Tap-driven state machine. With 0 points a green start marker is added, with 1 a red end
     * marker is added and the mode sheet opens, and with 2 the tap clears points, route and
     * markers without adding anything; the next tap starts over.
     */
    @Override
    public void onMapClick(LatLng latLng) {

        if (MarkerPoints.size() > 1) {
            MarkerPoints.clear();
            if (line != null) {
                line.remove();
            }
            MapUtil.clearMarkers(getActivity(), mMap, distanceMarkers);
            // A new list replaces the cleared one, so the next tap starts from size 0.
            MarkerPoints = new ArrayList<>();
        } else {

            MarkerPoints.add(latLng);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            if (MarkerPoints.size() == 1) {
                // Hue 120 is green, which sets the start apart from the red end marker.
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
            } else if (MarkerPoints.size() == 2) {
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
            }
            Marker marker = mMap.addMarker(markerOptions);
            distanceMarkers.add(marker);

            if (MarkerPoints.size() >= 2) {
                origin = MarkerPoints.get(0);
                dest = MarkerPoints.get(1);

                // Posting through the Handler shows the sheet after the current map-click callback
                // has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        showBottomSheet();
                    }
                });
            }
        }
    }


    // Monitors the state of the connection to the service.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        // The binder cast works only for a binder returned by LocationUpdatesService in this
        // process. The service gets its dependencies injected, then location updates are resumed
        // or stopped to match the saved nearby setting.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;

            getDeps().inject(mService);

            if (General.requestingLocationUpdates(getActivity())) {
                mService.requestLocationUpdates();
            } else {
                mService.removeLocationUpdates();
            }

        }

        // The binding stays registered after a disconnect, so onStop still unbinds it.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            mBound = false;
        }
    };

    /**
     * Enables the my-location layer and compass only when fine location is granted and the map
     * exists; otherwise it goes through the permission flow.
     */
    private void attemptEnableLocation() {
        // Check that the user hasn't revoked permissions by going to Settings.
        if (checkPermissions() && mMap != null) {
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setCompassEnabled(true);
        } else {
            requestPermissions();
        }
    }


    /**
     * Wires the click listeners, adds the label marker built by MapUtil.drawLabelOnMap, then
     * starts the data loads.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        mMap.setOnInfoWindowClickListener(this);
        mMap.setOnMapClickListener(this);

        mMap.addMarker(MapUtil.drawLabelOnMap(getActivity()));

        triggerMap();
    }

    /**
     * With a party id from the arguments only that party's news and regions are requested.
     * Otherwise it sends four independent requests: default zoom, location labels, today's news
     * and the country's regions. Their callbacks can arrive in any order.
     */
    private void triggerMap() {
        if (politicalPartyId != null) {
            mapPresenter.filterNewsOnMap(politicalPartyId, null);
            mapPresenter.filterRegionsOnMap(politicalPartyId, null);
        } else {
            mapPresenter.getDefaultZoomOnView();
            mapPresenter.getLocationLabels();
            mapPresenter.getNewsOnMap(DateUtil.getCurrentDate(calendar, "yyyy-MM-dd"));
            mapPresenter.getRegionsOnMap(selectedCountryId);
            Timber.e("default");
        }
    }

    /**
     * The tag is an index into mapNewsList or -1 for a region midpoint, so only news markers open
     * details. For example, tag 3 sends mapNewsList.get(3) as JSON to NewsDetailsActivity.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        int markerTag = (int) marker.getTag();
        marker.setTag(markerTag);
        if (markerTag != -1) {
            Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
            Gson gson = new Gson();
            newsItem = mapNewsList.get(markerTag);
            Timber.e("Map News Item: %s", newsItem.toString());
            intent.putExtra("data", gson.toJson(newsItem));
            startActivity(intent);
        }
        Timber.e("Click Count %s------%s", marker.getId(), markerTag);
    }

    /**
     * In nearby mode the region, date and milestone filters are hidden, because location
     * broadcasts drive the data then.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (General.requestingLocationUpdates(getActivity())) {
            menu.findItem(R.id.filter_region_topical).setVisible(false);
            menu.findItem(R.id.filter_date).setVisible(false);
            menu.findItem(R.id.filter_milestone).setVisible(false);
        } else {
            menu.findItem(R.id.filter_region_topical).setVisible(true);
            menu.findItem(R.id.filter_date).setVisible(true);
            menu.findItem(R.id.filter_milestone).setVisible(true);
        }
    }

    /**
     * Keeps the menu and filter items for later visibility changes from the nearby dialog and the
     * permission result.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;
        inflater.inflate(R.menu.map_menu, menu);
        filterRegionTopicalItem = menu.findItem(R.id.filter_region_topical);
        filterDateItem = menu.findItem(R.id.filter_date);
        filterMilestoneItem = menu.findItem(R.id.filter_milestone);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.info: {
                startActivity(new Intent(getActivity(), InfoMapActivity.class));
                return true;
            }
            case R.id.filter_date: {
                showDatePicker();
                return true;
            }
            case R.id.show_nearby: {
                showCustomNearByDialog();
                return true;
            }
            case R.id.filter_milestone: {
                MapUtil.showMilestoneDialog(getActivity(), mSelectedItem, this);
                return true;
            }
            case R.id.filter_region_topical: {
                // Sends the current topical and country selection so FilterActivity can show it;
                // the answer comes back in onActivityResult under PICK_FILTER_ITEM.
                Intent intent = new Intent(getActivity(), FilterActivity.class);
                intent.putExtra(SELECTED_TOPICAL, selectedTopical);
                intent.putExtra(SELECTED_TOPICAL_ITEM, selectedTopicalItem);
                intent.putExtra(SELECTED_COUNTRY, selectedCountry);
                intent.putExtra(SELECTED_COUNTRY_ITEM, selectedCountryItem);
                startActivityForResult(intent, PICK_FILTER_ITEM);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Dialog with a switch that turns nearby mode on or off. The switch starts from the saved
     * setting, and each change calls mService, which is set only after the service connection is
     * up.
     */
    private void showCustomNearByDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_nearby_news_layout, null);

        Switch mSwitch = view.findViewById(R.id.switch_nearby);

        if (General.requestingLocationUpdates(getActivity())) {
            mSwitch.setChecked(true);
        } else {
            mSwitch.setChecked(false);
        }

        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    if (checkPermissions()) {
                        // Updates start only with permission granted; the saved flag of 1 is what
                        // General.requestingLocationUpdates reports later.
                        mService.requestLocationUpdates();

                        sharedPreferenceHelper.saveNearBy(1);

                    } else {
                        requestPermissions();
                    }

                } else {
                    if (checkPermissions()) {
                        mService.removeLocationUpdates();

                        // After leaving nearby mode the default data for today and the saved
                        // country is loaded again.
                        mapPresenter.getNewsOnMap(DateUtil.getCurrentDate(calendar, "yyyy-MM-dd"));
                        mapPresenter.getRegionsOnMap(selectedCountryId);

                        sharedPreferenceHelper.saveNearBy(0);
                    } else {
                        requestPermissions();
                    }
                }

            }
        });

        builder.setView(view);
        // Not cancelable, so the dialog closes only through OK, which brings the menu into line
        // with the new mode.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (General.requestingLocationUpdates(getActivity())) {
                    menu.findItem(R.id.filter_region_topical).setVisible(false);
                    menu.findItem(R.id.filter_date).setVisible(false);
                    menu.findItem(R.id.filter_milestone).setVisible(false);
                } else {
                    menu.findItem(R.id.filter_region_topical).setVisible(true);
                    menu.findItem(R.id.filter_date).setVisible(true);
                    menu.findItem(R.id.filter_milestone).setVisible(true);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Progress overlay shown by the presenter while a request runs.
     */
    @Override
    public void showAndWait() {
        mapProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        mapProgress.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Centres at zoom 7.5 on the server's default position, whose latitude and longitude arrive as
     * strings and go through General.Doublify.
     */
    @Override
    public void getDefaultLocationZoom(DefaultZoomViewResponse defaultZoomViewResponse) {
        if (!MapUtil.checkReady(getActivity(), mMap)) return;
        if (defaultZoomViewResponse != null && defaultZoomViewResponse.getDefaultZoomViewItems() != null) {
            LatLng latLng = new LatLng(General.Doublify(defaultZoomViewResponse.getDefaultZoomViewItems().getLatitude()),
                    General.Doublify(defaultZoomViewResponse.getDefaultZoomViewItems().getLongitude()));

            MapUtil.centerOnVenue(mMap, false, latLng, 7.5f);
        }
    }

    /**
     * Old nearby news and markers are always removed; when the response is empty the map stays
     * without news markers.
     */
    @Override
    public void getNearByNews(NewsResponse newsResponse) {
        if (!MapUtil.checkReady(getActivity(), mMap)) return;
        if (newsIconTask != null) newsIconTask.cancel(false);
        mapNewsList.clear();
        MapUtil.clearMarkers(getActivity(), mMap, markersList);
        if (!newsResponse.getData().isEmpty()) {
            mapNewsList.addAll(newsResponse.getData());
            newsIconTask = new NearByNewsAsync(new ArrayList<>(mapNewsList)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    /**
     * Clears the region list but leaves existing polygons in place. Each region is drawn with
     * isShow "1", so the camera ends on the last vertex drawn.
     */
    @Override
    public void getNearByRegions(MapRegionResponse mapRegionResponse) {

        if (!MapUtil.checkReady(getActivity(), mMap)) return;
        mapRegionList.clear();
        if (!mapRegionResponse.getData().isEmpty()) {
            for (int i = 0; i < mapRegionResponse.getData().size(); i++) {

                addRegionMidpoints(mapRegionResponse, i);

                polygonList.add(drawColoredPolygons(mapRegionResponse, i, "1"));

                mapRegionList.add(mapRegionResponse);
            }
        }
    }


    /**
     * Replaces all news markers; isShow "0" means the task recentres only for a milestone or
     * featured view.
     */
    @Override
    public void getItNewsOnMap(NewsResponse newsResponse) {
        if (!MapUtil.checkReady(getActivity(), mMap)) return;
        if (newsIconTask != null) newsIconTask.cancel(false);
        mapNewsList.clear();
        MapUtil.clearMarkers(getActivity(), mMap, markersList);

        if (!newsResponse.getData().isEmpty()) {
            mapNewsList.addAll(newsResponse.getData());

            newsIconTask = new MapNewsAsync(new ArrayList<>(mapNewsList), "0").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    /**
     * Clears midpoint markers first but keeps polygons already drawn; isShow "0" leaves the camera
     * where it is.
     */
    @Override
    public void getRegionsOnMap(MapRegionResponse mapRegionResponse) {
        if (!MapUtil.checkReady(getActivity(), mMap)) return;

        MapUtil.clearMarkers(getActivity(), mMap, midPointsList);

        for (int i = 0; i < mapRegionResponse.getData().size(); i++) {

            addRegionMidpoints(mapRegionResponse, i);

            polygonList.add(drawColoredPolygons(mapRegionResponse, i, "0"));

            mapRegionList.add(mapRegionResponse);

        }
    }

    /**
     * Draws the regions for a date and recentres on them; nothing is removed here, so earlier
     * polygons stay unless removed beforehand.
     */
    @Override
    public void getRegionsByDate(MapRegionResponse mapRegionResponse) {
        if (!MapUtil.checkReady(getActivity(), mMap)) return;
        if (mapRegionResponse.getData().size() != 0) {
            for (int i = 0; i < mapRegionResponse.getData().size(); i++) {
                addRegionMidpoints(mapRegionResponse, i);

                polygonList.add(drawColoredPolygons(mapRegionResponse, i, "1"));

                mapRegionList.add(mapRegionResponse);

            }

        }
    }


    /**
     * Markers already on the map are removed only through clearMarkers; "1" makes the task
     * recentre on the last filtered marker.
     */
    @Override
    public void filterMapNews(NewsResponse newsResponse) {
        if (!MapUtil.checkReady(getActivity(), mMap)) return;
        if (newsIconTask != null) newsIconTask.cancel(false);
        mapNewsList.clear();
        mapNewsList.addAll(newsResponse.getData());

        newsIconTask = new MapNewsAsync(new ArrayList<>(mapNewsList), "1").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


    }

    /**
     * Same drawing as getRegionsByDate, used for topical and country filter results.
     */
    @Override
    public void filterMapRegions(MapRegionResponse mapRegionResponse) {
        if (!MapUtil.checkReady(getActivity(), mMap)) return;
        if (!mapRegionResponse.getData().isEmpty()) {
            for (int i = 0; i < mapRegionResponse.getData().size(); i++) {
                addRegionMidpoints(mapRegionResponse, i);

                polygonList.add(drawColoredPolygons(mapRegionResponse, i, "1"));

                mapRegionList.add(mapRegionResponse);
            }
        }
    }


    /**
     * Has no checkReady guard; it is requested only from triggerMap, which runs after onMapReady.
     */
    @Override
    public void getLabels(LocationInfoResponse locationInfoResponse) {
        if (locationInfoResponse != null && !locationInfoResponse.getData().isEmpty()) {
            MapUtil.drawLabels(getActivity(), mMap, locationInfoResponse, R.drawable.ic_map_location);
        }

    }

    /**
     * Draws the route the distance API returned. The earlier polyline is removed first, then each
     * route adds a red geodesic line and a text bubble with the distance at the line's centroid.
     * Any exception while reading or drawing is printed, and whatever was drawn so far stays.
     */
    @Override
    public void getDistanceBetweenPoints(RoutePointsResponse routePointsResponse) {

        try {

            if (line != null) {
                line.remove();
            }
            if (!routePointsResponse.getRoutes().isEmpty()) {

                for (int i = 0; i < routePointsResponse.getRoutes().size(); i++) {

                    // Route i reads the distance text of its own leg i, but the path drawn is
                    // always route 0's overview polyline.
                    String distance = routePointsResponse.getRoutes().get(i).getLegs().get(i).getDistance().getText();

                    List<LatLng> decodePath = PolyUtil.decode(routePointsResponse.getRoutes().get(0).getOverviewPolyline().getPoints());

                    line = mMap.addPolyline(new PolylineOptions()
                            .addAll(decodePath)
                            .width(20)
                            .color(Color.RED)
                            .geodesic(true)
                    );

                    // The IconGenerator anchor puts the bubble's pointer on the centroid instead
                    // of its top-left corner.
                    MarkerOptions distanceMarker = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(distance)))
                            .position(MapUtil.computeCentroid(line.getPoints()))
                            .anchor(iconGenerator.getAnchorU(), iconGenerator.getAnchorV());


                    Marker marker = mMap.addMarker(distanceMarker);
                    distanceMarkers.add(marker);



                }

            } else {
                // The close action has an empty handler; the snackbar dismisses itself when an
                // action is clicked.
                Snackbar.make(relativeLayout, "No roads were found", Snackbar.LENGTH_LONG).setAction(R.string.action_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Presenter-facing hook that removes all news markers.
     */
    @Override
    public void clearMarkers() {
        MapUtil.clearMarkers(getActivity(), mMap, markersList);
    }

    /**
     * Presenter-facing hook that removes region polygons and their midpoint markers.
     */
    @Override
    public void clearPolygon() {
        MapUtil.clearPolygons(getActivity(), mMap, midPointsList, polygonList);
    }


    /**
     * Builds and adds one region polygon from its point list. The stroke is the party colour, or
     * black when the region has no party, and the fill is the same colour with alpha 0x40. With
     * isShow "1" the camera recentres at zoom 7.5 on the last vertex drawn.
     */
    private Polygon drawColoredPolygons(MapRegionResponse mapRegionResponse, int j, String isShow) {

        PolygonOptions polygonOptions = new PolygonOptions();

        for (int k = 0; k < mapRegionResponse.getData().get(j).getPoints().size(); k++) {

            if (mapRegionResponse.getData().get(j).getPoints() != null) {
                double lat = General.Doublify(mapRegionResponse.getData().get(j).getPoints().get(k).getLat());
                double lng = General.Doublify(mapRegionResponse.getData().get(j).getPoints().get(k).getLng());

                // The field is overwritten on every vertex, so after the loop it holds this
                // region's last point, or an earlier region's point when this one added none.
                regionsLatLng = new LatLng(lat, lng);
                polygonOptions.add(regionsLatLng);
            }

        }
        String strokeColor = "#000000";
        if (mapRegionResponse.getData().get(j).getPoliticalParty() != null) {
            strokeColor = mapRegionResponse.getData().get(j).getPoliticalParty().getColor();
        }
        // Same colour with a 0x40 alpha prefix for the fill
        String fillColor = strokeColor.replace("#", "#40");

        if (isShow.equals("1")) {
            if (regionsLatLng != null) {
                MapUtil.centerOnVenue(mMap, false, regionsLatLng, 7.5f);
            }
        }

        return mMap.addPolygon(polygonOptions
                .clickable(true)
                .strokeColor(Color.parseColor(strokeColor))
                .fillColor(Color.parseColor(fillColor))
                .strokeWidth(3));
    }

    /**
     * A midpoint marker is added only when the region says "1" for showing it and has a midpoint;
     * its title and snippet come from the region.
     */
    private void addRegionMidpoints(MapRegionResponse mapRegionResponse, int j) {
        if (mapRegionResponse.getData().get(j).getIsMidpointShow().equals("1")) {
            if (mapRegionResponse.getData().get(j).getMidpoint() != null) {
                // The coordinates pass through floatValue before becoming doubles, so they keep
                // only float precision.
                LatLng midPoint = new LatLng(mapRegionResponse.getData().get(j).getMidpoint().getLat().floatValue(),
                        mapRegionResponse.getData().get(j).getMidpoint().getLng().floatValue());

                Marker marker = mMap.addMarker(new MarkerOptions()
                        .position(midPoint)
                        .title(mapRegionResponse.getData().get(j).getTitle())
                        .snippet(mapRegionResponse.getData().get(j).getDetails())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_midpoint)));

                // -1 tells onInfoWindowClick that this marker has no news item behind it.
                marker.setTag(-1);

                midPointsList.add(marker);
            }

        }
    }

    /**
     * Only an OK result from FilterActivity with data is used; missing positions default to -1.
     * Both news and regions are then filtered by the returned topical and country values.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_FILTER_ITEM && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                selectedTopical = data.getStringExtra(SELECTED_TOPICAL);
                selectedTopicalItem = data.getIntExtra(SELECTED_TOPICAL_ITEM, -1);

                selectedCountry = data.getStringExtra(SELECTED_COUNTRY);
                selectedCountryItem = data.getIntExtra(SELECTED_COUNTRY_ITEM, -1);

                mapPresenter.filterNewsOnMap(selectedTopical, selectedCountry);
                mapPresenter.filterRegionsOnMap(selectedTopical, selectedCountry);


            }

        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Opens a date picker on the calendar's current day. The picked date is written into the
     * shared calendar and formatted as yyyy-MM-dd, then regions and news for that date are
     * requested.
     */
    private void showDatePicker() {

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                // DatePicker months are zero-based, as Calendar.MONTH is, so the value is stored
                // unchanged.
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

                selectedDate = dateFormat.format(calendar.getTime());

                if (selectedDate != null) {
                    mapPresenter.getRegionsByDate(selectedDate);
                    mapPresenter.getNewsOnMap(selectedDate);
                } else {
                    mapPresenter.getNewsOnMap(DateUtil.getCurrentDate(calendar, "yyyy-MM-dd"));
                    mapPresenter.getRegionsOnMap(selectedCountryId);

                }
            }

        };
        new DatePickerDialog(getActivity(), dateSetListener, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();

    }

    /**
     * Registered in onResume and unregistered here, so location broadcasts are handled only while
     * the fragment is resumed.
     */
    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The action string has to match what LocationUpdatesService broadcasts, or MyReceiver
        // never fires.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(myReceiver, new IntentFilter(LocationUpdatesService.ACTION_BROADCAST));

    }

    /**
     * Unbinds the binding made in onStart, connected or not, then removes the preference listener
     * added in onStart.
     */
    @Override
    public void onStop() {
        // Unbind from the service.
        Objects.requireNonNull(getActivity()).unbindService(mServiceConnection);
        mBound = false;
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mapPresenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }


    /**
     * True only when fine location is currently granted; it is checked on every use because the
     * user can revoke it in Settings.
     */
    private boolean checkPermissions() {
        int permissionState = ContextCompat.checkSelfPermission(getActivity(),
                ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The inner requestPermissions(String[], int) calls go to the Fragment API, and their answer
     * comes back in onRequestPermissionsResult with the code 125.
     */
    private void requestPermissions() {
        boolean shouldProvideRationale =
                shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION);

        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationale) {
            Timber.i("Displaying permission rationale to provide additional context.");
            Snackbar.make(
                    relativeLayout,
                    R.string.permission_rationale,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            requestPermissions(new String[]{ACCESS_FINE_LOCATION},
                                    MY_PERMISSIONS_REQUEST_FINE_ACCESS_LOCATION);
                        }
                    })
                    .show();
        } else {
            Timber.i("Request permission");
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request
            // previously and checked "Never ask again".
            requestPermissions(new String[]{ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_FINE_ACCESS_LOCATION);
        }
    }

    /**
     * On grant, the my-location layer is enabled and, if nearby mode is saved, updates resume and
     * the three filter items are hidden. On denial a snackbar offers a shortcut to the app's
     * settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.i("onRequestPermissionResult");

        if (requestCode == MY_PERMISSIONS_REQUEST_FINE_ACCESS_LOCATION) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Timber.i("User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                if (General.requestingLocationUpdates(getActivity())) {
                    mService.requestLocationUpdates();
                }
                attemptEnableLocation();
                if (General.requestingLocationUpdates(getActivity()) && filterRegionTopicalItem != null && filterDateItem != null && filterMilestoneItem != null) {
                    filterRegionTopicalItem.setVisible(false);
                    filterDateItem.setVisible(false);
                    filterMilestoneItem.setVisible(false);
                }
            } else {
                // Permission denied.
                Snackbar.make(
                        relativeLayout,
                        R.string.permission_denied_explanation,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A "package" URI naming the app, which
                                // ACTION_APPLICATION_DETAILS_SETTINGS needs to open this app's
                                // page.
                                Uri uri = Uri.fromParts("package",
                                        "com.dalvoto.irtvu", null);
                                intent.setData(uri);
                                // NEW_TASK lets the Settings screen open in its own task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * An inner class that inherits from BroadcastReceiver (which means
     * it can receive Intents). The Intent it receives should contain
     * location info.
     */
    private class MyReceiver extends BroadcastReceiver {
        /**
         * Each fix stores the user position, requests news and regions within DISTANCE of it and
         * moves the camera there at street-level zoom 15; a broadcast without a location is only
         * logged.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            Location location = intent.getParcelableExtra(LocationUpdatesService.EXTRA_LOCATION);

            if (location != null) {

                userLocationLat = location.getLatitude();
                userLocationLng = location.getLongitude();

                mapPresenter.getNearByNews(userLocationLat, userLocationLng, DISTANCE);
                mapPresenter.getNearByRegions(userLocationLat, userLocationLng, DISTANCE);

                MapUtil.centerOnVenue(mMap, false, new LatLng(userLocationLat, userLocationLng), 15f);
            } else {
                Timber.e(new RuntimeException(), "Getting near by based on null location");
            }

        }
    }

    /**
     * Fetches every news icon on the thread pool and keeps them by list index, skipping any fetch
     * that throws. Callers pass a copy of mapNewsList, so the background loop reads a list the main
     * thread does not change.
     */
    @SuppressLint("StaticFieldLeak")
    private class NearByNewsAsync extends AsyncTask<Void, Map<Integer, Bitmap>, Map<Integer, Bitmap>> {

        /**
         * A LinkedHashMap returns indices in list order, so markers are added in order and latLng
         * ends on the last one placed.
         */
        final Map<Integer, Bitmap> bitmapMap = new LinkedHashMap<>();
        final List<NewsItem> mapNewsItems;
        String newsTitle;
        String newsDetails;

        NearByNewsAsync(List<NewsItem> mapNewsItems) {
            this.mapNewsItems = mapNewsItems;
        }

        @Override
        protected Map<Integer, Bitmap> doInBackground(Void... params) {
            for (int i = 0; i < mapNewsItems.size(); i++) {
                String url = String.format(mapIconUrl, "http://maps.example/public/", mapNewsItems.get(i).getTypeImageName(), mapNewsItems.get(i).getPoliticalPartyColor());

                try {
                    Bitmap bmp = imageLoader.loadImage(url);
                    bitmapMap.put(i, bmp);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return bitmapMap;
        }


        @Override
        protected void onPostExecute(Map<Integer, Bitmap> bitmaps) {
            super.onPostExecute(bitmaps);
            if (bitmaps != null) {

                Iterator<Map.Entry<Integer, Bitmap>> it = bitmaps.entrySet().iterator();

                while (it.hasNext()) {
                    Map.Entry<Integer, Bitmap> pair = it.next();
                    int newsIndex = pair.getKey();
                    if (mapNewsList.get(newsIndex).getLatitude() != null && mapNewsList.get(newsIndex).getLongitude() != null &&
                            pair.getValue() != null && mapNewsList.get(newsIndex).getTitle() != null && mapNewsList.get(newsIndex).getDetails() != null) {

                        newsTitle = mapNewsList.get(newsIndex).getTitle();
                        newsDetails = mapNewsList.get(newsIndex).getDetails();

                        markerLng = mapNewsList.get(newsIndex).getLongitude();
                        markerLat = mapNewsList.get(newsIndex).getLatitude();

                        latLng = new LatLng(General.Doublify(markerLat), General.Doublify(markerLng));

                        Marker marker = mMap.addMarker(new MarkerOptions()
                                .title(newsTitle)
                                .snippet(newsDetails)
                                .position(latLng).
                                        icon(BitmapDescriptorFactory.fromBitmap(pair.getValue())));

                        marker.setTag(newsIndex);

                        // Dropping placed entries leaves only the skipped ones in the task's own
                        // result map.
                        it.remove();

                        markersList.add(marker);
                    }

                }

            }
        }
    }

    /**
     * Same icon loading and marker placement as NearByNewsAsync, plus optional recentring
     * afterwards. isShow is "0" from getItNewsOnMap and "1" from filterMapNews.
     */
    @SuppressLint("StaticFieldLeak")
    private class MapNewsAsync extends AsyncTask<Void, Map<Integer, Bitmap>, Map<Integer, Bitmap>> {

        final Map<Integer, Bitmap> bitmapMap = new LinkedHashMap<>();
        final String isShow;
        final List<NewsItem> mapNewsItems;
        String newsTitle;
        String newsDetails;

        MapNewsAsync(List<NewsItem> mapNewsItems, String isShow) {
            this.mapNewsItems = mapNewsItems;
            this.isShow = isShow;
        }

        @Override
        protected Map<Integer, Bitmap> doInBackground(Void... params) {
            for (int i = 0; i < mapNewsItems.size(); i++) {
                String url = String.format(mapIconUrl, "http://maps.example/public/", mapNewsItems.get(i).getTypeImageName(), mapNewsItems.get(i).getPoliticalPartyColor());

                try {
                    Bitmap bmp = imageLoader.loadImage(url);
                    bitmapMap.put(i, bmp);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return bitmapMap;
        }


        @Override
        protected void onPostExecute(Map<Integer, Bitmap> bitmaps) {
            super.onPostExecute(bitmaps);
            if (bitmaps != null) {

                Iterator<Map.Entry<Integer, Bitmap>> it = bitmaps.entrySet().iterator();

                while (it.hasNext()) {
                    Map.Entry<Integer, Bitmap> pair = it.next();
                    int newsIndex = pair.getKey();
                    if (mapNewsList.get(newsIndex).getLatitude() != null && mapNewsList.get(newsIndex).getLongitude() != null &&
                            pair.getValue() != null && mapNewsList.get(newsIndex).getTitle() != null && mapNewsList.get(newsIndex).getDetails() != null) {

                        newsTitle = mapNewsList.get(newsIndex).getTitle();
                        newsDetails = mapNewsList.get(newsIndex).getDetails();

                        markerLng = mapNewsList.get(newsIndex).getLongitude();
                        markerLat = mapNewsList.get(newsIndex).getLatitude();

                        latLng = new LatLng(General.Doublify(markerLat), General.Doublify(markerLng));

                        Marker marker = mMap.addMarker(new MarkerOptions()
                                .title(newsTitle)
                                .snippet(newsDetails)
                                .position(latLng).
                                        icon(BitmapDescriptorFactory.fromBitmap(pair.getValue())));

                        marker.setTag(newsIndex);

                        it.remove();

                        markersList.add(marker);
                    }

                }

                // latLng is a field, so if this run placed nothing it still holds an earlier
                // position. The camera moves to zoom 7 for a milestone, a featured item or a
                // filter result. With isMilestone 0, isFeatured 0 and "0" it stays put.
                if (latLng != null) {
                    if (isMilestone != 0) {
                        MapUtil.centerOnVenue(mMap, false, latLng, 7f);
                        Timber.e("is MileStone : %s", isMilestone);


                    } else if (isFeatured != 0) {
                        MapUtil.centerOnVenue(mMap, false, latLng, 7f);
                        Timber.e("is Featured : %s", isFeatured);
                    } else if (!isShow.equals("0")) {
                        MapUtil.centerOnVenue(mMap, false, latLng, 7f);
                    }
                } else {
                    Timber.e(new RuntimeException(), " Zooming on null Lat and Long");
                }
            }
        }
    }

}
