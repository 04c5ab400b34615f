/*
 * Tests the Map tab's toolbar actions: the date picker, the milestone dialog, the filter screen
 * and the info screen. Each test starts from a MainActivity with the Map tab open, using the
 * MapTabTest helpers. Actions go through menu, which fires the toolbar item and returns the
 * activity intent it started, if any. Child activities are built from that intent, and their
 * results are fed back through receiveResult so the tab reloads. Several tests destroy a copy of a
 * screen before its requests are answered, then assert that it received no rows while a later copy
 * did.
 */
package com.dalvoto.irtvu.map;

import static com.dalvoto.irtvu.map.MapTabTest.news;
import static com.dalvoto.irtvu.map.MapTabTest.strokes;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.irtvu.*;
import com.dalvoto.irtvu.map.filter.FilterActivity;
import com.dalvoto.irtvu.map.info.InfoMapActivity;
import com.dalvoto.irtvu.standin.StandInServer;
import com.dalvoto.irtvu.util.localeUtil.LocaleHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.time.LocalDate;
import java.util.*;

/** Date and milestone filters, the filter screen, the info screen. */
@RunWith(RobolectricTestRunner.class)
public class MapFiltersTest {

    private MainActivity main;
    /**
     * Obtained only after openMapTab has waited for today's three news markers, so every test
     * starts with the default load finished.
     */
    private GoogleMap map;

    @Before
    public void setUp() {
        AppRun.freshStart();
        main = MapTabTest.start();
        map = MapTabTest.openMapTab(main);
    }

