/*
 * UI tests for the featured tab of MainActivity. setUp resets the app, selects the third tab, and
 * polls with AppRun.until until the featured grid exists and has at least two rows, so every test
 * starts on a populated grid. The tests then check grid content and span, and opening a party's
 * map fragment over the activity content. They also check that a grid abandoned before its list
 * arrives stays empty, and that recycled cells for a party without a picture show a square of its
 * colour.
 */
package com.dalvoto.irtvu.featured;

import static com.dalvoto.irtvu.AppRun.texts;
import static com.dalvoto.irtvu.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.irtvu.AppRun;
import com.dalvoto.irtvu.MainActivity;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.map.MapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Featured tab from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedTabTest {

    private MainActivity main;
    private RecyclerView grid;

    @Before
    public void start() {
        AppRun.freshStart();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        until(() -> main.findViewById(R.id.featured_recycler) != null);
        grid = main.findViewById(R.id.featured_recycler);
        // At least two attached children are needed because the tests read child positions 0 and
        // 1.
        until(() -> grid.getChildCount() >= 2);
    }

    /**
     * The index is a child index among attached rows, not an adapter position, so it must be
     * within getChildCount.
     */
    private ImageView square(int position) {
        return grid.getChildAt(position).findViewById(R.id.square_image);
    }

    @Test
    public void gridOfFeaturedPartiesOpensThePartysMap() {
        assertEquals(Arrays.asList("Green Alliance", "Blue Union"), texts(grid).subList(0, 2));
        assertEquals(9, grid.getAdapter().getItemCount()); // the featured ones of 11
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        until(() -> square(0).getDrawable() != null); // its picture from the server

        grid.getChildAt(0).performClick();
        // The map fragment is placed in android.R.id.content over the activity, so it is looked up
        // there rather than in the pager.
        until(() -> main.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MapFragment);
        Fragment screen = main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) screen.getView().getBackground()).getColor()); // hides the tabs
        // A one-element holder lets the async callback return the map; the wait below then polls
        // until the markers and polygon are drawn.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.map_fragment))
                .getMapAsync(m -> map[0] = m);
        // Five markers are one label plus four news items; the single polygon is the chosen
        // party's region.
        until(() -> map[0] != null && map[0].getMarkers().size() == 5 && map[0].getPolygons().size() == 1);
        List<String> news = new ArrayList<>();
        for (Marker m : map[0].getMarkers()) news.add(m.getTitle()); // the first is the fixed label
        // Compared in order, so the first marker from getMarkers must be the one with a null
        // title.
        assertEquals(Arrays.asList(null, "Harbour rally draws large crowd", "Farmers march across the southern plain",
                "Hill road incident under review", "Plain towns protest new tax"), news);
        assertEquals(Color.parseColor("#2E7D32"), map[0].getPolygons().get(0).getStrokeColor());
        assertEquals(new LatLng(31.25, 34.40), map[0].getCameraPosition().target);
        // Zoom is compared with zero tolerance, so it must be exactly 7.
        assertEquals(7f, map[0].getCameraPosition().zoom, 0f);

        main.onBackPressed(); // back to the grid
        // After back, the content container holds no fragment and the grid shows again.
        until(() -> main.getSupportFragmentManager().findFragmentById(android.R.id.content) == null);
    }

    @Test
    public void tabLeftBeforeTheListArrivesGetsNothing() {
        TabLayout tabs = main.findViewById(R.id.tabs);
        tabs.getTabAt(0).select();
        // Leaving the tab and returning creates a fresh grid; left keeps a reference to it so it
        // can be checked after it is discarded.
        tabs.getTabAt(2).select(); // a new grid asks for the list
        RecyclerView left = main.findViewById(R.id.featured_recycler);
        tabs.getTabAt(0).select(); // and is gone before the answer
        tabs.getTabAt(2).select();
        // The wait ends only once a different grid has all nine items. By then the answer to the
        // abandoned request has had time to arrive.
        until(() -> {
            RecyclerView shown = main.findViewById(R.id.featured_recycler);
            return shown != null && shown != left && shown.getAdapter().getItemCount() == 9;
        });
        // The abandoned grid must not be filled by its late response.
        assertEquals(0, left.getAdapter().getItemCount());
    }

    @Test
    public void partyWithoutPictureShowsSquareOfItsColour() {
        until(() -> square(0).getDrawable() != null);
        grid.scrollToPosition(8); // to the end and back: cells that showed pictures are reused
        // Waiting until position 8 is bound ensures the earlier cells were recycled before
        // scrolling back.
        until(() -> grid.findViewHolderForAdapterPosition(8) != null);
        grid.scrollToPosition(0);
        until(() -> grid.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is Blue Union, which has no picture. Its cell must show the party colour as
        // background with no image, so a reused cell must drop the old drawable.
        ImageView blue = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.square_image);
        assertEquals(Color.parseColor("#1565C0"), ((ColorDrawable) blue.getBackground()).getColor());
        assertNull(blue.getDrawable());
        // A positive width keeps the square check from passing on a zero-sized view.
        assertTrue(blue.getWidth() > 0);
        assertEquals(blue.getWidth(), blue.getHeight());
    }
}
