/*
 * Connects a notification row's holder to its switch from the inflated row, and releases that
 * reference on unbind under the ButterKnife Unbinder contract.
 */
package com.dalvoto.irtvu.account.notifications;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class NotificationRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationRecyclerAdapter.ViewHolder target;

  @UiThread
  public NotificationRecyclerAdapter$ViewHolder_ViewBinding(NotificationRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no view with this id or that view is not a Switch, so a layout
    // without the switch fails when the holder is created.
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.switch_pp_notification, "field 'mSwitchView'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchView = null;
  }
}
