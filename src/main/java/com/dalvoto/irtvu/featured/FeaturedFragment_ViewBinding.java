/*
 * Binds the fragment's grid and progress bar by id from the inflated layout.
 * findRequiredViewAsType throws if either id is missing or the view has the wrong type. unbind
 * clears both fields and the target reference.
 */
package com.dalvoto.irtvu.featured;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class FeaturedFragment_ViewBinding implements Unbinder {
  private FeaturedFragment target;

  @UiThread
  public FeaturedFragment_ViewBinding(FeaturedFragment target, View source) {
    this.target = target;

    target.mFeaturedList = Utils.findRequiredViewAsType(source, R.id.featured_recycler, "field 'mFeaturedList'", RecyclerView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.featured_progress, "field 'mLoader'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedFragment target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeaturedList = null;
    target.mLoader = null;
  }
}
