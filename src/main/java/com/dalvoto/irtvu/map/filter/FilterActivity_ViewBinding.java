/*
 * Binds FilterActivity's view fields to the views with matching ids and clears them again on
 * unbind. Each lookup throws, naming the field, if the id is missing or a typed field gets a view
 * of another type. mToolbar and the Service are not set here.
 */
package com.dalvoto.irtvu.map.filter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // Searches the window's decor view, so it must run after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    target.filterPanel = Utils.findRequiredView(source, R.id.filter_panel, "field 'filterPanel'");
    target.mReset = Utils.findRequiredViewAsType(source, R.id.reset_filter, "field 'mReset'", TextView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.apply_filter_btn, "field 'mSubmit'", FrameLayout.class);
    target.mTopicalList = Utils.findRequiredViewAsType(source, R.id.topical_list, "field 'mTopicalList'", RecyclerView.class);
    target.mRegionsList = Utils.findRequiredViewAsType(source, R.id.region_list, "field 'mRegionsList'", RecyclerView.class);
    target.tProgressBar = Utils.findRequiredViewAsType(source, R.id.topical_list_pb, "field 'tProgressBar'", ProgressBar.class);
    target.rProgressBar = Utils.findRequiredViewAsType(source, R.id.regions_list_pb, "field 'rProgressBar'", ProgressBar.class);
    target.mScrimView = Utils.findRequiredView(source, R.id.scrim, "field 'mScrimView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // unbind works once: it drops the target first, so a second call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterPanel = null;
    target.mReset = null;
    target.mSubmit = null;
    target.mTopicalList = null;
    target.mRegionsList = null;
    target.tProgressBar = null;
    target.rProgressBar = null;
    target.mScrimView = null;
  }
}
