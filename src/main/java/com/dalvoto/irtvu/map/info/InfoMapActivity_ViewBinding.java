/*
 * Finds the activity's six views by id in a root view and assigns them to its fields, checking the
 * type of the four typed ones. unbind nulls every field and drops the activity reference.
 */
package com.dalvoto.irtvu.map.info;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

//Generated code from Butter Knife. Do not modify!
public class InfoMapActivity_ViewBinding implements Unbinder {
  private InfoMapActivity target;

  @UiThread
  public InfoMapActivity_ViewBinding(InfoMapActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoMapActivity_ViewBinding(InfoMapActivity target, View source) {
    this.target = target;

    // A missing id throws, and the quoted field name identifies which view was absent.
    target.mPoliticalPartListView = Utils.findRequiredViewAsType(source, R.id.political_party_list, "field 'mPoliticalPartListView'", RecyclerView.class);
    target.mIconsListView = Utils.findRequiredViewAsType(source, R.id.icons_list, "field 'mIconsListView'", RecyclerView.class);
    target.mIconsProgressBarView = Utils.findRequiredViewAsType(source, R.id.icons_pb, "field 'mIconsProgressBarView'", ProgressBar.class);
    target.mPoliticalPartProgressBarView = Utils.findRequiredViewAsType(source, R.id.political_party_pb, "field 'mPoliticalPartProgressBarView'", ProgressBar.class);
    // Panel and scrim are kept as plain View, so no type is checked for them.
    target.mInfoPanelView = Utils.findRequiredView(source, R.id.info_panel, "field 'mInfoPanelView'");
    target.mScrimView = Utils.findRequiredView(source, R.id.scrim, "field 'mScrimView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoMapActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoliticalPartListView = null;
    target.mIconsListView = null;
    target.mIconsProgressBarView = null;
    target.mPoliticalPartProgressBarView = null;
    target.mInfoPanelView = null;
    target.mScrimView = null;
  }
}
