/*
 * Robolectric tests of the settings screen: font size, country, language and notification
 * switches. Each test starts from freshStart, and openSettings walks from the main screen through
 * the account screen to settings using the intents each screen records. Font and language picks
 * finish settings and start MainActivity in a cleared task, which relaunch checks; a country pick
 * or reset goes through RestartAppActivity instead, which restart follows. Either way the next
 * main screen is built from that intent so the test can see the pick take effect. The notification
 * tests put the Firebase SDK back into its process-start state and read its queued topic
 * operations from the SDK's own preferences file.
 */
package com.dalvoto.irtvu.account;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.irtvu.AppRun;
import com.dalvoto.irtvu.MainActivity;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.RestartAppActivity;
import com.dalvoto.irtvu.account.notifications.NotificationActivity;
import com.dalvoto.irtvu.util.SharedPreferenceHelper;
import com.dalvoto.irtvu.util.fontUtil.FontStyle;
import com.dalvoto.irtvu.util.fontUtil.Preferences;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SharedPreferenceHelper prefs;

    @Before
    public void setUp() {
        // Taken after freshStart has dropped the static instance, so the helper is created fresh
        // for this test.
        prefs = SharedPreferenceHelper.getInstance(AppRun.freshStart());
    }

    /** A real font pick (not opening, not the shown one) is saved, restarts and applies. */
    @Test
    public void fontPickIsSavedAndAppliedAfterTheRestart() {
        SettingsActivity settings = openSettings();
        Spinner spinner = settings.findViewById(R.id.font_picker);
        // Medium is what Preferences returns before any pick, so the spinner opens on it.
        assertEquals(FontStyle.Medium, spinner.getSelectedItem());
        // The two-argument form: Robolectric's one-argument setSelection calls the listener itself.
        spinner.setSelection(FontStyle.Medium.ordinal(), false);
        idle();
        // Re-selecting the style already shown starts nothing.
        assertNull(shadowOf(settings).getNextStartedActivity());
        spinner.setSelection(FontStyle.Large.ordinal(), false);
        // A different style saves it and finishes settings.
        AppRun.until(settings::isFinishing);
        assertEquals(FontStyle.Large, new Preferences(settings).getFontStyle());

        // Building the main screen from the relaunch intent is what applies the new style to its
        // inflated rows.
        RecyclerView news = launch(MainActivity.class, relaunch(settings)).findViewById(R.id.news_recycler);
        AppRun.until(() -> news.getChildCount() > 0);
        // Large: 22sp titles (22px at mdpi).
        assertEquals(22f, news.getChildAt(0).<TextView>findViewById(R.id.news_title).getTextSize(), 0.01f);
    }

    /** The server's countries; a pick is saved, the app restarts into it. */
    @Test
    public void countryPickRestartsIntoThatCountry() {
        SettingsActivity settings = openSettings();
        View dialog = countries(settings);
        // The dialog title, the server's two countries and the reset entry; the reset entry sits
        // outside the list, which holds only the two countries.
        assertEquals(asList("Choose country", "Northland", "Southland", "Reset country"), AppRun.texts(dialog));
        // Row 1 is Southland, which is saved as "2".
        dialog.<RecyclerView>findViewById(R.id.country_list).getChildAt(1).performClick();
        assertEquals("2", prefs.getSelectedCountry());

        MainActivity main = restart(settings);
        RecyclerView news = main.findViewById(R.id.news_recycler);
        AppRun.until(() -> news.getAdapter().getItemCount() > 0);
        // Four news items for the chosen country.
        assertEquals(4, news.getAdapter().getItemCount());
        GoogleMap[] map = new GoogleMap[1];
        // Fragment index 1 is taken to be the Map tab, following the tab order News, Map,
        // Featured.
        Fragment mapTab = main.getSupportFragmentManager().getFragments().get(1);
        ((SupportMapFragment) mapTab.getChildFragmentManager().findFragmentById(R.id.map_fragment))
                .getMapAsync(ready -> map[0] = ready);
        // The map arrives asynchronously and its polygons after that, so both are awaited; two are
        // expected.
        AppRun.until(() -> map[0] != null && !map[0].getPolygons().isEmpty());
        assertEquals(2, map[0].getPolygons().size());
    }

    /** A country dialog closed before the countries arrive gets none of them. */
    @Test
    public void countryDialogClosedBeforeTheAnswerGetsNothing() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.country_picker).performClick();
        // Runs the pending transaction so the dialog fragment and its view exist before they are
        // looked up by tag.
        settings.getSupportFragmentManager().executePendingTransactions();
        DialogFragment closed = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("country_dialog");
        // The list is kept before dismissing so that it can be inspected after its dialog is gone.
        RecyclerView list = closed.getView().findViewById(R.id.country_list);
        closed.dismiss();
        settings.getSupportFragmentManager().executePendingTransactions();
        // The second dialog's list filling with its two rows shows that the server's answer has
        // arrived, so the closed dialog's list has had its chance to receive it.
        countries(settings); // the next dialog's countries arrive
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Country reset: country cleared; RestartAppActivity brings the main screen back. */
    @Test
    public void resetClearsTheCountryAndRestartsTheMainScreen() {
        countries(openSettings()).<RecyclerView>findViewById(R.id.country_list).getChildAt(1).performClick();
        // A country is already saved by this point; settings is then built again directly, since
        // the first pick finished the first instance.
        SettingsActivity settings = launch(SettingsActivity.class, null);
        countries(settings).findViewById(R.id.reset_filter).performClick();
        // Reset clears the saved country to null rather than to an empty string.
        assertNull(prefs.getSelectedCountry());
        RecyclerView news = restart(settings).findViewById(R.id.news_recycler);
        AppRun.until(() -> AppRun.texts(news).contains("Harbour rally draws large crowd"));
    }

    /** The language row's dialog; a pick is saved and shows on the next start, right to left for ar and fa. */
    @Test
    public void languagePickAppliesOnTheNextStart() {
        SettingsActivity settings = openSettings();
        View dialog = languages(settings);
        // Rows 0, 1 and 2 are English, Arabic and Persian; pickLanguage is given those indexes
        // below.
        assertEquals(asList("Choose language", "English", "Arabic", "Persian"), AppRun.texts(dialog));
        MainActivity main = pickLanguage(settings, dialog, 1);
        // With Arabic picked, the tabs carry that language's labels and the window lays out right
        // to left.
        assertEquals(asList("الأخبار", "الخريطة", "المميزة"), AppRun.texts(main.findViewById(R.id.tabs)));
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getWindow().getDecorView().getLayoutDirection());

        settings = openSettings();
        // Settings opened anew also shows a text in the chosen language.
        assertTrue(AppRun.texts(settings.findViewById(android.R.id.content)).contains("اللغة"));
        main = pickLanguage(settings, languages(settings), 2);
        Configuration config = main.getResources().getConfiguration();
        // The restarted screen's configuration carries the "fa" locale.
        assertEquals("fa", config.getLocales().get(0).getLanguage());
        assertEquals(asList("اخبار", "نقشه", "برگزیده"), AppRun.texts(main.findViewById(R.id.tabs)));
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getWindow().getDecorView().getLayoutDirection());

        settings = openSettings();
        main = pickLanguage(settings, languages(settings), 0);
        assertEquals(asList("News", "Map", "Featured"), AppRun.texts(main.findViewById(R.id.tabs)));
        // Back to English, the labels return and the direction becomes left to right.
        assertEquals(View.LAYOUT_DIRECTION_LTR, main.getWindow().getDecorView().getLayoutDirection());
    }

    /** Notifications: master switch from the saved state, a switch per party, topics subscribed. */
    @Test
    public void notificationSwitchesAreSavedAndSubscribed() {
        NotificationActivity screen = openNotifications();
        Switch master = screen.findViewById(R.id.switch_notification);
        // The switch starts from the saved state, which is off after freshStart.
        assertFalse(master.isChecked());
        assertEquals(asList("All notifications", "Green Alliance", "Blue Union", "Red Front", "Gold League"),
                AppRun.texts(screen.findViewById(android.R.id.content)).subList(0, 5));

        master.performClick();
        idle();
        // Turning the master on checks all four party rows shown.
        assertEquals(asList(true, true, true, true), parties(screen));
        assertEquals(1, prefs.getChildFcmTopics("11")); // the last of the 11, below the rows shown
        // Each "S!" entry is the topic name after the prefix; the master's switch-on queues topics
        // 0 to 4 and 11.
        AppRun.until(() -> topicOperations().containsAll(asList("S!0", "S!1", "S!2", "S!3", "S!4", "S!11")));
        // A new screen reads the saved state back, so its master starts checked.
        assertTrue(launch(NotificationActivity.class, null).<Switch>findViewById(R.id.switch_notification).isChecked());
    }

    /** Notification rules: a party off turns the master off, keeping the others; the master off clears all. */
    @Test
    public void partyOffTurnsTheMasterOffAndKeepsTheOthers() {
        NotificationActivity screen = openNotifications();
        Switch master = screen.findViewById(R.id.switch_notification);
        master.performClick();
        idle();
        party(screen, 1).performClick();
        idle();
        assertFalse(master.isChecked());
        assertEquals(asList(true, false, true, true), parties(screen));
        // Row 1 maps to topic "2": it is saved as 0, the master (topic 0) is saved as 0, and row
        // 0's topic "1" stays 1.
        assertEquals(asList(0, 1, 0), asList(prefs.getGlobalFcmTopic(),
                prefs.getChildFcmTopics("1"), prefs.getChildFcmTopics("2")));
        // Only the switched-off party and the master are queued with "U!"; topic "1" is never
        // queued for that.
        AppRun.until(() -> topicOperations().containsAll(asList("U!2", "U!0")));
        assertFalse(topicOperations().contains("U!1"));

        // On and then off again: turning the master off unchecks every party.
        master.performClick();
        master.performClick();
        idle();
        assertEquals(asList(false, false, false, false), parties(screen));

        master.performClick(); // and a party tapped before the list is drawn again
        // Party 2 is tapped before the looper idles, and the assertion below expects all four
        // still checked after the redraw.
        party(screen, 2).performClick();
        idle();
        assertEquals(asList(true, true, true, true), parties(screen));
    }

    private static View languages(SettingsActivity settings) {
        // Three rows, one for each language.
        return openDialog(settings, R.id.language_picker, "lang_dialog", R.id.change_lang_list, 3);
    }

    /** Taps a row of the language dialog; the main screen that the restart opens. */
    private static MainActivity pickLanguage(SettingsActivity settings, View dialog, int row) {
        dialog.<RecyclerView>findViewById(R.id.change_lang_list).getChildAt(row).performClick();
        AppRun.until(settings::isFinishing);
        // Settings finishes on a pick; the main screen is built from the relaunch intent it
        // started.
        return launch(MainActivity.class, relaunch(settings));
    }

    /** The launch intent a font or language pick starts: in a cleared task, so no older screen stays. */
    private static Intent relaunch(SettingsActivity settings) {
        Intent intent = next(settings, MainActivity.class);
        // Only the CLEAR_TASK bit is masked out and checked, so other flags may be set as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }


    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // A null intent builds the activity with Robolectric's default launch intent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity from, Class<? extends Activity> expected) {
        // Takes the intent off the queue, so calling this twice for one start finds nothing the
        // second time.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static SettingsActivity openSettings() {
        MainActivity main = launch(MainActivity.class, null);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_account));
        AccountActivity account = launch(AccountActivity.class, next(main, AccountActivity.class));
        account.findViewById(R.id.settings_btn).performClick();
        return launch(SettingsActivity.class, next(account, SettingsActivity.class));
    }

    /** Taps a row; the dialog's view once its list shows the rows. */
    private static View openDialog(SettingsActivity settings, int row, String tag, int list, int rows) {
        settings.findViewById(row).performClick();
        // Rows come from the server, so the wait is for the dialog, its view and its full count of
        // rows.
        AppRun.until(() -> {
            Fragment dialog = settings.getSupportFragmentManager().findFragmentByTag(tag);
            return dialog != null && dialog.getView() != null
                    && dialog.getView().<RecyclerView>findViewById(list).getChildCount() == rows;
        });
        return settings.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static View countries(SettingsActivity settings) {
        // Two rows, the server's countries; the reset entry is not in this list.
        return openDialog(settings, R.id.country_picker, "country_dialog", R.id.country_list, 2);
    }

    private static MainActivity restart(SettingsActivity settings) {
        AppRun.until(settings::isFinishing);
        // RestartAppActivity in turn starts MainActivity, and that intent is followed to build the
        // main screen.
        RestartAppActivity restart = launch(RestartAppActivity.class, next(settings, RestartAppActivity.class));
        return launch(MainActivity.class, next(restart, MainActivity.class));
    }

    /** Firebase as at a process start (no earlier SDK state, the manifest's provider made). */
    private static NotificationActivity openNotifications() {
        // Drops FirebaseApp instances and the messaging SDK's static TopicsStore reference left by
        // earlier tests, then creates the init provider the way the manifest would at process
        // start.
        FirebaseApp.clearInstancesForTest();
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(SettingsTest.class.getClassLoader(),
                "com.google.firebase.messaging.TopicsStore"), "topicsStoreWeakReference", null);
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        SettingsActivity settings = openSettings();
        // The settings notification switch opens the notification screen rather than toggling in
        // place.
        settings.findViewById(R.id.switch_notification).performClick();
        NotificationActivity screen = launch(NotificationActivity.class, next(settings, NotificationActivity.class));
        // The list holds more topics than are drawn, so the wait is for at least the first four
        // rows.
        AppRun.until(() -> screen.<RecyclerView>findViewById(R.id.notification_list).getChildCount() >= 4);
        return screen;
    }

    private static Switch party(NotificationActivity screen, int row) {
        // Row is a child index among the laid-out rows, not an adapter position.
        return screen.<RecyclerView>findViewById(R.id.notification_list).getChildAt(row)
                .findViewById(R.id.switch_pp_notification);
    }

    private static List<Boolean> parties(NotificationActivity screen) {
        return asList(party(screen, 0).isChecked(), party(screen, 1).isChecked(),
                party(screen, 2).isChecked(), party(screen, 3).isChecked());
    }

    /** The real SDK's queue of topic operations ("S!topic" / "U!topic"). */
    private static List<String> topicOperations() {
        // With nothing queued, the default "" splits into a single empty entry.
        return asList(RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.appid", 0)
                .getString("topic_operation_queue", "").split(","));
    }
}
