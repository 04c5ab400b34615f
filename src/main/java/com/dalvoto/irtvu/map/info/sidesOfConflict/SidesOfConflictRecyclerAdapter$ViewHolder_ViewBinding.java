/*
 * Binds a SidesOfConflictRecyclerAdapter.ViewHolder's colour swatch and text fields to the
 * pp_color and icon_text views of a row, and nulls them on unbind.
 */
package com.dalvoto.irtvu.map.info.sidesOfConflict;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class SidesOfConflictRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SidesOfConflictRecyclerAdapter.ViewHolder target;

  @UiThread
  public SidesOfConflictRecyclerAdapter$ViewHolder_ViewBinding(SidesOfConflictRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so the row layout
    // must contain both views.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.pp_color, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.icon_text, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SidesOfConflictRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of repeating.
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
  }
}
