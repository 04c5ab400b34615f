package com.dalvoto.irtvu.dialogs.sort;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

/**
 * Binds the sort option list. findRequiredViewAsType throws if the id is absent from the layout or
 * has a different view type.
 */
public class SortNewsDialog_ViewBinding implements Unbinder {
  private SortNewsDialog target;

  @UiThread
  public SortNewsDialog_ViewBinding(SortNewsDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sort_news_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortNewsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
