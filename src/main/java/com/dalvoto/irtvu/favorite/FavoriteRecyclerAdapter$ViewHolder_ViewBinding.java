/*
 * Finds the row's title and details text views, like button and outer layout inside an inflated
 * item view and assigns them to the holder's fields; unbind nulls them.
 */
package com.dalvoto.irtvu.favorite;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.dalvoto.irtvu.R;

public class FavoriteRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteRecyclerAdapter.ViewHolder target;

  @UiThread
  public FavoriteRecyclerAdapter$ViewHolder_ViewBinding(FavoriteRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the item layout or has another type,
    // and its message names the field.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_main_layout, "field 'linearLayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mTitle'", TextView.class);
    target.mDetails = Utils.findRequiredViewAsType(source, R.id.news_details, "field 'mDetails'", TextView.class);
    target.mFavoriteBtn = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'mFavoriteBtn'", LikeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.mTitle = null;
    target.mDetails = null;
    target.mFavoriteBtn = null;
  }
}
