/*
 * Binds the three text views of one comment row to a NewsDetailsRecyclerAdapter.ViewHolder and
 * clears them again on unbind. Lookups start at the row's root view. Each lookup throws if its id
 * is missing or the view has another type.
 */
package com.dalvoto.irtvu.news.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class NewsDetailsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsDetailsRecyclerAdapter.ViewHolder target;

  @UiThread
  public NewsDetailsRecyclerAdapter$ViewHolder_ViewBinding(NewsDetailsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTimeStamp = Utils.findRequiredViewAsType(source, R.id.time_stamp, "field 'mTimeStamp'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userCommentText = Utils.findRequiredViewAsType(source, R.id.user_comment_txt, "field 'userCommentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsRecyclerAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder.
    target.mTimeStamp = null;
    target.userName = null;
    target.userCommentText = null;
  }
}
