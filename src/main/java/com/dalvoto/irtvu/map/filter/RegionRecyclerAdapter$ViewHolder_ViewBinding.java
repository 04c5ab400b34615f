/*
 * Binds a region row holder's radioButton to the row's radio_btn view, throwing if it is absent or
 * not a RadioButton, and clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.dalvoto.irtvu.map.filter;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class RegionRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RegionRecyclerAdapter.ViewHolder target;

  @UiThread
  public RegionRecyclerAdapter$ViewHolder_ViewBinding(RegionRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio_btn, "field 'radioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
  }
}
