/*
 * Robolectric tests for NewsDetailsActivity cover what it shows, its comment list and posting, and
 * its link and share actions. The activity is opened in three ways: with the intent a News-tab row
 * starts, with only an id extra, or with a hand-written data JSON. rowIntent builds a MainActivity
 * just to capture a real row's intent, and extra builds a bare explicit one.
 */
package com.dalvoto.irtvu.news.details;

import static com.dalvoto.irtvu.AppRun.texts;
import static com.dalvoto.irtvu.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.irtvu.AppRun;
import com.dalvoto.irtvu.MainActivity;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsTest {

    @Before
    public void setUp() {
        AppRun.freshStart();
    }

    /** The intent the News tab's row with this title starts. */
    private static Intent rowIntent(String title) {
        // The News tab is built only to get a row's intent; the wait lets the row with this title
        // load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.news_recycler);
        until(() -> texts(list).contains(title));
        // Only attached children are searched, so the title must be on a row laid out on screen;
        // every matching row is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                list.getChildAt(i).findViewById(R.id.news_item_container).performClick();
            }
        }
        // null when no row matched, since nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    private static Intent extra(String key, String value) {
        // An explicit intent with a single string extra, for opening details without going through
        // the News tab.
        return new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class).putExtra(key, value);
    }

    private static NewsDetailsActivity open(Intent intent) {
        return Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
    }

    private static int shown(NewsDetailsActivity details, int id) {
        return details.findViewById(id).getVisibility();
    }

    private static void post(NewsDetailsActivity details, String text) {
        ((TextView) details.findViewById(R.id.add_comment)).setText(text);
        details.findViewById(R.id.post_comment_btn).performClick();
    }

    /** Details from a row, with link and share. */
    @Test
    public void rowShowsItemAndComments() {
        NewsDetailsActivity details = open(rowIntent("Harbour rally draws large crowd"));
        RecyclerView comments = details.findViewById(R.id.comment_list);
        until(() -> comments.getChildCount() == 2);
        List<String> texts = texts(details.getWindow().getDecorView());
        assertEquals("Harbour rally draws large crowd", texts.get(0));
        assertEquals("Thousands gathered at the harbour square for a peaceful rally.", texts.get(1));
        // Index 2 of a comment row's texts is the body, after author and time, as
        // signedInUserPostsComments shows.
        assertEquals("Any word on the road closures?", texts(comments.getChildAt(0)).get(2));
        assertEquals(View.VISIBLE, shown(details, R.id.play_imageHolder));
        assertEquals(View.VISIBLE, shown(details, R.id.show_map));
        ImageView image = details.findViewById(R.id.image_main);
        until(() -> image.getDrawable() instanceof BitmapDrawable);
        // Top at 0 means the app bar is expanded because the item has an image; compare the
        // negative top in itemWithoutImageLinkOrPlace.
        assertEquals(0, details.findViewById(R.id.app_bar_layout).getTop());

        details.findViewById(R.id.link_news).performClick();
        assertEquals("https://news.example/harbour-rally",
                shadowOf(details).getNextStartedActivity().getDataString());
        details.findViewById(R.id.share_news).performClick();
        Intent send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the description, a newline and the item's page address.
        assertEquals(texts.get(1) + "\nhttp://news.example/news.php?id=1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A comment posted twice: on top, box emptied, kept by the server. */
    @Test
    public void signedInUserPostsComments() {
        AppRun.signIn();
        Intent intent = rowIntent("Valley council meets on water rights");
        NewsDetailsActivity details = open(intent);
        // The empty-list view shows this item has no comments yet and that loading finished.
        until(() -> shown(details, R.id.empty_commentList) == View.VISIBLE);
        RecyclerView comments = details.findViewById(R.id.comment_list);
        post(details, "First!");
        until(() -> comments.getChildCount() == 1);
        assertEquals(View.GONE, shown(details, R.id.empty_commentList));
        assertEquals("", ((TextView) details.findViewById(R.id.add_comment)).getText().toString());
        // The newest comment goes on top, showing the signed-in name and 0 minutes ago.
        assertEquals(Arrays.asList("Test User", "0 minutes ago", "First!"), texts(comments.getChildAt(0)));
        post(details, "Second");
        until(() -> comments.getChildCount() == 2);
        assertEquals("Second", texts(comments.getChildAt(0)).get(2));

        // A second activity from the same intent reloads from the server, where the older First!
        // now sits below Second.
        RecyclerView stored = open(intent).findViewById(R.id.comment_list);
        until(() -> stored.getChildCount() == 2);
        assertEquals("First!", texts(stored.getChildAt(1)).get(2));
    }

    /** A comment refused: empty box, signed out. */
    @Test
    public void emptyOrSignedOutCommentIsNotPosted() {
        NewsDetailsActivity details = open(rowIntent("Valley council meets on water rights"));
        until(() -> shown(details, R.id.empty_commentList) == View.VISIBLE);
        // An empty box is refused locally with a toast.
        post(details, "");
        assertEquals("Enter comment first", ShadowToast.getTextOfLatestToast());

        // Signed out, a non-empty comment gets an alert instead of being sent.
        post(details, "Hello");
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please log in to post a comment",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so that work queued by the alert's button runs before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void idExtraFetchesItem() {
        // With only an id, both the item and its comments are fetched from the server.
        NewsDetailsActivity details = open(extra("id", "5"));
        until(() -> texts(details.findViewById(R.id.comment_list)).contains("The march passed our village."));
        assertEquals("Farmers march across the southern plain", texts(details.getWindow().getDecorView()).get(0));
        assertEquals(View.GONE, shown(details, R.id.link_news)); // the server has no link for it
    }

    /** Details with no image (app bar collapsed), no link, video or coordinates. */
    @Test
    public void itemWithoutImageLinkOrPlace() {
        // Data JSON with just id and title, so no image, link, video or coordinates.
        NewsDetailsActivity details = open(extra("data", "{\"id\":\"4\",\"title\":\"Bare\"}"));
        until(() -> shown(details, R.id.empty_commentList) == View.VISIBLE);
        assertEquals(View.GONE, shown(details, R.id.link_news));
        assertEquals(View.GONE, shown(details, R.id.show_map));
        assertEquals(View.GONE, shown(details, R.id.play_imageHolder));
        // A negative top means the app bar is collapsed, as it is for an item without an image.
        assertTrue(details.findViewById(R.id.app_bar_layout).getTop() < 0);
    }
}
