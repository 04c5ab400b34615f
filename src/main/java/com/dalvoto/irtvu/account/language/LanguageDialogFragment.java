/*
 * Shows a centered dialog listing language choices, highlights the row passed in through the
 * arguments, and reports a tap back to the hosting activity. newInstance stores the selected
 * position in the arguments. onViewCreated then reads it, builds the adapter over an empty list
 * and starts a background task whose items are added to that list on the main thread. A tap hands
 * the chosen item and a bundle holding its position to the activity through
 * LanguageInterfaceCommunicator, then dismisses the dialog. onResume narrows the window to 90% of
 * the display width.
 */
package com.dalvoto.irtvu.account.language;

import android.app.Dialog;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.irtvu.BaseFragmentDialog;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.account.SettingsActivity;
import com.dalvoto.irtvu.account.language.model.LanguageItem;
import com.dalvoto.irtvu.util.fontUtil.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class LanguageDialogFragment extends BaseFragmentDialog {

    /**
     * The same key carries the initial selection in through the arguments and the tapped position
     * out in the result bundle.
     */
    public static final String SELECTED_LANG = "selected_lang";
    @BindView(R.id.change_lang_list)
    RecyclerView recyclerView;
    private List<LanguageItem> itemList;
    private LanguageRecyclerAdapter adapter;
    /**
     * Row position drawn as selected; it stays 0, the first row, when no argument was given.
     */
    private int mSelectedItem = 0;

    /**
     * Assigned from the hosting activity only when a row is tapped, so it is null until the first
     * selection.
     */
    public LanguageInterfaceCommunicator interfaceCommunicator;

    /**
     * Putting the position in the arguments rather than a constructor parameter lets the fragment
     * framework keep it when it recreates the fragment.
     */
    public static LanguageDialogFragment newInstance(int langId) {

        Bundle args = new Bundle();
        args.putInt(SELECTED_LANG, langId);
        LanguageDialogFragment fragment = new LanguageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forces the font style from Preferences onto the activity theme before onCreateView
        // inflates the layout, so the dialog's views use it.
        Objects.requireNonNull(getActivity()).getTheme().applyStyle(new Preferences(getActivity()).getFontStyle().getResId(), true);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.change_language_dialog_fragment, container, false);
        // Fills recyclerView, which prepareDialog relies on being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareDialog();
    }

    private void prepareDialog() {

        Bundle args = getArguments();
        if (args != null) {
            // Falls back to 0 when the key is missing.
            mSelectedItem = args.getInt(SELECTED_LANG, 0);
        }

        itemList = new ArrayList<>();

        // The adapter holds itemList by reference. The background task makes the items, and adds
        // them to this same list and notifies the adapter on the main thread.
        adapter = new LanguageRecyclerAdapter(getActivity(), itemList, mSelectedItem, new LanguageItemInterface() {
            @Override
            public void onLanguageSelect(View view, LanguageItem item, int position) {
                // This is the row position, not the item's id: tapping the second row, id 2,
                // stores 1.
                mSelectedItem = position;

                Bundle bundle = new Bundle();
                bundle.putInt(SELECTED_LANG, mSelectedItem);

                Timber.e("Dialog clicked on null communicator: %s", item.getName());

                interfaceCommunicator = (SettingsActivity) getActivity();
                if (interfaceCommunicator != null) {


                    Timber.e("Dialog clicked on: %s", item.getName());
                    // Sends request code 200 with the tapped item and the bundle holding its
                    // position under SELECTED_LANG.
                    interfaceCommunicator.setRequestCode(200, item, bundle);
                }

                // The dialog closes after every tap, whether or not an activity received the
                // choice.
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Runs on the shared thread pool rather than the default serial executor, so it does not
        // wait behind other AsyncTasks.
        new GetLanguageAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The dialog has no title bar, and its window is made full width with wrapping height;
        // onResume later narrows the width.
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    @Override
    public void onResume() {

        final Window window = getDialog().getWindow();
        Point size = new Point();

        Objects.requireNonNull(window).getWindowManager().getDefaultDisplay().getSize(size);

        int width = size.x;

        // For example, on a 1080-pixel-wide display the window becomes 972 pixels wide, with its
        // height wrapping the list.
        window.setLayout((int) (width * 0.90), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        super.onResume();
    }

    /**
     * Implemented by the hosting activity to receive a request code, the chosen item and a bundle
     * with the chosen position.
     */
    public interface LanguageInterfaceCommunicator {
        void setRequestCode(int code, LanguageItem item, Bundle bundle);
    }


    /**
     * Builds the fixed three-entry list off the main thread and hands it over in onPostExecute,
     * which runs on the main thread, so the adapter's list is only changed there.
     */
    private class GetLanguageAsync extends AsyncTask<String, String, Boolean> {

        /**
         * Kept separate from itemList so the background thread never touches the list the adapter
         * reads.
         */
        private final List<LanguageItem> items = new ArrayList<>();

        @Override
        protected Boolean doInBackground(String... strings) {

            // Ids 1 to 3 are the items' own ids, while their row positions are 0 to 2.
            LanguageItem item = new LanguageItem(1, getString(R.string.english));
            items.add(item);

            item = new LanguageItem(2, getString(R.string.arabic));
            items.add(item);

            item = new LanguageItem(3, getString(R.string.persian));
            items.add(item);

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // doInBackground always returns true, so the items are always added and shown.
            if (aBoolean) {
                itemList.addAll(items);
                // The list was changed directly, so the adapter has to be told to rebind all rows.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
