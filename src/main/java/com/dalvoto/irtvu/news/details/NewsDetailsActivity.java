/*
 * Shows one news item with its comments and actions. onCreate binds views, injects the Service,
 * reads the stored user id and name, sets up the comment list and creates the presenter. From
 * there, either an "id" extra triggers a fetch whose result lands in getItNewsDetail, or the item
 * is parsed from the "data" JSON extra. Both paths end in renderView, which wires the link, share,
 * comment and map buttons, and then getDetails, which fills the text, image and buttons and
 * requests comments. Presenter callbacks then toggle the loader, extend the comment list and
 * report errors by toast.
 */
package com.dalvoto.irtvu.news.details;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.dalvoto.irtvu.BaseApp;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.map.alternatemap.MapActivity;
import com.dalvoto.irtvu.networking.Service;
import com.dalvoto.irtvu.news.NewsFragment;
import com.dalvoto.irtvu.news.details.model.CommentItem;
import com.dalvoto.irtvu.news.details.model.CommentResponse;
import com.dalvoto.irtvu.news.details.model.NewsDetailResponse;
import com.dalvoto.irtvu.news.details.model.PostCommentResponse;
import com.dalvoto.irtvu.news.model.NewsItem;
import com.dalvoto.irtvu.util.EndPointUtils;
import com.dalvoto.irtvu.util.General;
import com.dalvoto.irtvu.util.SharedPreferenceHelper;
import com.dalvoto.irtvu.util.fontUtil.Preferences;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class NewsDetailsActivity extends BaseApp implements NewsDetailsView {

  @Inject public Service service;
  @BindView(R.id.coord_layout) CoordinatorLayout coordinatorLayout;
  @BindView(R.id.main_image_container) RelativeLayout mImageContainerView;
  @BindView(R.id.play_imageHolder) FrameLayout mPlayYoutubeView;
  @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayoutView;
  @BindView(R.id.share_news) ImageView mShareNews;
  @BindView(R.id.link_news) ImageView mLinkNews;
  @BindView(R.id.show_map) ImageView mShowMap;
  @BindView(R.id.news_title) TextView mTitleView;
  @BindView(R.id.news_details) TextView mDetails;
  @BindView(R.id.add_comment) EditText mAddComment;
  @BindView(R.id.image_main) ImageView mainImage;
  @BindView(R.id.comment_list) RecyclerView commentsList;
  @BindView(R.id.post_comment_btn) Button postComment;
  @BindView(R.id.empty_commentList) TextView mEmptyCommentList;
  @BindView(R.id.comments_loader) ProgressBar commentsLoader;

  private NewsDetailsRecyclerAdapter recyclerAdapter;
  /**
   * Handed to the adapter in init and appended to whenever a comment list arrives.
   */
  private final List<CommentItem> commentItemList = new ArrayList<>();

  private String accountId;
  private String userName;
  private String userCommentString;
  private Toolbar toolbar;
  private NewsItem newsItem;
  private CommentItem commentItem;
  private NewsDetailsPresenter detailsPresenter;
  private CollapsingToolbarLayout collapsingToolbarLayout;
  private final Handler mHandler = new Handler();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Applies the user's chosen font style to the theme before the layout is inflated, so the
    // inflated views pick it up.
    getTheme().applyStyle(new Preferences(this).getFontStyle().getResId(),true);
    setContentView(R.layout.activity_news_details);
    // Views must be bound before init uses the RecyclerView, and injection must come before the
    // presenter is built from the injected service.
    ButterKnife.bind(this);
    getDeps().inject(this);
    setToolbarAsUp(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onBackPressed();
      }
    });

    toolbar = getToolbar();
    // Posting defers clearing the title until the current main-thread message, including the rest
    // of onCreate, has finished.
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        toolbar.setTitle("");
      }
    });
    SharedPreferenceHelper preferenceHelper = SharedPreferenceHelper.getInstance(NewsDetailsActivity.this);
    accountId = preferenceHelper.getUserId();
    userName = preferenceHelper.getUserName();
    init();

    detailsPresenter = new NewsDetailsPresenter(service, this);

    // An id means the full item has to be fetched first, with getItNewsDetail rendering it
    // afterwards; without an id, the item must arrive as JSON in the data extra.
    String newsId = getIntent().getStringExtra("id");
    if (newsId != null) {
      Timber.e("news id %s",newsId);
      detailsPresenter.getNewsDetail(newsId);
    } else {
      renderView();
      getDetails();
    }
  }

  /**
   * Wires click streams for four buttons, and each handler reads the newsItem field only when
   * tapped, so that field must be set before any tap. The subscriptions are not kept, which is why
   * the CheckResult warning is suppressed.
   */
  @SuppressLint("CheckResult") private void renderView() {
    collapsingToolbarLayout = getCollapsingToolbar();

    RxView.clicks(mLinkNews).subscribe(new Consumer<Object>() {
      @Override
      public void accept(Object o) {
        String linkUrl = newsItem.getExternalLink();
        if (!linkUrl.startsWith("http://") && !linkUrl.startsWith("https://")) {
          linkUrl = "http://" + linkUrl;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
        startActivity(intent);
      }
    });

    RxView.clicks(mShareNews).subscribe(new Consumer<Object>() {
      @Override
      public void accept(Object o) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);

        // Share the title when there are no usable details
        if (newsItem.getDetails() == null || TextUtils.isEmpty(newsItem.getDetails()) || newsItem.getDetails().equals(" ")) {
          // Details that are null, empty or a single space all count as unusable here, and the
          // item id is appended to a fixed link in both branches.
          intent.putExtra(Intent.EXTRA_TEXT,newsItem.getTitle() + "\nhttp://news.example/news.php?id=" + newsItem.getId());
        } else {
          intent.putExtra(Intent.EXTRA_TEXT,newsItem.getDetails() + "\nhttp://news.example/news.php?id=" + newsItem.getId());
        }
        intent.setType("text/plain");
        // The chooser makes the user pick a target app each time instead of using a default.
        startActivity(Intent.createChooser(intent, getResources().getText(R.string.send_to)));
      }
    });
    RxView.clicks(postComment).subscribe(new Consumer<Object>() {
      @Override
      public void accept(Object o) {
        // Empty text is rejected by validateComment. Otherwise a user with a stored id and name
        // posts, and anyone else gets the login prompt.
        userCommentString = mAddComment.getText().toString();
        if (validateComment()) {
          if (!accountId.equals("") && !userName.equals("")) {
            // The comment is built from the stored account id and name, the item's id and the
            // typed text before the presenter posts it.
            commentItem = new CommentItem(accountId, userName, newsItem.getId(), userCommentString);
            detailsPresenter.commentNews(commentItem);
          } else {
            General.showLoginAlert(NewsDetailsActivity.this, R.string.comment_login_err);
          }
        }
      }
    });

    RxView.clicks(mShowMap).subscribe(new Consumer<Object>() {
      @Override
      public void accept(Object o)  {
        Intent intent = new Intent(NewsDetailsActivity.this, MapActivity.class);
        Bundle bundle = new Bundle();
        // The whole item goes to the map screen as JSON under the "data" key.
        bundle.putString("data", new Gson().toJson(newsItem));
        intent.putExtras(bundle);
        startActivity(intent);
      }
    });
  }

  /**
   * Only null or empty text fails, so text made of spaces alone still passes.
   */
  private boolean validateComment() {
    boolean valid = true;
    if (TextUtils.isEmpty(userCommentString)) {
      Toast.makeText(this, "Enter comment first", Toast.LENGTH_SHORT).show();
      valid = false;
    }
    return valid;
  }

  private void getDetails() {
    Intent detailsIntent = getIntent();
    if (detailsIntent != null) {
      String jsonData = detailsIntent.getStringExtra("data");
      // Parsing is skipped when getItNewsDetail already set the item, so the fetched copy wins
      // over any data extra.
      if (newsItem == null) {
        Gson gson = new Gson();
        newsItem = gson.fromJson(jsonData, NewsItem.class);
      }

      // When no item is available (e.g. no data extra, so Gson is given null and returns null),
      // nothing is filled in.
      if (newsItem != null) {
        Timber.e("News Detail: %s", newsItem.toString());
        // requireNonNull throws if the intent carries no extras bundle, and a missing
        // COMMENT_SECTION flag reads as false.
        boolean toFocus = Objects.requireNonNull(detailsIntent.getExtras()).getBoolean(NewsFragment.COMMENT_SECTION);
        mTitleView.setText(newsItem.getTitle());
        mTitleView.setTypeface(null, Typeface.BOLD);
        mDetails.setText(newsItem.getDetails());
        detailsPresenter.getNewsCommentList(newsItem.getId());
        // Opening from a comment action moves focus into the comment box; otherwise the
        // coordinator layout takes focus, away from the text field.
        if (toFocus) {
          mAddComment.requestFocus();
        } else {
          coordinatorLayout.requestFocus();
        }
        updateView();
        updateImageView();

        Timber.e("newsItem.getImageName %s",newsItem.getImageName());
        // The URL is the base image URL, then "news/", then the file name, e.g. name "a.jpg" gives
        // the base followed by "news/a.jpg".
        String path = String.format("%snews/%s",EndPointUtils.IMAGE_URL,newsItem.getImageName());

        // With no image name the app bar collapses and nothing loads; otherwise it expands and the
        // image loads, with the default thumbnail drawable passed along.
        if (TextUtils.isEmpty(newsItem.getImageName()) || newsItem.getImageName() == null) {
          mAppBarLayoutView.setExpanded(false);
        } else {
          mAppBarLayoutView.setExpanded(true);
          imageLoader.loadImage(path, mainImage, null, ContextCompat.getDrawable(NewsDetailsActivity.this, R.drawable.ic_default_thumbnail), true);
        }
        collapsingToolbarLayout.setTitleEnabled(false);
      }
    }
  }

  private void updateImageView() {
    if (newsItem.getYoutubeLink() != null && !TextUtils.isEmpty(newsItem.getYoutubeLink())) {
      mPlayYoutubeView.setVisibility(View.VISIBLE);
      mPlayYoutubeView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          String linkUrl = newsItem.getYoutubeLink();
          if (!linkUrl.startsWith("http://") && !linkUrl.startsWith("https://")) linkUrl = "http://" + linkUrl;
          Intent videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
          startActivity(videoIntent);
        }
      });
    } else {
      mPlayYoutubeView.setVisibility(View.GONE);
    }
  }

  private void updateView() {
    // Only null hides the link button, so an empty link still shows it.
    if (newsItem.getExternalLink() != null) {
      mLinkNews.setVisibility(View.VISIBLE);
    } else {
      mLinkNews.setVisibility(View.GONE);
    }

    // The map button needs both coordinates, and either one being null hides it.
    if (newsItem.getLatitude() == null || newsItem.getLongitude() == null){
      mShowMap.setVisibility(View.GONE);
    } else {
      mShowMap.setVisibility(View.VISIBLE);
    }
  }

  private void init() {
    recyclerAdapter = new NewsDetailsRecyclerAdapter(commentItemList);
    commentsList.setLayoutManager(new LinearLayoutManager(this));
    commentsList.setNestedScrollingEnabled(false);
    // Size is not fixed because the list grows as comments arrive or are posted.
    commentsList.setHasFixedSize(false);
    commentsList.setItemAnimator(new DefaultItemAnimator());
    commentsList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    commentsList.setAdapter(recyclerAdapter);
  }

  // Touch events that throw a NullPointerException are swallowed instead of crashing
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    try {
      return super.dispatchTouchEvent(ev);
    } catch (java.lang.NullPointerException np) {
      return false;
    }
  }

  @Override public void showWait() {
    // Posting is disabled while comments load, and removeWait enables it again.
    postComment.setEnabled(false);
    mEmptyCommentList.setVisibility(View.GONE);
    commentsLoader.setVisibility(View.VISIBLE);
  }

  @Override public void removeWait() {
    commentsLoader.setVisibility(View.GONE);
    postComment.setEnabled(true);
  }

  @Override public void addComment() {
    mEmptyCommentList.setVisibility(View.GONE);
    commentsList.setVisibility(View.VISIBLE);
    mAddComment.setText("");
    hideSoftKeyboard(NewsDetailsActivity.this);
  }

  @Override public void onFailure(String appErrorMessage) {
    Toast.makeText(this, appErrorMessage, Toast.LENGTH_SHORT).show();
  }

  @Override public void getItNewsCommentList(CommentResponse commentResponse, String newsId) {
    // Null data leaves the list and both visibility states unchanged, but the adapter is still
    // refreshed below.
    if (commentResponse.getData() != null) {
      // Appends rather than replaces, so a second response for the same item would duplicate
      // entries.
      commentItemList.addAll(commentResponse.getData());
      // The adapter's emptiness, checked after the append, decides between showing the list and
      // showing the empty message.
      if (recyclerAdapter.isEmpty()) {
        commentsList.setVisibility(View.GONE);
        mEmptyCommentList.setVisibility(View.VISIBLE);
      } else {
        commentsList.setVisibility(View.VISIBLE);
        mEmptyCommentList.setVisibility(View.GONE);
      }

      Timber.d(" LOG Comment Response : %s ", commentItemList.toString());
    }

    recyclerAdapter.notifyDataSetChanged();
  }

  @Override public void commentNews(PostCommentResponse postCommentResponse) {
    if (postCommentResponse != null) {
      // A null response is ignored; otherwise the returned comment is added through the adapter
      // rather than through commentItemList directly.
      recyclerAdapter.insertComment(postCommentResponse.getCommentItem());
    }
  }

  @Override public void getItNewsDetail(NewsDetailResponse newsDetails) {
   // Fills newsItem before rendering so that getDetails skips the data extra and the button
   // handlers see the fetched item.
   newsItem = newsDetails.getData();
   renderView();
   getDetails();
  }

  @Override protected void onPause() {
    super.onPause();
    // Guarded against an unbound loader; hiding it here and in onResume clears any spinner left
    // from an interrupted load.
    if (commentsLoader != null) {
      commentsLoader.setVisibility(View.GONE);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (commentsLoader != null) {
      commentsLoader.setVisibility(View.GONE);
    }
  }

  @Override protected void onDestroy() {
    detailsPresenter.onDestroy();
    super.onDestroy();
  }

}
