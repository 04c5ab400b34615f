/*
 * Wires the topical row's radio button into a ViewHolder and releases it again: the constructor
 * looks the view up by id in the row's layout and stores it on the holder, and unbind clears both
 * that field and the stored holder.
 */
package com.dalvoto.irtvu.map.filter;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

//Generated code from Butter Knife. Do not modify!
public class TopicalRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicalRecyclerAdapter.ViewHolder target;

  @UiThread
  public TopicalRecyclerAdapter$ViewHolder_ViewBinding(TopicalRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio_btn, "field 'radioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicalRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
  }
}
