/*
 * Robolectric tests of the account flows: e-mail, Facebook and Twitter log-in, sign-up, log-out
 * and the favourites list. Screens do not chain on their own here, so next() takes the intent that
 * the previous screen recorded and builds the activity it names, letting a test walk the flow one
 * screen at a time. Network answers come from the local test server and are awaited with until(),
 * which idles the main looper. Which buttons a screen offers is read as its list of visible texts
 * in layout order, and the signed-in user is read back from SharedPreferenceHelper.
 */
package com.dalvoto.irtvu.account;

import static com.dalvoto.irtvu.AppRun.texts;
import static com.dalvoto.irtvu.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.irtvu.AppRun;
import com.dalvoto.irtvu.MainActivity;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.favorite.FavoriteActivity;
import com.dalvoto.irtvu.login.LoginActivity;
import com.dalvoto.irtvu.news.details.NewsDetailsActivity;
import com.dalvoto.irtvu.signup.SignUpActivity;
import com.dalvoto.irtvu.util.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // Every test starts from the seed data, whose only user has id 1, so ids given to new
        // accounts below are predictable.
        AppRun.freshStart();
    }

    /**
     * Goes through the main screen's options item, so the account screen receives the intent that
     * the menu actually builds.
     */
    private static AccountActivity openAccount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_account));
        return next(main, AccountActivity.class);
    }

    private static AccountActivity account() {
        // Built without an intent; after signIn the tests build a new one instead of reusing an
        // earlier instance, and check the signed-in layout on that one.
        return Robolectric.buildActivity(AccountActivity.class).setup().get();
    }

    /** Builds what the activity started last, checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The intent is taken off Robolectric's queue, so each start can be followed only once;
        // passing it on hands the new screen whatever extras the caller set.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> screen(Activity activity) {
        // Starting at the decor view also takes in the toolbar, which is why the title "Account"
        // ends each list of screen texts.
        return texts(activity.getWindow().getDecorView());
    }

    private static String user() {
        SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        // Id and name joined by a space: signed out both are empty and this gives " ", while the
        // seed user gives "1 Test User".
        return prefs.getUserId() + " " + prefs.getUserName();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Account signed out, then signed in; share and settings. */
    @Test
    public void accountScreenFollowsSignIn() {
        AccountActivity account = openAccount();
        // Signed out, the screen offers only log-in, settings and share.
        assertEquals(Arrays.asList("Log in", "Settings", "Share the app", "Account"), screen(account));
        click(account, R.id.share_app_btn);
        // Share goes through the system chooser, so only the chooser action is checked, not the
        // share target.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(account).getNextStartedActivity().getAction());
        click(account, R.id.settings_btn);
        next(account, SettingsActivity.class);

        AppRun.signIn();
        // After sign-in the first button reads "Log out" and the favourites entry appears above
        // settings.
        assertEquals(Arrays.asList("Log out", "Favorite news", "Settings", "Share the app", "Account"),
                screen(account()));
    }

    /** Log-in: wrong password (server's message), then signed in and back to Account. */
    @Test
    public void logInWithEmail() {
        AccountActivity account = account();
        click(account, R.id.login_btn);
        LoginActivity login = next(account, LoginActivity.class);
        type(login, R.id.login_email, "user@example.com");
        type(login, R.id.login_password, "wrong");
        click(login, R.id.email_login_btn);
        // The toast carries the server's message; nothing is saved, so the user still reads " ".
        until(() -> "Wrong e-mail or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(" ", user());

        type(login, R.id.login_password, "secret");
        click(login, R.id.email_login_btn);
        // A successful log-in finishes the log-in screen, which then starts the account screen
        // checked below.
        until(login::isFinishing);
        assertEquals("1 Test User", user());
        assertEquals("Log out", screen(next(login, AccountActivity.class)).get(0));
    }

    /** Log-in with Facebook and Twitter through the app's server. */
    @Test
    public void logInWithFacebookAndTwitter() {
        // Both social log-ins share one server state: the Facebook user is created as id 2 after
        // the seed's user 1, and the Twitter user next as id 3.
        String[] users = {"2 Facebook Stand-in User", "3 twitter_standin"};
        int[] buttons = {R.id.facebook_login_btn, R.id.twitter_login_btn};
        for (int i = 0; i < 2; i++) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            click(login, buttons[i]);
            until(login::isFinishing);
            assertEquals(users[i], user());
        }
    }

    /** Sign-up: empty field and taken e-mail refused; a new account signs in. */
    @Test
    public void signUpFromLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.sign_up_link);
        // Peeked before next() takes the intent off the queue, because receiveResult needs the
        // same request intent later on.
        Intent request = shadowOf(login).peekNextStartedActivityForResult().intent;
        SignUpActivity signUp = next(login, SignUpActivity.class);
        type(signUp, R.id.sign_up_name, "New User");
        type(signUp, R.id.sign_up_email, "user@example.com");
        click(signUp, R.id.sign_up_btn);
        // Checked at once without until(), so the empty-password refusal happens before any
        // network call.
        assertEquals("Please fill in your name, e-mail and password", ShadowToast.getTextOfLatestToast());

        type(signUp, R.id.sign_up_password, "pw");
        click(signUp, R.id.sign_up_btn);
        // The seed user's e-mail, so the server refuses it.
        until(() -> "E-mail already taken".equals(ShadowToast.getTextOfLatestToast()));

        type(signUp, R.id.sign_up_email, "new@example.com");
        click(signUp, R.id.sign_up_btn);
        until(signUp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        // The new account gets id 2, the next after the seed user.
        assertEquals("2 New User", user());
        // Only once RESULT_OK is delivered does the log-in screen go on to the account screen.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("Log out", screen(next(login, AccountActivity.class)).get(0));
    }

    @Test
    public void logOut() {
        AppRun.signIn();
        AccountActivity account = account();
        // When signed in, the same button logs out; the user is cleared synchronously, with no
        // wait.
        click(account, R.id.login_btn);
        assertEquals(" ", user());
        // Compared as a whole, so CLEAR_TOP must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next(account, LoginActivity.class).getIntent().getFlags());
    }

    /** Favourites: unlike removes the row here and on the server; a tap opens details. */
    @Test
    public void favouritesScreen() {
        AppRun.signIn();
        AccountActivity account = account();
        click(account, R.id.favorite_btn);
        FavoriteActivity favorites = next(account, FavoriteActivity.class);
        RecyclerView list = favorites.findViewById(R.id.favorite_list);
        // The two favourites come from the server, so the wait is for both rows to be laid out.
        until(() -> list.getChildCount() == 2);
        assertEquals("Valley bridge reopened", texts(list.getChildAt(0)).get(0));

        list.getChildAt(0).findViewById(R.id.favorite).performClick();
        // The confirmation is looked for among the screen's views rather than as a toast.
        until(() -> screen(favorites).contains("Removed from your favorites"));
        // The removed row is gone, so row 0 now holds the other favourite and opens its details.
        list.getChildAt(0).findViewById(R.id.linear_main_layout).performClick();
        assertEquals("Road closed after incident at the desert gate",
                screen(next(favorites, NewsDetailsActivity.class)).get(0));
    }
}
