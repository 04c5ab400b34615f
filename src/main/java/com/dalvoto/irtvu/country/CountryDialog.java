/*
 * Presents a dialog for picking a country from a list of regions. onViewCreated builds the
 * presenter, then prepareRecycler sets up the list and starts the load. The results come back
 * through the CountryView callbacks, which fill the shared list and refresh the adapter. Picking a
 * row saves its region id, hands the region to the hosting settings activity with request code
 * 500, and closes the dialog. The reset link clears the saved country and restarts the app in a
 * fresh task.
 */
package com.dalvoto.irtvu.country;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.dalvoto.irtvu.RestartAppActivity;
import com.dalvoto.irtvu.account.SettingsActivity;
import com.dalvoto.irtvu.map.filter.model.RegionItem;
import com.dalvoto.irtvu.map.filter.model.RegionResponse;
import com.dalvoto.irtvu.networking.Service;
import com.dalvoto.irtvu.util.SharedPreferenceHelper;
import com.dalvoto.irtvu.util.fontUtil.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class CountryDialog extends BaseFragmentDialog implements CountryView {

    @BindView(R.id.country_list)
    RecyclerView mCountryList;
    @BindView(R.id.country_loader)
    ProgressBar mCountryLoader;
    @BindView(R.id.reset_filter)
    TextView mResetCountryView;
    @Inject
    Service service;
    /**
     * Argument key for the highlighted row position. The same key carries that position back in
     * the result bundle.
     */
    public static final String SELECTED_ITEM = "country_selected_item";
    private CountryRecyclerAdapter countryRecyclerAdapter;
    /**
     * Shared with the adapter by reference, so filling it in getCountryList changes what the
     * adapter shows once it is notified.
     */
    private List<RegionItem> regionItemList;
    private CountryPresenter countryPresenter;
    private int mSelectedItem = 0;
    private SharedPreferenceHelper sharedPreferenceHelper;
    public InterfaceCommunicator interfaceCommunicator;

    public interface InterfaceCommunicator {
        void setRequestCode(int code, RegionItem regionItem, Bundle bundle);
    }

    /**
     * selected is a row position in the region list, and that row is drawn highlighted.
     */
    public static CountryDialog newInstance(int selected) {
        Bundle args = new Bundle();
        args.putInt(SELECTED_ITEM, selected);
        CountryDialog fragment = new CountryDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the user's font style to the activity theme before the dialog's views are
        // inflated. Passing true makes it override matching attributes.
        Objects.requireNonNull(getActivity()).getTheme().applyStyle(new Preferences(getActivity()).getFontStyle().getResId(), true);
        // Fills service, which must be set before onViewCreated builds the presenter from it.
        getDeps().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.country_dialog_layout, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a full-width window with no title around an empty root. The fragment's view from
        // onCreateView becomes the dialog's content afterwards.
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Objects.requireNonNull(dialog.getWindow()).setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countryPresenter = new CountryPresenter(service, this);
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(getActivity());
        prepareRecycler();
        mResetCountryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved country is removed before the restart so that the relaunched app no
                // longer sees the old choice.
                sharedPreferenceHelper.removeSelectedCountry();
                Intent intent = new Intent(getActivity(), RestartAppActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the existing back stack, so the restart
                // activity starts alone in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                Objects.requireNonNull(getActivity()).finish();
            }
        });
    }

    private void prepareRecycler() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSelectedItem = bundle.getInt(SELECTED_ITEM, 0);
        }
        regionItemList = new ArrayList<>();
        // The list and the adapter must exist before the load starts, because the result callback
        // writes into regionItemList and notifies this adapter.
        countryRecyclerAdapter = new CountryRecyclerAdapter(getActivity(), regionItemList, mSelectedItem, new CountryItemInterface() {
            @Override
            public void onCountrySelect(RegionItem regionItem) {
                sharedPreferenceHelper.saveSelectedCountry(regionItem.getId());
                Bundle result = new Bundle();
                // Sends back the position the dialog was opened with, not the picked row's
                // position. The picked region itself travels as the second argument.
                result.putInt(SELECTED_ITEM, mSelectedItem);
                interfaceCommunicator = (SettingsActivity) getActivity();
                if (interfaceCommunicator != null) {
                    interfaceCommunicator.setRequestCode(500, regionItem, result);
                }
                // Dismisses even when no host receives the result, since the region id is already
                // saved above.
                dismiss();
            }
        });
        mCountryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCountryList.setHasFixedSize(true);
        mCountryList.setItemAnimator(new DefaultItemAnimator());
        mCountryList.setAdapter(countryRecyclerAdapter);
        countryPresenter.getCountryList();
    }

    @Override
    public void showAndWait() {
        mCountryLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        mCountryLoader.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(getActivity(),appErrorMessage,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getCountryList(RegionResponse regionResponse) {
        // A null response leaves the list unchanged, but the adapter is still told to redraw.
        if (regionResponse != null) {
            // Appends to whatever the list already holds.
            regionItemList.addAll(regionResponse.getData());
        }
        countryRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();
        // 90% of the screen width, centered
        Objects.requireNonNull(window).getWindowManager().getDefaultDisplay().getSize(size);
        // Example: a display 1080 pixels wide gives a window 972 pixels wide, and the cast drops
        // any fraction.
        window.setLayout((int) (size.x * .9), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Runs before super, so the request is dropped while this fragment's views still exist.
        countryPresenter.onDestroy();
        super.onDestroyView();
    }
}
