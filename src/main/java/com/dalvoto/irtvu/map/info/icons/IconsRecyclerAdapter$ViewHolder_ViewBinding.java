/*
 * Binds an IconsRecyclerAdapter.ViewHolder's image and text fields to the icon_image and icon_text
 * views of a row, and nulls them again on unbind. ButterKnife.bind in the holder's constructor
 * creates this binding.
 */
package com.dalvoto.irtvu.map.info.icons;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class IconsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IconsRecyclerAdapter.ViewHolder target;

  @UiThread
  public IconsRecyclerAdapter$ViewHolder_ViewBinding(IconsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, so the
    // row layout must contain both views.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.icon_image, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.icon_text, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconsRecyclerAdapter.ViewHolder target = this.target;
    // target is cleared first, so a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
  }
}
