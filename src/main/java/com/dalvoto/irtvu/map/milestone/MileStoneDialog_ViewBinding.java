/*
 * Binds the dialog's list and loader fields to the views with ids milestone_list and
 * mileStone_loader inside the given root, and fails if either is missing or of the wrong type.
 * unbind nulls both fields and drops the dialog; a second unbind throws IllegalStateException
 * because the target is already cleared.
 */
package com.dalvoto.irtvu.map.milestone;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class MileStoneDialog_ViewBinding implements Unbinder {
  private MileStoneDialog target;

  @UiThread
  public MileStoneDialog_ViewBinding(MileStoneDialog target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.milestone_list, "field 'mList'", RecyclerView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.mileStone_loader, "field 'mLoader'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MileStoneDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mLoader = null;
  }
}
