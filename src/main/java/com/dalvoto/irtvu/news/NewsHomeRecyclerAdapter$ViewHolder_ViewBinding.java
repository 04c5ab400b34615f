/*
 * The constructor looks up eight views under the given row view and writes them into the holder's
 * fields. unbind clears the same eight fields and the binding's own reference.
 */
package com.dalvoto.irtvu.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.dalvoto.irtvu.R;

/**
 * Assigns the news row's views by id to the holder's fields. unbind nulls them again.
 */
public class NewsHomeRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsHomeRecyclerAdapter.ViewHolder target;

  @UiThread
  public NewsHomeRecyclerAdapter$ViewHolder_ViewBinding(NewsHomeRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws at once, naming the field, when the id is not under source or
    // the view has another type. A layout change therefore fails here rather than later at a null
    // field.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.news_item_container, "field 'mContainer'", LinearLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mTitle'", TextView.class);
    target.mDetails = Utils.findRequiredViewAsType(source, R.id.news_details, "field 'mDetails'", TextView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.news_play, "field 'mPlay'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.news_share, "field 'mShare'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.news_comment, "field 'mComment'", TextView.class);
    // R.id.favorite must be a LikeButton from the com.like library in the row layout, or this cast
    // fails.
    target.mFavoriteBtn = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'mFavoriteBtn'", LikeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHomeRecyclerAdapter.ViewHolder target = this.target;
    // target is copied and the field cleared before the views are nulled, so a second unbind
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these holder fields throws a NullPointerException.
    target.mContainer = null;
    target.mImage = null;
    target.mTitle = null;
    target.mDetails = null;
    target.mPlay = null;
    target.mShare = null;
    target.mComment = null;
    target.mFavoriteBtn = null;
  }
}
