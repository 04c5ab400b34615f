/*
 * Binds MapFragment's progress layout, root RelativeLayout and SegmentedGroup from the inflated
 * source view, and later clears them. Each lookup throws if the id is missing or the view has
 * another type. unbind drops the held target first and then nulls the three fields. Calling it
 * twice throws IllegalStateException, and the fragment must not use those fields after unbinding.
 */
package com.dalvoto.irtvu.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class MapFragment_ViewBinding implements Unbinder {
    private MapFragment target;

    @UiThread
    public MapFragment_ViewBinding(MapFragment target, View source) {
        this.target = target;

        target.mapProgress = Utils.findRequiredViewAsType(source, R.id.map_progress, "field 'mapProgress'", LinearLayout.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.fragment_map, "field 'relativeLayout'", RelativeLayout.class);
        target.mSegmentedGroupView = Utils.findRequiredViewAsType(source, R.id.segmented3, "field 'mSegmentedGroupView'", SegmentedGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapProgress = null;
        target.relativeLayout = null;
        target.mSegmentedGroupView = null;
    }
}
