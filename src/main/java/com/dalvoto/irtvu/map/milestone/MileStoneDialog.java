/*
 * Shows a dialog listing milestone dates and reports the one the user taps back to its target
 * fragment. The target is resolved in onCreate. The presenter is built in onViewCreated and asked
 * for dates at once, and it calls back through the MileStoneDialogView methods to toggle the
 * loader and fill the list. The adapter shares the list that getDates fills, so new items appear
 * after notifyDataSetChanged. A tap sends the item and its position to the target with request
 * code 100, then dismisses the dialog.
 */
package com.dalvoto.irtvu.map.milestone;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.irtvu.BaseFragmentDialog;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.map.milestone.model.MileStoneResponse;
import com.dalvoto.irtvu.map.milestone.model.MilestoneItems;
import com.dalvoto.irtvu.networking.Service;
import com.dalvoto.irtvu.util.fontUtil.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class MileStoneDialog extends BaseFragmentDialog implements MileStoneDialogView {

    /**
     * Argument key for the highlighted row's position; the same key is used in the result bundle.
     */
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String IS_MILESTONE = "milestone";
    @Inject
    Service service;
    @BindView(R.id.mileStone_loader)
    ProgressBar mLoader;
    @BindView(R.id.milestone_list)
    RecyclerView mList;
    /**
     * Null when no target fragment was set; a target that does not implement this interface makes
     * onCreate throw ClassCastException.
     */
    public InterfaceCommunicator interfaceCommunicator;
    private MileStonePresenter mileStonePresenter;
    private MileStoneRecyclerAdapter mileStoneRecyclerAdapter;
    private List<MilestoneItems> milestoneItemsList;
    private int mSelectedItem = 0;


    /**
     * Stores the index of the row to highlight in the fragment arguments, so it is available again
     * when the fragment is recreated.
     */
    public static MileStoneDialog newInstance(int mSelectedItem) {

        Bundle args = new Bundle();

        args.putInt(SELECTED_ITEM, mSelectedItem);

        MileStoneDialog fragment = new MileStoneDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the font style saved in Preferences to the activity theme, with force set to
        // true so it overrides existing values, before any views are inflated.
        Objects.requireNonNull(getActivity()).getTheme().applyStyle(new Preferences(getActivity()).getFontStyle().getResId(), true);

        // Fills the service field, which onViewCreated needs to build the presenter.
        getDeps().inject(this);

        interfaceCommunicator = (InterfaceCommunicator) getTargetFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //add view
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A placeholder content view; DialogFragment later sets the view from onCreateView as the
        // dialog's content.
        dialog.setContentView(relativeLayout);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_milestone_layout, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before prepareRecycler, which asks this presenter for dates.
        mileStonePresenter = new MileStonePresenter(service, this);

        prepareRecycler();
    }

    private void prepareRecycler() {

        Bundle bundle = this.getArguments();

        if (bundle != null) {

            // Defaults to row 0 when no index was stored.
            mSelectedItem = bundle.getInt(SELECTED_ITEM, 0);

        }

        milestoneItemsList = new ArrayList<>();

        mileStoneRecyclerAdapter = new MileStoneRecyclerAdapter(getActivity(), milestoneItemsList, mSelectedItem, new MileStoneItemInterface() {
            @Override
            public void onSelectedDate(View view, MilestoneItems milestoneItems, int position) {

                // Keeps the dialog's copy in step with the adapter, which sets its own selection
                // before calling this.
                mSelectedItem = position;

                Bundle bundle = new Bundle();

                bundle.putInt(SELECTED_ITEM, mSelectedItem);
                bundle.putInt(IS_MILESTONE, 1);

                // The bundle carries the tapped position under SELECTED_ITEM and 1 under
                // IS_MILESTONE; with no target fragment the choice is dropped, but the dialog
                // still closes.
                if (interfaceCommunicator != null)
                    interfaceCommunicator.setRequestCode(100, milestoneItems, bundle);

                dismiss();
            }
        });

        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.setHasFixedSize(true);
        mList.setItemAnimator(new DefaultItemAnimator());
        mList.setAdapter(mileStoneRecyclerAdapter);

        mileStonePresenter.getDates();
    }

    @Override
    public void showAndWait() {
        mList.setVisibility(View.GONE);
        mLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        mList.setVisibility(View.VISIBLE);
        mLoader.setVisibility(View.GONE);
    }

    @Override
    public void getDates(MileStoneResponse response) {

        if (response != null) {

            // Each call appends, so a second load would add the rows again; a non-null response
            // must carry a non-null data list. A null response leaves the list unchanged but still
            // refreshes the adapter.
            milestoneItemsList.addAll(response.getData());

        }

        mileStoneRecyclerAdapter.notifyDataSetChanged();

    }

    @Override
    public void onFailure(String appErrorMessage) {

        Toast.makeText(getActivity(), appErrorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {

        Window window = getDialog().getWindow();
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Point size = new Point();
        Objects.requireNonNull(window).getWindowManager().getDefaultDisplay().getSize(size);

        // Sets the width to 90% of the screen each time the dialog resumes, e.g. a 1080-pixel-wide
        // screen gives 972, with the height fitted to the content.
        window.setLayout((int) (size.x * 0.9), height);
        window.setGravity(Gravity.CENTER);

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes the pending date request before the views go away.
        mileStonePresenter.onDestroy();
        super.onDestroyView();
    }

    public interface InterfaceCommunicator {
        /**
         * Receives the tapped item, request code 100 from this dialog, and a bundle holding the
         * selected position.
         */
        void setRequestCode(int requestCode, MilestoneItems milestoneItems, Bundle bundle);
    }
}
