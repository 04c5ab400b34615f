/*
 * Connects a NewsFragment to its layout: the constructor finds six views in the source view by id,
 * casts each to its expected type and stores it in the matching fragment field, and unbind later
 * drops all six references along with the fragment itself. Each binding may be unbound only once,
 * since a second unbind call fails.
 */
package com.dalvoto.irtvu.news;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the layout or the view has a different type,
    // and the quoted field name goes into that error message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.news_home_progress, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycler, "field 'recyclerView'", RecyclerView.class);
    target.sortContainer = Utils.findRequiredViewAsType(source, R.id.sort_container, "field 'sortContainer'", RelativeLayout.class);
    target.mSortItemText = Utils.findRequiredViewAsType(source, R.id.sort_by, "field 'mSortItemText'", TextView.class);
    target.rootElement = Utils.findRequiredViewAsType(source, R.id.news_root_container, "field 'rootElement'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // Clearing target just below is what makes a repeated unbind end up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerView = null;
    target.sortContainer = null;
    target.mSortItemText = null;
    target.rootElement = null;
    target.swipeRefreshLayout = null;
  }
}
