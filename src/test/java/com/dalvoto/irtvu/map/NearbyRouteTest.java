/*
 * Robolectric tests drive MainActivity's Map tab through its GoogleMap. They cover nearby mode
 * switched in a dialog, with GPS fixes either simulated through the shadow LocationManager or sent
 * straight as LocationUpdatesService broadcasts. They also cover routes drawn after two map taps
 * and a mode picked on a bottom sheet. setUp resets the app through AppRun.freshStart, and
 * openMapTab then fills the controller, activity and map fields that every helper reads, so
 * helpers must run after it. Waiting is done by polling conditions with AppRun.until, and markers
 * are told apart by their tag (news) or by having a hue (tap pins).
 */
package com.dalvoto.irtvu.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.dalvoto.irtvu.AppRun;
import com.dalvoto.irtvu.MainActivity;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.map.service.LocationUpdatesService;
import com.dalvoto.irtvu.util.MapUtil;
import com.dalvoto.irtvu.util.SharedPreferenceHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** Nearby mode and the route between two taps on the Map tab, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NearbyRouteTest {

    private Application app;
    /**
     * The app's system LocationManager; its shadow both receives simulated fixes and exposes the
     * GPS listeners the tests count.
     */
    private LocationManager locationManager;
    /**
     * Kept so a test can pause, stop and destroy the activity after the map is set up.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Captured from getMapAsync in openMapTab and null before it, so every helper reading markers,
     * polylines or the camera must follow that call.
     */
    private GoogleMap map;

    /** The one seed item within 5 km of the fix 32.10, 34.85. */
    private static final List<String> HARBOUR = Collections.singletonList("Harbour rally draws large crowd");

    @Before
    public void setUp() {
        app = AppRun.freshStart();
        // Fetched from the same Application freshStart returned, so fix() and the listener checks
        // work on one shadow.
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Starts the app, opens the Map tab, waits for the default view and today's news markers. */
    private void openMapTab() {
        // setup() takes the activity through create, start and resume, so the view pager and its
        // fragments exist before the tab is switched.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The MapFragment is found by type among the attached fragments; if several matched, the
        // last one is kept.
        Fragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MapFragment) fragment = f;
        }
        // A one-element array lets the getMapAsync lambda hand the map out, since a captured local
        // must be effectively final.
        final GoogleMap[] ready = new GoogleMap[1];
        ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map_fragment))
                .getMapAsync(m -> ready[0] = m);
        // Waits for three things together, the map callback, at least one news marker and the
        // camera at zoom 7.5, so each test starts from the settled default view rather than
        // mid-load.
        AppRun.until(() -> ready[0] != null && !newsTitles(ready[0]).isEmpty()
                && ready[0].getCameraPosition().zoom == 7.5f);
        map = ready[0];
    }

    /** Titles of the news markers (tag = index into the news list; midpoints carry -1, labels none). */
    private static List<String> newsTitles(GoogleMap map) {
        List<String> out = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            // Only Integer tags of 0 or more count: a midpoint's -1 fails the >= 0 check and a
            // label with no tag fails instanceof, so neither adds a title.
            if (m.getTag() instanceof Integer && (Integer) m.getTag() >= 0) out.add(m.getTitle());
        }
        return out;
    }

    private Menu menu() {
        // Read afresh on each call, because the toolbar menu's items may not be there yet when a
        // test starts.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /** Opens the nearby dialog from the Map tab's menu, sets its switch, presses OK; gives the switch's initial state. */
    private boolean switchNearby(boolean on) {
        // The show_nearby item only appears once the Map tab's menu is in place, so the click
        // waits for it.
        AppRun.until(() -> menu().findItem(R.id.show_nearby) != null);
        menu().performIdentifierAction(R.id.show_nearby, 0);
        // The dialog opened by the menu action is the latest one the dialog shadow recorded.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Switch sw = dialog.findViewById(R.id.switch_nearby);
        // Read before the change so callers can check what the dialog opened with, e.g. false on a
        // fresh start.
        boolean saved = sw.isChecked();
        sw.setChecked(on);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waiting until the dialog is gone lets the OK handler's work run before the caller
        // asserts on it.
        AppRun.until(() -> !dialog.isShowing());
        return saved;
    }

    private boolean filtersShown() {
        // True only if all three filter items are visible; a single hidden one makes it false.
        return menu().findItem(R.id.filter_date).isVisible() && menu().findItem(R.id.filter_milestone).isVisible()
                && menu().findItem(R.id.filter_region_topical).isVisible();
    }

    /** A GPS fix; the service asked for one every 10 s, so the clock moves on 10 s first. */
    private void fix(double lat, double lng) {
        // Moving the main looper 10 s on puts the fix past the interval the service requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Time and elapsed realtime are taken from the clocks just moved on, so the fix carries
        // the present moment.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
    }

    private boolean shows(String text) {
        // Exact match against the texts AppRun.texts gathers under the window's decor view, so
        // partial strings do not count.
        return AppRun.texts(activity.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void j15NearbyOnFollowsEachFix() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openMapTab();
        // false because nearby is off after a fresh start; the helper reports the switch as it was
        // before being turned on.
        assertFalse(switchNearby(true));
        // The saved preference holds nearby as an int, 1 once switched on.
        assertEquals(1, SharedPreferenceHelper.getInstance(app).getNearBy());
        assertFalse(filtersShown());
        // Exactly one GPS listener shows updates were requested once after switching on.
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());

        // A receiver registered after the map's sees the camera as the fix left it.
        final CameraPosition[] atFix = new CameraPosition[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                atFix[0] = map.getCameraPosition();
            }
        }, new IntentFilter(LocationUpdatesService.ACTION_BROADCAST));
        // The region polygons before any fix, kept so the check below can show every polygon drawn
        // for the fix is a new one.
        List<Polygon> countryRegions = map.getPolygons();
        fix(32.10, 34.85);
        // The receiver fires on the broadcast the fix causes, so the camera is captured as the fix
        // left it, before later loading can move it.
        AppRun.until(() -> atFix[0] != null);
        assertEquals(new LatLng(32.10, 34.85), atFix[0].target);
        // Target exactly at the fix and zoom 15: the map centres on each fix.
        assertEquals(15f, atFix[0].zoom, 0f);
        // News and regions near the fix replace today's.
        AppRun.until(() -> newsTitles(map).equals(HARBOUR));
        // disjoint means none of the earlier polygons remain, so the old regions were removed
        // rather than kept beside the new ones.
        AppRun.until(() -> !map.getPolygons().isEmpty() && Collections.disjoint(countryRegions, map.getPolygons()));

        // A second fix further south must switch the news to the item there and drop the harbour
        // item, so each fix replaces the news rather than adding to it.
        fix(31.30, 34.45);
        AppRun.until(() -> newsTitles(map).contains("Farmers march across the southern plain")
                && !newsTitles(map).contains(HARBOUR.get(0)));
    }

    /** Two fixes at one spot answered together: the news icons of the first still load when the second's news arrive. */
    @Test
    public void newsArrivingWhileTheLastIconsLoadPlaceEachItemOnce() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openMapTab();
        switchNearby(true);
        // The fix is sent as a broadcast directly, bypassing LocationManager and its interval, so
        // the two arrive back to back.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(32.10);
        location.setLongitude(34.85);
        Intent fix = new Intent(LocationUpdatesService.ACTION_BROADCAST).putExtra(LocationUpdatesService.EXTRA_LOCATION, location);
        ThreadPoolExecutor icons = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Completed-task count of AsyncTask's shared pool before sending, the baseline for waiting
        // on the two icon loads below.
        long done = icons.getCompletedTaskCount();
        LocalBroadcastManager.getInstance(app).sendBroadcast(fix);
        LocalBroadcastManager.getInstance(app).sendBroadcast(fix);
        // Runs queued main-looper work so both broadcasts are handled and their requests go out.
        AppRun.until(() -> true);
        Thread.sleep(1000); // both answers wait on the main looper, which handles them in one go
        // At least two more finished tasks and none active means both loads are done before the
        // markers are read.
        AppRun.until(() -> icons.getCompletedTaskCount() >= done + 2 && icons.getActiveCount() == 0);
        AppRun.until(() -> true);
        // A duplicated marker would make the list longer than HARBOUR, so equality shows each item
        // is placed once.
        assertEquals(HARBOUR, newsTitles(map));
    }

    @Test
    public void nearbyOffStopsUpdatesReloadsTodayAndRestoresTheFilters() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openMapTab();
        List<String> today = newsTitles(map);
        // If today's news already equalled HARBOUR, the reload at the end could not be told apart
        // from the nearby list.
        assertFalse(today.equals(HARBOUR));
        switchNearby(true);
        fix(32.10, 34.85);
        AppRun.until(() -> newsTitles(map).equals(HARBOUR));

        // true because the dialog opened with nearby on, as the earlier call left it.
        assertTrue(switchNearby(false));
        assertEquals(0, SharedPreferenceHelper.getInstance(app).getNearBy());
        assertTrue(filtersShown());
        // Switching off must remove the GPS listener the service had registered.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        // Equal size plus containsAll checks that today's titles came back with nothing extra, in
        // any order.
        AppRun.until(() -> newsTitles(map).containsAll(today) && newsTitles(map).size() == today.size());
    }

    @Test
    public void broadcastWithoutLocationIsIgnored() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openMapTab();
        switchNearby(true);
        // The progress view is hidden before the baseline is taken, so a later VISIBLE could only
        // come from the empty broadcast.
        AppRun.until(() -> activity.findViewById(R.id.map_progress).getVisibility() == View.GONE);
        CameraPosition before = map.getCameraPosition();
        List<String> shown = newsTitles(map);
        // An intent without EXTRA_LOCATION must leave progress, camera and markers exactly as they
        // were.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(LocationUpdatesService.ACTION_BROADCAST));
        AppRun.until(() -> true);
        assertEquals(View.GONE, activity.findViewById(R.id.map_progress).getVisibility());
        assertEquals(before, map.getCameraPosition());
        assertEquals(shown, newsTitles(map));
    }

    @Test
    public void withoutPermissionRationaleThenRequestThenDenialLeadsToTheAppSettings() {
        // No permission is granted here, unlike the other nearby tests.
        openMapTab();
        // With a rationale due, switching on shows the rationale snackbar first, and the
        // preference stays 0.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        switchNearby(true);
        assertEquals(0, SharedPreferenceHelper.getInstance(app).getNearBy());
        String rationale = app.getString(R.string.permission_rationale);
        AppRun.until(() -> shows(rationale));
        // The request recorded before the snackbar's OK; a different object afterwards proves OK
        // asked for the permission again.
        ShadowActivity.PermissionsRequest earlier = shadowOf(activity).getLastRequestedPermission();
        clickSnackbarAction(app.getString(R.string.ok));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(request != earlier);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // The denial is delivered by hand, since nothing answers the permission request in the
        // test.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The denial explanation replaces the rationale snackbar.
        AppRun.until(() -> shows(app.getString(R.string.permission_denied_explanation)) && !shows(rationale));
        clickSnackbarAction(app.getString(R.string.settings));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Settings opens this app's details page, named by its package URI.
        assertEquals("package:com.dalvoto.irtvu", settings.getDataString());
    }

    private void clickSnackbarAction(String label) {
        TextView action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        // Checking the label first makes sure the click lands on the expected snackbar's action.
        assertEquals(label, action.getText().toString());
        action.performClick();
        AppRun.until(() -> true);
    }

    /** Taps two points and picks the mode on the sheet that opens. */
    private void tapTwiceAndPick(LatLng from, LatLng to, int modeButton) {
        // Two taps in a row are what open the travel-mode sheet.
        map.clickMap(from);
        map.clickMap(to);
        // The sheet is added under the tag bottom_sheet, and its dialog shows only later, hence
        // the two waits.
        AppRun.until(() -> activity.getSupportFragmentManager().findFragmentByTag("bottom_sheet") != null);
        MapBottomSheetFragment sheet = (MapBottomSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("bottom_sheet");
        AppRun.until(() -> sheet.getDialog() != null && sheet.getDialog().isShowing());
        sheet.getDialog().findViewById(modeButton).performClick();
    }

    private Marker markerAt(LatLng point) {
        for (Marker m : map.getMarkers()) {
            // Exact LatLng equality; null comes back when no marker sits on the point.
            if (point.equals(m.getPosition())) return m;
        }
        return null;
    }

    /** The tap markers (default pins, the only markers with a hue). */
    private List<Marker> pins() {
        List<Marker> out = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            // A marker counts as a pin when its icon has a hue that is a number rather than NaN.
            if (m.getIcon() != null && !Float.isNaN(m.getIcon().getHue())) out.add(m);
        }
        return out;
    }

    @Test
    public void j16RouteBetweenTwoTapsThenThirdTapClears() {
        openMapTab();
        LatLng a = new LatLng(32.12, 34.86);
        LatLng b = new LatLng(32.28, 35.12);
        tapTwiceAndPick(a, b, R.id.walk_mode_btn);
        assertEquals(a, pins().get(0).getPosition());
        // The first tap's pin has hue 120 (BitmapDescriptorFactory.HUE_GREEN) and the second's
        // HUE_RED, so pins are checked in tap order.
        assertEquals(120f, pins().get(0).getIcon().getHue(), 0f);
        assertEquals(b, pins().get(1).getPosition());
        assertEquals(BitmapDescriptorFactory.HUE_RED, pins().get(1).getIcon().getHue(), 0f);

        // The route arrives asynchronously, as a single polyline.
        AppRun.until(() -> map.getPolylines().size() == 1);
        Polyline line = map.getPolylines().get(0);
        assertEquals(Color.RED, line.getColor());
        // Line ends are compared within 1e-5 degrees, since route points need not equal the taps
        // exactly.
        assertEquals(a.latitude, line.getPoints().get(0).latitude, 1e-5);
        assertEquals(b.longitude, line.getPoints().get(line.getPoints().size() - 1).longitude, 1e-5);
        // The marker at MapUtil.computeCentroid of the line's points is found by position, and its
        // icon must hold a drawn bitmap.
        Marker bubble = markerAt(MapUtil.computeCentroid(line.getPoints()));
        assertNotNull(bubble.getIcon().getBitmap());

        // A third tap clears the line, both pins and the centroid marker at once, with no wait
        // needed.
        map.clickMap(new LatLng(31.0, 34.0));
        assertTrue(map.getPolylines().isEmpty());
        assertTrue(pins().isEmpty());
        assertFalse(map.getMarkers().contains(bubble));
    }

    @Test
    public void routeAnsweredAfterTheMapClosesIsNotDrawn() throws InterruptedException {
        openMapTab();
        tapTwiceAndPick(new LatLng(32.12, 34.86), new LatLng(32.28, 35.12), R.id.walk_mode_btn);
        // The activity is destroyed while the route request is still pending.
        controller.pause().stop().destroy();
        Thread.sleep(1000); // the stand-in's answer waits on the main looper
        AppRun.until(() -> true);
        // The map field still refers to the old map, which must have no line drawn on it.
        assertEquals(0, map.getPolylines().size());
    }

    @Test
    public void noRouteShowsSnackbar() {
        openMapTab();
        LatLng a = new LatLng(32.12, 34.86);
        // Both taps on the same point in drive mode give no route, which is reported in a
        // snackbar.
        tapTwiceAndPick(a, a, R.id.drive_mode_btn);
        AppRun.until(() -> shows("No roads were found"));
        assertTrue(map.getPolylines().isEmpty());
    }
}
