/*
 * Connects MapActivity's three view fields to views in its layout and clears them again on unbind.
 * The one-argument constructor searches under the window's decor view, and each lookup matches id
 * and expected type, with the quoted field name used in the error when a view is missing. unbind
 * sets the fields and the target to null, so a second call throws IllegalStateException.
 */
package com.dalvoto.irtvu.map.alternatemap;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.mapProgress = Utils.findRequiredViewAsType(source, R.id.map_progress, "field 'mapProgress'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.fragment_map, "field 'relativeLayout'", RelativeLayout.class);
    target.mSegmentedGroupView = Utils.findRequiredViewAsType(source, R.id.segmented3, "field 'mSegmentedGroupView'", SegmentedGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapProgress = null;
    target.relativeLayout = null;
    target.mSegmentedGroupView = null;
  }
}
