/*
 * Finds the country dialog's list, loader and reset link in its inflated view and assigns them to
 * the dialog's fields. On unbind it clears those fields, so the dialog no longer holds the views.
 */
package com.dalvoto.irtvu.country;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class CountryDialog_ViewBinding implements Unbinder {
  private CountryDialog target;

  @UiThread
  public CountryDialog_ViewBinding(CountryDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or belongs to another view type, and the message
    // names the field.
    target.mCountryList = Utils.findRequiredViewAsType(source, R.id.country_list, "field 'mCountryList'", RecyclerView.class);
    target.mCountryLoader = Utils.findRequiredViewAsType(source, R.id.country_loader, "field 'mCountryLoader'", ProgressBar.class);
    target.mResetCountryView = Utils.findRequiredViewAsType(source, R.id.reset_filter, "field 'mResetCountryView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryDialog target = this.target;
    // target is cleared first, so a second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountryList = null;
    target.mCountryLoader = null;
    target.mResetCountryView = null;
  }
}
