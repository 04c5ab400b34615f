/*
 * Tests the Map tab inside MainActivity and the separate MapActivity opened from news details. It
 * checks camera, markers, polygons, info-window clicks, the satellite and normal toggle, and place
 * search. The static helpers start, openMapTab, news and strokes are shared with MapFiltersTest.
 * openMapTab switches the pager, fetches the GoogleMap asynchronously, cancels every activity the
 * tab launched, and waits for three news markers. News markers are recognised by an Integer tag of
 * zero or more; polygons are compared as a sorted set of hex stroke colours, so order and
 * duplicates are ignored.
 */
package com.dalvoto.irtvu.map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvoto.irtvu.*;
import com.dalvoto.irtvu.map.alternatemap.MapActivity;
import com.dalvoto.irtvu.news.details.NewsDetailsActivity;
import com.dalvoto.irtvu.news.model.NewsResponse;
import com.google.android.gms.location.places.ui.SupportPlaceAutocompleteFragment;
import com.google.android.gms.maps.*;
import com.google.android.gms.maps.model.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

/** The Map tab and the map opened from news details. */
@RunWith(RobolectricTestRunner.class)
public class MapTabTest {

    /**
     * Title of today's news item, used to find its marker.
     */
    private static final String TODAY = "Valley council meets on water rights";

    @Before
    public void setUp() {
        AppRun.freshStart();
    }

    @Test
    public void mapTabShowsDefaultViewLabelsNewsAndRegions() {
        GoogleMap map = openMapTab(start());
        AppRun.until(() -> marker(map, "Old Port") != null);
        // camera() fixes tilt at 30 and bearing at 0, so the whole CameraPosition, tilt included,
        // must match.
        assertEquals(camera(31.70, 34.85, 7.5f), map.getCameraPosition());
        assertEquals(new LatLng(31.02, 34.80), map.getMarkers().get(0).getPosition()); // the fixed label
        assertEquals(R.drawable.ic_map_location, marker(map, "Central Station").getIcon().getResourceId());
        assertEquals("", marker(map, "Lighthouse").getSnippet()); // not the details of the label before it
        // Old Port's image and the news icons come from the server: without them no marker is placed.
        assertEquals(Arrays.asList(TODAY, "Harbour rally draws large crowd", "Road closed after incident at the desert gate"), news(map));
        // The latest region of each place in its party's colour; the Hills have no party: black.
        assertEquals(new TreeSet<>(Arrays.asList("ff000000", "ff1565c0", "ff2e7d32", "ffc62828", "fff9a825")), strokes(map));
        // Valley says "1"; Desert Gate has a midpoint but says "0".
        assertEquals(R.drawable.ic_midpoint, marker(map, "Valley").getIcon().getResourceId());
        // Desert Gate gets no midpoint marker at all.
        assertNull(marker(map, "Desert Gate"));
    }