    @Test
    public void dateAndMilestoneReloadNewsAndRegions() {
        // Set before the picker opens, so the chosen day is formatted under the Arabic locale.
        LocaleHelper.setLocale(main, "ar"); // the picked day still goes out in ASCII digits
        menu(R.id.filter_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // LocalDate.parse has no formatter here, so StandInServer.date must return an ISO
        // yyyy-MM-dd string; the argument is a day offset.
        LocalDate day = LocalDate.parse(StandInServer.date(-3));
        // DatePicker months are zero-based and LocalDate months one-based: March gives
        // getMonthValue 3 and the picker receives 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Regions before that day: the coast is still green (it turned red two days ago).
        AppRun.until(() -> news(map).equals(Arrays.asList("Coastal cleanup turns into a debate", "Valley bridge reopened"))
                && map.getPolygons().size() == 5 && !strokes(map).contains("ffc62828"));

        // Kept to show that picking a milestone moves the camera.
        LatLng before = map.getCameraPosition().target;
        menu(R.id.filter_milestone); // opened and closed again before its dates come
        // Runs the pending dialog transaction now, so the fragment can be found by its tag.
        main.getSupportFragmentManager().executePendingTransactions();
        DialogFragment left = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("milestone_dialog");
        RecyclerView leftDates = left.requireView().findViewById(R.id.milestone_list);
        left.dismiss();
        main.getSupportFragmentManager().executePendingTransactions();
        RecyclerView dates = milestones(0);
        // The dismissed dialog's list stays empty even though the new dialog, built by
        // milestones(0), has all four dates.
        assertEquals(0, leftDates.getAdapter().getItemCount());
        // Picking the second date narrows the map to one news item and three regions.
        dates.getChildAt(1).performClick();
        AppRun.until(() -> news(map).equals(Collections.singletonList("Port workers meet city officials"))
                && map.getPolygons().size() == 3);
        assertNotEquals(before, map.getCameraPosition().target);
        // Reopening highlights index 1, the pick just made.
        RecyclerView again = milestones(1);
        // A long list on a short screen: one row shows at a time and scrolled-off row views serve
        // the next dates (no spare views kept: the seed has only four dates).
        again.setItemViewCacheSize(0);
        // With prefetch off, no rows are bound ahead of the scroll, so each scroll reuses exactly
        // the row view that left the screen.
        again.getLayoutManager().setItemPrefetchEnabled(false);
        int row = again.getChildAt(0).getHeight();
        // One row tall, so only one row is attached at a time.
        again.layout(0, 0, 1000, row);
        // Each scroll brings date i into a reused view. Only i == 1 may be highlighted, so a
        // reused view must drop the accent of the date it showed before.
        for (int i = 1; i < 4; i++) {
            again.scrollBy(0, row);
            assertEquals(i == 1, accent(again.findViewHolderForAdapterPosition(i).itemView));
        }
    }

    @Test
    public void filterChoiceShowsOnlyMatchingNewsAndRegions() {
        // The same FilterActivity intent builds both screen copies and later matches the result
        // back to the Map tab.
        Intent request = menu(R.id.filter_region_topical);
        // The first copy is destroyed before loading; the second loads fully, and then the first
        // is checked for rows.
        FilterActivity left = leftWhileLoading(FilterActivity.class, request);
        FilterActivity filter = filter(request);
        assertNothingCame(left, R.id.topical_list, R.id.region_list);
        // Row 1 of the topical list is Blue Union, as the checks below confirm.
        radio(filter, R.id.topical_list, 1).performClick();
        close(request, filter, R.id.apply_filter_btn);
        // Three news markers and one stroke colour: only that party's region remains.
        AppRun.until(() -> news(map).size() == 3 && strokes(map).size() == 1);
        assertTrue(news(map).stream().allMatch(t -> t.startsWith("Valley"))); // Blue Union's
        // Integer.toHexString of ARGB 0xFF1565C0 gives "ff1565c0".
        assertEquals("ff1565c0", strokes(map).first());

        // Opening the screen again restores the previous choice as the checked radio button.
        FilterActivity again = filter(menu(R.id.filter_region_topical));
        assertTrue(radio(again, R.id.topical_list, 1).isChecked());
        assertFalse(radio(again, R.id.topical_list, 0).isChecked());
        again.onBackPressed();
        closesAnimated(again);
    }

    @Test
    public void filterNeedsAChoiceResetShowsAllAndUpCloses() {
        Intent request = menu(R.id.filter_region_topical);
        FilterActivity filter = filter(request);
        // Applying with nothing chosen shows the empty-filter toast and leaves the screen open.
        filter.findViewById(R.id.apply_filter_btn).performClick();
        assertEquals(filter.getString(R.string.empty_filter), ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());
        close(request, filter, R.id.reset_filter); // all news, not only today's
        // Reset gives 12 news markers and 5 regions, against 3 news markers by default.
        AppRun.until(() -> news(map).size() == 12 && map.getPolygons().size() == 5);

        FilterActivity closing = filter(menu(R.id.filter_region_topical));
        Toolbar toolbar = closing.findViewById(R.id.toolbar);
        // Relies on the up button being the toolbar's last child view.
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick(); // up
        closesAnimated(closing);
    }

    /**
     * The screen must not finish at once. Each poll advances the main looper clock 50 ms until it
     * finishes, so the close waits on a delayed step such as an animation end.
     */
    private static void closesAnimated(FilterActivity filter) {
        assertFalse(filter.isFinishing());
        AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return filter.isFinishing();
        });
    }

    @Test
    public void infoScreenListsPartyColoursAndTypeIcons() {
        Intent request = menu(R.id.info);
        InfoMapActivity left = leftWhileLoading(InfoMapActivity.class, request);
        // Built and fully set up only after the first copy is destroyed.
        InfoMapActivity info = Robolectric.buildActivity(InfoMapActivity.class, request).setup().get();
        RecyclerView parties = info.findViewById(R.id.political_party_list);
        RecyclerView icons = info.findViewById(R.id.icons_list);
        // Waits for four party rows, all three icon rows, and the third icon's image from the
        // server.
        AppRun.until(() -> parties.getChildCount() >= 4 && icons.getChildCount() == 3
                && ((ImageView) icons.getChildAt(2).findViewById(R.id.icon_image)).getDrawable() != null);
        assertEquals(Arrays.asList("Green Alliance", "Blue Union", "Red Front", "Gold League"), AppRun.texts(parties).subList(0, 4));
        // Row 2 is Red Front; the literal includes the opaque alpha byte 0xFF.
        assertEquals(0xFFC62828, ((ColorDrawable) parties.getChildAt(2).findViewById(R.id.pp_color).getBackground()).getColor());
        assertEquals(Arrays.asList("Protest", "Meeting", "Incident"), AppRun.texts(icons));
        assertNothingCame(left, R.id.political_party_list, R.id.icons_list);
    }

    /** Opens a screen and leaves it at once: its requests are still out (no idle in between). */
    private static <T extends Activity> T leftWhileLoading(Class<T> screen, Intent request) {
        // There is no idle between lifecycle steps, so anything queued by create or resume has not
        // run when the screen is destroyed.
        return Robolectric.buildActivity(screen, request).create().start().resume().pause().stop().destroy().get();
    }

    /** The screen left while loading got none of the rows that its successor has by now. */
    private static void assertNothingCame(Activity left, int... lists) {
        for (int list : lists) {
            assertEquals(0, ((RecyclerView) left.findViewById(list)).getAdapter().getItemCount());
        }
    }

    private Intent menu(int id) {
        // performIdentifierAction returns true only if the item exists and its action was handled.
        assertTrue(main.getToolbar().getMenu().performIdentifierAction(id, 0));
        // getNextStartedActivity consumes the intent; it is null for actions that start no
        // activity, such as the date picker and milestone dialog.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the milestone dialog; only the row at lit (the last pick) is highlighted. */
    private RecyclerView milestones(int lit) {
        menu(R.id.filter_milestone);
        // Idling attaches the dialog fragment so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("milestone_dialog");
        RecyclerView dates = dialog.requireView().findViewById(R.id.milestone_list);
        AppRun.until(() -> dates.getAdapter().getItemCount() == 4); // the server's four milestones
        // The dialog's window gets no layout pass here: lay the list out as a screen would.
        dates.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        dates.layout(0, 0, 1000, dates.getMeasuredHeight());
        // Child index equals adapter position here only because all four rows are attached after
        // this layout.
        for (int i = 0; i < 4; i++) {
            assertEquals(i == lit, accent(dates.getChildAt(i)));
        }
        return dates;
    }

    /**
     * True only for a ColorDrawable of colorAccent; any other background, or none, counts as not
     * highlighted.
     */
    private boolean accent(View row) {
        Object bg = row.getBackground();
        return bg instanceof ColorDrawable && ((ColorDrawable) bg).getColor() == main.getColor(R.color.colorAccent);
    }

    private static FilterActivity filter(Intent request) {
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request).setup().get();
        RecyclerView parties = filter.findViewById(R.id.topical_list);
        RecyclerView countries = filter.findViewById(R.id.region_list);
        // At least four party rows and exactly two region rows mark the screen as loaded.
        AppRun.until(() -> parties.getChildCount() >= 4 && countries.getChildCount() == 2);
        return filter;
    }

    private static RadioButton radio(FilterActivity filter, int list, int position) {
        // The index is a child index, valid only because the waited-for rows are attached.
        return ((RecyclerView) filter.findViewById(list)).getChildAt(position).findViewById(R.id.radio_btn);
    }

    /** Presses apply or reset and hands the result back to the Map tab. */
    private void close(Intent request, FilterActivity filter, int button) {
        filter.findViewById(button).performClick();
        assertTrue(filter.isFinishing());
        // Hands the finished screen's result code and intent to MainActivity, as the system would
        // on return.
        shadowOf(main).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }
}
