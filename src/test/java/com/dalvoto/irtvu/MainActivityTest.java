/*
 * Robolectric check of the launcher screen, started on a reset app: it reads the tab strip's
 * labels and follows the account menu item. The account screen is not built here; only the intent
 * that the menu item records is inspected.
 */
package com.dalvoto.irtvu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvoto.irtvu.account.AccountActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Gives every run the server's seed data and drops the app's static preference holder, so
        // no sign-in or saved choice carries over from an earlier test.
        AppRun.freshStart();
    }

    /** The launcher shows the News, Map and Featured tabs and leads to the account screen. */
    @Test
    public void showsTheThreeTabsAndOpensTheAccount() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // The order is part of the check: index 0 to 2 must read News, Map and Featured.
        assertEquals(3, tabs.getTabCount());
        assertEquals("News", tabs.getTabAt(0).getText().toString());
        assertEquals("Map", tabs.getTabAt(1).getText().toString());
        assertEquals("Featured", tabs.getTabAt(2).getText().toString());

        // Robolectric only records the started intent rather than creating the activity, so the
        // target class name is compared instead.
        shadowOf(activity).clickMenuItem(R.id.action_account);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), started.getComponent().getClassName());
    }
}
