/*
 * Shows a bottom sheet with walk, drive and close buttons and reports the chosen travel mode back
 * to the fragment that opened it. onCreate casts the target fragment to InterfaceCommunicator.
 * setupDialog inflates the layout, binds the three views, hooks a callback that dismisses the
 * dialog once the sheet is hidden, and wires the clicks. Walk and drive each put one string under
 * their own key in a fresh Bundle, hand it to the communicator if there is one, then dismiss.
 * Close only dismisses.
 */
package com.dalvoto.irtvu.map;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dalvoto.irtvu.R;

public class MapBottomSheetFragment extends BottomSheetDialogFragment {


    @BindView(R.id.drive_mode_btn)
    FrameLayout mDriveBtnView;

    @BindView(R.id.walk_mode_btn)
    FrameLayout mWalkBtnView;

    @BindView(R.id.close_sheet)
    TextView mCloseSheetView;
    /**
     * These are Bundle keys, so a receiver tells the mode by which key is present: walk stores
     * "walking" under WALKING_MODE and drive stores "driving" under DRIVING_MODE.
     */
    public static final String DRIVING_MODE = "driving_mode";
    public static final String WALKING_MODE = "walking_mode";

    public InterfaceCommunicator interfaceCommunicator;

    public MapBottomSheetFragment() {
    }

    public static MapBottomSheetFragment newInstance() {
        return new MapBottomSheetFragment();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no target fragment the communicator stays null, and clicks then only dismiss. A
        // target that does not implement the interface throws ClassCastException here.
        interfaceCommunicator = (InterfaceCommunicator) getTargetFragment();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.map_bottom_sheet_fragment, null);
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);

        // Reads the behavior from the layout params of the parent that setContentView placed the
        // content in, so this must run after setContentView.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        // Only a BottomSheetBehavior gets the callback. With any other behavior, hiding the sheet
        // does not dismiss the dialog.
        if (behavior instanceof BottomSheetBehavior)
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mCallBack);

        mWalkBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString(WALKING_MODE, "walking");
                if (interfaceCommunicator != null){
                    interfaceCommunicator.setRequestCode(args);
                }
                dismiss();
            }
        });
        mDriveBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString(DRIVING_MODE, "driving");
                if (interfaceCommunicator != null){
                    interfaceCommunicator.setRequestCode(args);
                }

                dismiss();
            }
        });
        mCloseSheetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
    /**
     * Dismisses the dialog when the sheet reaches the hidden state, whether dragged or set there,
     * so no empty dialog stays open. Slide offsets are ignored.
     */
    private final BottomSheetBehavior.BottomSheetCallback mCallBack = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss();
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

    };

    /**
     * Implemented by the target fragment to receive the mode Bundle. It is called once per walk or
     * drive click, just before the sheet dismisses.
     */
    public interface InterfaceCommunicator {
        public void setRequestCode(Bundle args);
    }
}
