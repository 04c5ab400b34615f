/*
 * Binds a country row holder's text view and container from the inflated row, and clears both on
 * unbind.
 */
package com.dalvoto.irtvu.country;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class CountryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CountryRecyclerAdapter.ViewHolder target;

  @UiThread
  public CountryRecyclerAdapter$ViewHolder_ViewBinding(CountryRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks these ids or they hold other view types. The holder's
    // constructor reads both views right after binding, so they must exist.
    target.mText = Utils.findRequiredViewAsType(source, R.id.sort_text, "field 'mText'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.sort_item_container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mContainer = null;
  }
}
