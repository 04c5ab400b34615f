/*
 * Looks up NotificationActivity's four views by id, assigns them to its fields and sets them back
 * to null on unbind. The one-argument constructor searches the window's decor view, so
 * setContentView must already have run. A missing view, or one of the wrong type, makes the
 * constructor throw with the field name in the message.
 */
package com.dalvoto.irtvu.account.notifications;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.notification_list, "field 'mListView'", RecyclerView.class);
    target.mToggleNotification = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'mToggleNotification'", Switch.class);
    // The divider is only shown and hidden, so it is bound as a plain View.
    target.mDividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'mDividerView'");
    target.mProgressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBarView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mToggleNotification = null;
    target.mDividerView = null;
    target.mProgressBarView = null;
  }
}
