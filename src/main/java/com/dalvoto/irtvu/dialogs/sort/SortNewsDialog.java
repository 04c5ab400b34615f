/*
 * Shows a centred dialog listing four sort options and returns the chosen one to its target
 * fragment. newInstance stores the preselected position in the arguments. onCreate applies the
 * stored font style and takes the target fragment as the callback, and onViewCreated sets up the
 * list and fills it from a background task. A tap sends request code 100, the item and a bundle
 * holding the new position to the callback, then dismisses the dialog. A target fragment that does
 * not implement InterfaceCommunicator makes the cast in onCreate throw ClassCastException; with no
 * target fragment the callback stays null and a tap only dismisses.
 */
package com.dalvoto.irtvu.dialogs.sort;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.dialogs.sort.model.SortItem;
import com.dalvoto.irtvu.util.fontUtil.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SortNewsDialog extends DialogFragment {

    @BindView(R.id.sort_news_list)
    RecyclerView recyclerView;

    public InterfaceCommunicator interfaceCommunicator;
    private SortNewsAdapter sortNewsAdapter;
    private List<SortItem> sortItemList;
    /**
     * Stays 0, the first option, when no arguments were set.
     */
    private int mSelectedItem = 0;

    public interface InterfaceCommunicator {
        void setRequestCode(int requestCode, SortItem sortNewsItem, Bundle bundle);
    }

    /**
     * "selected_item" is read in init and written again into the result bundle, so both ends use
     * the same key for the position.
     */
    public static SortNewsDialog newInstance(int selectedPos) {
        Bundle args = new Bundle();
        args.putInt("selected_item", selectedPos);
        SortNewsDialog fragment = new SortNewsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // applyStyle with force true overrides attributes already in the theme, and it changes the
        // hosting activity's theme, not one that belongs only to this dialog.
        Objects.requireNonNull(getActivity()).getTheme().applyStyle(new Preferences(getActivity()).getFontStyle().getResId(), true);

        interfaceCommunicator = (InterfaceCommunicator) this.getTargetFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sort_news_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // renderViews must run before init, because init uses recyclerView.
        renderViews(view);
        init();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private void renderViews(View view) {
        // Assigns the same view ButterKnife bound just before, so the field is set even without
        // the binding.
        this.recyclerView = view.findViewById(R.id.sort_news_list);
    }

    @Override
    public void onResume() {
        // Sizing happens in onResume, so it is applied again each time the dialog returns to the
        // foreground.
        Window window = getDialog().getWindow();

        Point size = new Point();
        Display display = Objects.requireNonNull(window).getWindowManager().getDefaultDisplay();
        display.getSize(size);

        int width = size.x;

        // On a display 1080 px wide this gives (int) (1080 * 0.90) = 972 px.
        window.setLayout((int) (width * 0.90), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        super.onResume();
    }

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null)
            mSelectedItem = bundle.getInt("selected_item", 0);

        // A fresh empty list shared with the adapter; the task fills it later.
        sortItemList = new ArrayList<>();

        sortNewsAdapter = new SortNewsAdapter(getActivity(), sortItemList, mSelectedItem, new SortItemInterface() {
            @Override
            public void onItemClick(View view, SortItem sortNewsItem, int position) {
                // position is the layout position passed from the adapter.
                mSelectedItem = position;

                Bundle bundle = new Bundle();
                bundle.putInt("selected_item", mSelectedItem);

                if (interfaceCommunicator != null)
                    interfaceCommunicator.setRequestCode(100, sortNewsItem, bundle);

                // Dismisses only after the callback has returned.
                dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(sortNewsAdapter);

        // The items are made on a pool thread; onPostExecute adds them to the adapter's list and
        // refreshes the adapter on the main thread. THREAD_POOL_EXECUTOR avoids queueing behind
        // other AsyncTasks on the serial executor.
        new GetSortNewsAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * As an inner class the task holds a reference to this dialog for as long as it runs, which
     * the suppressed lint check warns about.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetSortNewsAsync extends AsyncTask<String, String, Boolean> {

        /**
         * Filled on the worker thread and handed over only in onPostExecute on the main thread, so
         * the adapter's list is never changed from the worker thread.
         */
        private final List<SortItem> items = new ArrayList<>();

        @Override
        protected Boolean doInBackground(String... params) {
            // Fragment.getString needs the fragment to be attached, otherwise it throws
            // IllegalStateException. The order of adds fixes the positions: date is 0, most viewed
            // 1, comments 2 and favorites 3, which is what "selected_item" indexes.
            SortItem sortNewsItemDate = new SortItem("1", getString(R.string.date),
                    "date_count", R.drawable.ic_calendar_grey600_24dp);
            items.add(sortNewsItemDate);

            SortItem sortNewsItemViewCount = new SortItem("2", getString(R.string.most_viewed),
                    "view_count", R.drawable.ic_trending_up_grey600_24dp);
            items.add(sortNewsItemViewCount);

            SortItem sortNewsItemCommentCount = new SortItem("3", getString(R.string.most_comments),
                    "comment_count", R.drawable.ic_comment_text_grey600_24dp);
            items.add(sortNewsItemCommentCount);

            SortItem sortNewsItemFavoriteCount = new SortItem("4", getString(R.string.most_favorites),
                    "favorite_count", R.drawable.ic_bookmark_grey600_24dp);
            items.add(sortNewsItemFavoriteCount);

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // doInBackground always returns true, so the items are always added and shown.
            if (result) {
                sortItemList.addAll(items);
                sortNewsAdapter.notifyDataSetChanged();
            }
        }
    }
}
