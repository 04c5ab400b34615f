/*
 * Binds the sort row's container and text views into a SortNewsAdapter.ViewHolder by id when
 * constructed, and clears them again in unbind. findRequiredViewAsType throws if either id is
 * missing from the row or has another view type.
 */
package com.dalvoto.irtvu.dialogs.sort;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class SortNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SortNewsAdapter.ViewHolder target;

  @UiThread
  public SortNewsAdapter$ViewHolder_ViewBinding(SortNewsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The messages name the target fields so that a failed lookup says which binding was missing.
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.sort_item_container, "field 'itemContainer'", LinearLayout.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.sort_text, "field 'itemText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortNewsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemContainer = null;
    target.itemText = null;
  }
}
