/*
 * Binds MapBottomSheetFragment's three button views from an inflated layout and clears them again.
 * The constructor looks up each id in the source view and assigns the typed view to the fragment's
 * field. It throws if an id is missing or a view has another type. unbind nulls the held target
 * and then the fields.
 */
package com.dalvoto.irtvu.map;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class MapBottomSheetFragment_ViewBinding implements Unbinder {
    private MapBottomSheetFragment target;

    @UiThread
    public MapBottomSheetFragment_ViewBinding(MapBottomSheetFragment target, View source) {
        this.target = target;

        target.mWalkBtnView = Utils.findRequiredViewAsType(source, R.id.walk_mode_btn, "field 'mWalkBtnView'", FrameLayout.class);
        target.mDriveBtnView = Utils.findRequiredViewAsType(source, R.id.drive_mode_btn, "field 'mDriveBtnView'", FrameLayout.class);
        target.mCloseSheetView = Utils.findRequiredViewAsType(source, R.id.close_sheet, "field 'mCloseSheetView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapBottomSheetFragment target = this.target;
        // A second unbind call throws, because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWalkBtnView = null;
        target.mDriveBtnView = null;
        target.mCloseSheetView = null;
    }
}
