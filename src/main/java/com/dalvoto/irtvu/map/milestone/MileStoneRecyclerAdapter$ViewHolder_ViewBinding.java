/*
 * Binds a milestone row holder's text and container fields to the views with ids sort_text and
 * sort_item_container inside the row, and fails if either is missing or of the wrong type. unbind
 * nulls both fields and drops the holder; calling it again throws IllegalStateException because
 * the target is already cleared.
 */
package com.dalvoto.irtvu.map.milestone;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class MileStoneRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MileStoneRecyclerAdapter.ViewHolder target;

  @UiThread
  public MileStoneRecyclerAdapter$ViewHolder_ViewBinding(MileStoneRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.sort_text, "field 'mText'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.sort_item_container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MileStoneRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mContainer = null;
  }
}
