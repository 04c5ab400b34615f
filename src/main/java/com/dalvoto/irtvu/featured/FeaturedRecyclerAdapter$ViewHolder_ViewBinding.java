/*
 * Looks up the three views of a featured grid cell by id and stores them in the ViewHolder's
 * fields. A missing id, or a view of another type, makes findRequiredViewAsType throw with the
 * field named in its message. unbind sets the fields and the target to null, and a second call
 * throws IllegalStateException.
 */
package com.dalvoto.irtvu.featured;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.widget.SquareImageView;

public class FeaturedRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeaturedRecyclerAdapter.ViewHolder target;

  @UiThread
  public FeaturedRecyclerAdapter$ViewHolder_ViewBinding(FeaturedRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field descriptions only feed the error message when a lookup fails.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.linear_item_featured_layout, "field 'mainView'", LinearLayout.class);
    target.mItemText = Utils.findRequiredViewAsType(source, R.id.political_party_name, "field 'mItemText'", TextView.class);
    target.mSquareImageView = Utils.findRequiredViewAsType(source, R.id.square_image, "field 'mSquareImageView'", SquareImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.mItemText = null;
    target.mSquareImageView = null;
  }
}