    @Test
    public void mapTabInfoWindowTypeToggleAndPlaceSearch() {
        MainActivity main = start();
        GoogleMap map = openMapTab(main);
        // A label's info window starts nothing; a news marker's opens details with that item's
        // JSON in "data".
        map.clickInfoWindow(marker(map, "Valley"));
        assertNull(shadowOf(main).getNextStartedActivity());
        map.clickInfoWindow(marker(map, TODAY));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getStringExtra("data").contains(TODAY));
        typeToggleAndPlaceSearch(map, mapTab(main).getChildFragmentManager());
    }

    @Test
    public void detailsMapButtonOpensMapOnTheItem() {
        MainActivity main = start();
        RecyclerView list = main.findViewById(R.id.news_recycler);
        AppRun.until(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // Details are built from the intent that MainActivity started when the first news row was
        // clicked.
        Activity details = Robolectric.buildActivity(NewsDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        details.findViewById(R.id.show_map).performClick();
        Intent show = shadowOf(details).getNextStartedActivity();
        // Created but not started, so the map callback is registered before the fragment can
        // deliver the map.
        ActivityController<MapActivity> left = Robolectric.buildActivity(MapActivity.class, show).create();
        GoogleMap[] leftMap = {null};
        ((SupportMapFragment) left.get().getSupportFragmentManager().findFragmentById(R.id.map_fragment)).getMapAsync(m -> leftMap[0] = m);
        left.start().resume();
        // Runs one message at a time so the activity can be stopped right after the map is ready,
        // before any answer arrives.
        while (leftMap[0] == null) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // up to onMapReady, which sends the requests
        }
        left.pause().stop().destroy(); // left while its requests are out
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, show).setup().get();
        GoogleMap map = map(activity.getSupportFragmentManager());
        // Zoom 15 means the camera has moved to the item; five news markers mean the activity's
        // load is complete.
        AppRun.until(() -> marker(map, "Old Port") != null && map.getCameraPosition().zoom == 15f && news(map).size() == 5);
        assertEquals(camera(32.30, 35.15, 15f), map.getCameraPosition());
        // Tag 0 is the index of today's item in the news list.
        assertEquals(Integer.valueOf(0), marker(map, TODAY).getTag()); // with its icon from the server
        assertTrue(map.getPolygons().size() == 5 && strokes(map).contains("ff000000"));
        map.clickInfoWindow(marker(map, "Harbour rally draws large crowd"));
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("data").contains("Harbour rally"));
        assertTrue(((Toolbar) activity.findViewById(R.id.action_bar)).getMenu().performIdentifierAction(R.id.info, 0));
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("InfoMapActivity"));
        typeToggleAndPlaceSearch(map, activity.getSupportFragmentManager());
        // The abandoned map got no regions from its late responses.
        assertEquals(0, leftMap[0].getPolygons().size());
    }

    @Test
    public void typeAndPlaceBeforeTheMapIsReadyShowMapNotReady() {
        // The map arrives on a later main-looper message, as a slow-loading map would.
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).create().start().resume().get();
        activity.findViewById(R.id.sat_view).performClick();
        assertEquals("The map is not ready yet", ShadowToast.getTextOfLatestToast());
        ((SupportPlaceAutocompleteFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.place_autocomplete_fragment1)).enterPlace("Town@31.5,34.9");
        // Two toasts in total: one from the toggle and one from the place entry.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void newsArrivingBeforeTheMapIsReadyShowsMapNotReady() {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).create().get();
        // Called before start, so the map cannot be ready yet.
        activity.getItNewsOnMap(new NewsResponse(new ArrayList<>()));
        assertEquals("The map is not ready yet", ShadowToast.getTextOfLatestToast());
    }

    private static void typeToggleAndPlaceSearch(GoogleMap map, FragmentManager fm) {
        View root = fm.findFragmentById(R.id.map_fragment).requireView().getRootView();
        root.findViewById(R.id.sat_view).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        root.findViewById(R.id.normal_view).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        SupportPlaceAutocompleteFragment search = (SupportPlaceAutocompleteFragment) fm.findFragmentById(R.id.place_autocomplete_fragment1);
        search.enterPlace("Town@31.5,34.9");
        // A found place moves the camera to its coordinates at zoom 7.
        assertEquals(camera(31.5, 34.9, 7f), map.getCameraPosition());
        search.enterPlace("nowhere");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Place selection failed: No place matches"));
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Selects the Map tab, dismisses the location prompt as a user may, and waits for today's news. */
    static GoogleMap openMapTab(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        GoogleMap map = map(mapTab(main).getChildFragmentManager());
        // Consumes every activity the tab started, such as the location prompt, and answers each
        // with RESULT_CANCELED and no data.
        for (Intent ask; (ask = shadowOf(main).getNextStartedActivity()) != null; ) {
            shadowOf(main).receiveResult(ask, Activity.RESULT_CANCELED, null);
        }
        // Today's load gives three news markers.
        AppRun.until(() -> news(map).size() == 3);
        return map;
    }

    private static Fragment mapTab(MainActivity main) {
        // Null when no MapFragment is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MapFragment) return f;
        return null;
    }

    private static GoogleMap map(FragmentManager fm) {
        GoogleMap[] map = {null};
        ((SupportMapFragment) fm.findFragmentById(R.id.map_fragment)).getMapAsync(m -> map[0] = m);
        // The map is delivered through a callback, so this polls until it is set.
        AppRun.until(() -> map[0] != null);
        return map[0];
    }

    private static CameraPosition camera(double lat, double lng, float zoom) {
        return new CameraPosition(new LatLng(lat, lng), zoom, 30f, 0f);
    }

    private static Marker marker(GoogleMap map, String title) {
        // Returns the first match. The title argument is the receiver of equals, so markers with a
        // null title are skipped safely.
        for (Marker m : map.getMarkers()) if (title.equals(m.getTitle())) return m;
        return null;
    }

    /** Titles of the news markers (tagged with their list index). */
    static List<String> news(GoogleMap map) {
        List<String> out = new ArrayList<>();
        // Markers with no tag, a non-Integer tag or a negative one, such as labels, are not
        // counted as news.
        for (Marker m : map.getMarkers()) if (m.getTag() instanceof Integer && (Integer) m.getTag() >= 0) out.add(m.getTitle());
        return out;
    }

    static TreeSet<String> strokes(GoogleMap map) {
        TreeSet<String> out = new TreeSet<>();
        // For example, a stroke of 0xFF1565C0 becomes "ff1565c0"; the TreeSet sorts the colours
        // and drops duplicates.
        for (Polygon p : map.getPolygons()) out.add(Integer.toHexString(p.getStrokeColor()));
        return out;
    }
}
