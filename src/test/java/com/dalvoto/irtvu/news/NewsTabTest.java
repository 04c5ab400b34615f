/*
 * Robolectric tests for the News tab of MainActivity run against the server's seed data. They
 * cover paging on scroll, pull to refresh, the sort dialog, row actions, favourites and a server
 * error toast. open() builds the activity and stores main and list, which every helper reads.
 * titles() binds each adapter position into a fresh view holder, so rows off screen are read too.
 * The expected orders come from BY_DATE and BY_VIEWS, five items per page, as the subList(0, 5)
 * and subList(0, 10) checks show.
 */
package com.dalvoto.irtvu.news;

import static com.dalvoto.irtvu.AppRun.texts;
import static com.dalvoto.irtvu.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.irtvu.AppRun;
import com.dalvoto.irtvu.MainActivity;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.login.LoginActivity;
import com.dalvoto.irtvu.news.details.NewsDetailsActivity;
import com.dalvoto.irtvu.util.SharedPreferenceHelper;
import com.like.LikeButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** News tab from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    /**
     * Twelve titles in date order; at five per page, pages 1 to 3 hold 5, 5 and 2, and page 4 is
     * empty.
     */
    private static final List<String> BY_DATE = Arrays.asList("Valley council meets on water rights",
            "Harbour rally draws large crowd", "Road closed after incident at the desert gate",
            "Hill villages hold open forum", "Farmers march across the southern plain",
            "Coastal cleanup turns into a debate", "Valley bridge reopened", "Hill road incident under review",
            "Checkpoint hours extended at the desert gate", "Plain towns protest new tax",
            "Port workers meet city officials", "Valley festival cancelled after clash");
    /**
     * Ten titles, the whole list in Most viewed order, so one page after the first brings all of
     * them.
     */
    private static final List<String> BY_VIEWS = Arrays.asList("Road closed after incident at the desert gate",
            "Valley bridge reopened", "Farmers march across the southern plain", "Harbour rally draws large crowd",
            "Port workers meet city officials", "Checkpoint hours extended at the desert gate",
            "Hill villages hold open forum", "Plain towns protest new tax", "Coastal cleanup turns into a debate",
            "Valley council meets on water rights");

    private MainActivity main;
    private RecyclerView list;

    @Before
    public void start() {
        AppRun.freshStart();
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.news_recycler);
        // The adapter is empty until the first page arrives.
        until(() -> list.getAdapter().getItemCount() > 0);
    }

    /** Row titles as bound; "loading" for the loading row. */
    @SuppressWarnings("unchecked")
    private List<String> titles() {
        // Each position is bound into a newly created holder, so off-screen rows are read too; a
        // row with no text is taken as the loading row.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            List<String> t = texts(h.itemView);
            out.add(t.isEmpty() ? "loading" : t.get(0));
        }
        return out;
    }

    private View row(int position) {
        // Scrolling first lets the holder be laid out, since findViewHolderForAdapterPosition
        // gives null for rows that are not.
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private LikeButton like(int position) {
        return row(position).findViewById(R.id.favorite);
    }

    /** Scrolls up, then to the end; true when a loading row showed meanwhile. */
    private boolean scrollToEnd() {
        // Scrolling far past the list's height both ways moves from the top to the end, which
        // starts the next page load.
        list.scrollBy(0, -100000);
        until(() -> true);
        list.scrollBy(0, 100000);
        // Sampled right after the scroll, before the looper runs, so a loading row appended at the
        // end is still there to see.
        boolean loading = titles().contains("loading");
        until(() -> !titles().contains("loading"));
        return loading;
    }

    /** Pull to refresh, which SwipeRefreshLayout offers at the top of the list. */
    private void refresh() {
        list.scrollToPosition(0);
        until(() -> true);
        ((NewsFragment) main.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        // Five rows means the first page has replaced the whole list and no loading row is left.
        until(() -> titles().size() == 5);
    }

    private boolean shows(int text) {
        return texts(main.getWindow().getDecorView()).contains(main.getString(text));
    }

    private Intent started() {
        // peek waits without consuming; get then removes the intent, so each started activity is
        // returned once.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void listShowsFirstPageAndPages() {
        open();
        assertEquals(BY_DATE.subList(0, 5), titles());
        // Row 0 has no image and hides the view; row 1's image loads asynchronously, hence the
        // wait.
        assertEquals(View.GONE, row(0).findViewById(R.id.news_image).getVisibility());
        assertTrue(texts(row(1)).contains("Thousands gathered at the harbour square for a peaceful rally."));
        until(() -> ((ImageView) row(1).findViewById(R.id.news_image)).getDrawable() != null);

        // true because a loading row showed while page 2 loaded.
        assertTrue(scrollToEnd());
        assertEquals(BY_DATE.subList(0, 10), titles());
    }

    @Test
    public void pagingStopsAtEmptyPageAndStartsAgainAfterRefresh() {
        open();
        // Pages 2, 3 and 4 each show a loading row; page 4 adds nothing, leaving all twelve.
        for (int page = 2; page <= 4; page++) assertTrue(scrollToEnd());
        assertEquals(BY_DATE, titles());
        // After the empty page no further load starts, so no loading row appears.
        assertFalse(scrollToEnd());
        assertEquals(BY_DATE, titles());

        refresh(); // pull to refresh: the first page again, then page 2 (not page 1 again)
        assertEquals(BY_DATE.subList(0, 5), titles());
        assertTrue(scrollToEnd());
        assertEquals(BY_DATE.subList(0, 10), titles());
    }

    @Test
    public void sortDialogReloadsInChosenOrder() {
        open();
        main.findViewById(R.id.sort_container).performClick();
        until(() -> main.getSupportFragmentManager().findFragmentByTag("sort_dialog") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("sort_dialog");
        View window = dialog.getDialog().getWindow().getDecorView();
        until(() -> texts(window).size() == 5);
        assertEquals(Arrays.asList("Sort news by", "Date", "Most viewed", "Most comments", "Most favorites"), texts(window));

        ((RecyclerView) window.findViewById(R.id.sort_news_list)).getChildAt(1).performClick();
        // Waits on the first title rather than a count, since both orders show five rows.
        until(() -> titles().get(0).startsWith("Road closed"));
        assertEquals(BY_VIEWS.subList(0, 5), titles());
        assertEquals("Most viewed", ((TextView) main.findViewById(R.id.sort_by)).getText().toString());
        // Choosing an option dismisses the dialog.
        assertFalse(dialog.isAdded());

        assertTrue(scrollToEnd()); // the next page and a refresh keep the chosen order
        assertEquals(BY_VIEWS, titles());
        refresh();
        assertEquals(BY_VIEWS.subList(0, 5), titles());
    }

    @Test
    public void rowActionsOpenDetailsCommentShareAndPlay() {
        open();
        row(0).performClick();
        Intent details = started();
        assertEquals(NewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The row passes its item to details as JSON in the data extra.
        assertTrue(details.getStringExtra("data").contains("\"title\":\"" + BY_DATE.get(0) + "\""));

        row(0).findViewById(R.id.news_comment).performClick();
        Intent comment = started();
        NewsDetailsActivity screen = Robolectric.buildActivity(NewsDetailsActivity.class, comment).setup().get();
        // The comment button's intent opens details with focus already in the comment box.
        assertTrue(screen.findViewById(R.id.add_comment).isFocused());

        row(0).findViewById(R.id.news_share).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is the item's description, a newline and its page address, wrapped in a
        // chooser intent.
        assertEquals("The valley council met farmers to share out the river water.\n"
                + "http://newsportal.example/news.php?id=2",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Row 0 has no video, so its play button is hidden; row 1's opens the video with
        // ACTION_VIEW.
        assertEquals(View.GONE, row(0).findViewById(R.id.news_play).getVisibility());
        row(1).findViewById(R.id.news_play).performClick();
        Intent play = started();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://www.youtube.com/watch?v=aqz-KE-bpKQ", play.getDataString());
    }

    @Test
    public void signedInLikeAndUnlikeReachTheServer() {
        AppRun.signIn();
        open();
        until(() -> like(2).isLiked()); // item 3 is among the seed user's favourites
        assertFalse(like(0).isLiked());

        like(0).performClick();
        // Each click waits for its confirmation text, so the server has answered before the next
        // step.
        until(() -> shows(R.string.news_addes_favorite));
        like(2).performClick();
        until(() -> shows(R.string.news_unfavorite_msg));
        scrollToEnd(); // rows drawn again keep both
        assertTrue(like(0).isLiked());
        assertFalse(like(2).isLiked());

        refresh(); // favourites as the server now holds them
        until(() -> like(0).isLiked());
        assertFalse(like(2).isLiked());
    }

    @Test
    public void signedOutLikeShowsLoginAlert() {
        open();
        like(0).performClick();
        // Signed out, the click shows an alert instead of reaching the server.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.please_login_to_favorite),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void failedRequestShowsServerMessage() {
        // Signing in through the login screen yields a user id the server knows, before it is
        // reset below.
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.facebook_login_btn).performClick();
        SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        until(() -> !prefs.getUserId().isEmpty());
        AppRun.server(); // back to its seed: the account made at this sign-in is gone

        open(); // its favourites are asked for
        // The toast carries the server's message naming the account id that no longer exists.
        until(() -> ("Unknown account: " + prefs.getUserId()).equals(ShadowToast.getTextOfLatestToast()));
    }
}
