/*
 * Connects the views of a NewsDetailsActivity layout to fifteen fields on the activity, then drops
 * them again. The constructor looks up each view by its id under a root view, checks its type and
 * stores it in the matching field. unbind reverses this and may run only once per binding. The
 * fields hold views only between construction and unbind.
 */
package com.dalvoto.irtvu.news.details;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dalvoto.irtvu.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    // With no root given, lookups start at the window's decor view. The activity's content view
    // must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
    // The activity is kept so unbind can reach it later, and unbind also sets it to null to detect
    // a second call.
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class. The quoted text names the field in that error message.
    target.mAddComment = Utils.findRequiredViewAsType(source, R.id.add_comment, "field 'mAddComment'", EditText.class);
    target.postComment = Utils.findRequiredViewAsType(source, R.id.post_comment_btn, "field 'postComment'", Button.class);
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.image_main, "field 'mainImage'", ImageView.class);
    target.mDetails = Utils.findRequiredViewAsType(source, R.id.news_details, "field 'mDetails'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mTitleView'", TextView.class);
    target.mShowMap = Utils.findRequiredViewAsType(source, R.id.show_map, "field 'mShowMap'", ImageView.class);
    target.mLinkNews = Utils.findRequiredViewAsType(source, R.id.link_news, "field 'mLinkNews'", ImageView.class);
    target.commentsList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentsList'", RecyclerView.class);
    target.mShareNews = Utils.findRequiredViewAsType(source, R.id.share_news, "field 'mShareNews'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coord_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.commentsLoader = Utils.findRequiredViewAsType(source, R.id.comments_loader, "field 'commentsLoader'", ProgressBar.class);
    target.mEmptyCommentList = Utils.findRequiredViewAsType(source, R.id.empty_commentList, "field 'mEmptyCommentList'", TextView.class);
    target.mPlayYoutubeView = Utils.findRequiredViewAsType(source, R.id.play_imageHolder, "field 'mPlayYoutubeView'", FrameLayout.class);
    target.mImageContainerView = Utils.findRequiredViewAsType(source, R.id.main_image_container, "field 'mImageContainerView'", RelativeLayout.class);
    target.mAppBarLayoutView = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayoutView'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference lets the view tree be released even if the activity object lives
    // on. Reading these fields after unbind gives null.
    target.mAddComment = null;
    target.postComment = null;
    target.mainImage = null;
    target.mDetails = null;
    target.mTitleView = null;
    target.mShowMap = null;
    target.mLinkNews = null;
    target.commentsList = null;
    target.mShareNews = null;
    target.coordinatorLayout = null;
    target.commentsLoader = null;
    target.mEmptyCommentList = null;
    target.mPlayYoutubeView = null;
    target.mImageContainerView = null;
    target.mAppBarLayoutView = null;
  }
}
