/*
 * Shows a paged, sortable list of news items with pull-to-refresh, acting as the view that
 * NewsPresenter calls back. When the view is created it builds the adapter over two shared lists,
 * the news items and the account's favorites. It then requests page 0 and, if an account id is
 * stored, the favorites. pageNumber holds the next page to ask for, and noMore stops the loading
 * placeholder once a page comes back empty; a refresh or a new sort resets both. Row actions open
 * details, video, share or favorite calls, and favorite results update the shared favorites list
 * in place.
 */
package com.dalvoto.irtvu.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.dalvoto.irtvu.BaseFragment;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.dialogs.sort.SortNewsDialog;
import com.dalvoto.irtvu.dialogs.sort.model.SortItem;
import com.dalvoto.irtvu.favorite.model.FavoriteNewsItem;
import com.dalvoto.irtvu.favorite.model.FavoriteNewsResponse;
import com.dalvoto.irtvu.networking.Service;
import com.dalvoto.irtvu.news.details.NewsDetailsActivity;
import com.dalvoto.irtvu.news.model.NewsItem;
import com.dalvoto.irtvu.news.model.NewsResponse;
import com.dalvoto.irtvu.util.General;
import com.dalvoto.irtvu.util.SharedPreferenceHelper;
import com.dalvoto.irtvu.util.fontUtil.Preferences;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class NewsFragment extends BaseFragment implements NewsView, SortNewsDialog.InterfaceCommunicator,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra key, set to true when a row's comment action opens the details screen.
     */
    public static final String COMMENT_SECTION = "comment_section";

    @BindView(R.id.news_home_progress)
    ProgressBar progressBar;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.news_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.news_root_container)
    RelativeLayout rootElement;

    @BindView(R.id.sort_container)
    RelativeLayout sortContainer;

    @BindView(R.id.sort_by)
    TextView mSortItemText;

    @Inject
    public Service service;

    private NewsHomeRecyclerAdapter newsHomeRecyclerAdapter;
    private NewsPresenter newsPresenter;
    private String selectedCountryId;
    /**
     * An empty accountId means no user is logged in, so favorite actions show a login alert
     * instead; sortType stays empty until a sort is chosen.
     */
    private String accountId, sortType = "";
    /**
     * These are the same list objects the adapter holds, so they are changed in place and followed
     * by a notify call rather than replaced.
     */
    private List<NewsItem> list;
    private List<FavoriteNewsItem> favoriteNewsItems;
    /**
     * mSelectedItem is the index of the chosen sort option, passed to the sort dialog and read
     * back from it; pageNumber is the next page to request.
     */
    private int mSelectedItem = 0, pageNumber = 0;
    /**
     * Set once a load-more page comes back empty; while it is set, load-more adds no placeholder
     * row but still sends the request.
     */
    boolean noMore = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font style is applied to the activity theme with force set, so it overrides
        // attributes already there; requireNonNull fails at once if the fragment has no activity.
        Preferences preferences = new Preferences(Objects.requireNonNull(getActivity()));
        int fontId = preferences.getFontStyle().getResId();
        getActivity().getTheme().applyStyle(fontId, true);
        // Fills the injected service field, which onViewCreated needs in order to build the
        // presenter.
        getDeps().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // renderView uses the views bound in onCreateView, so it has to run after that binding.
        renderView();
        newsPresenter = new NewsPresenter(service, this);
        SharedPreferenceHelper preferenceHelper = SharedPreferenceHelper.getInstance(getActivity());
        accountId = preferenceHelper.getUserId();
        selectedCountryId = preferenceHelper.getSelectedCountry();
        // init must run before the first request so that the list and the adapter exist when
        // results arrive.
        init();
        // The first request is page 0 with no sort; pageNumber then becomes 1 for the next
        // request.
        newsPresenter.getNewsList("", selectedCountryId, String.valueOf(pageNumber));
        pageNumber++;
        if (!accountId.equals("")) {
            newsPresenter.getFavorites(accountId);
        }
    }

    @SuppressLint("CheckResult")
    public void renderView() {
        // Every click on the sort row opens the sort dialog; the subscription is not kept.
        RxView.clicks(sortContainer).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                showSortDialog(getActivity());
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        setAppearance();
    }

    private void setAppearance() {
        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary, R.color.colorPrimaryDark);
    }

    public void init() {
        list = new ArrayList<>();
        favoriteNewsItems = new ArrayList<>();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the same list objects this fragment fills, plus a callback for the row
        // actions below.
        newsHomeRecyclerAdapter = new NewsHomeRecyclerAdapter(getActivity(),
                recyclerView, list, favoriteNewsItems, new NewsItemInterface() {
            @Override
            public void onItemSelected(View v, NewsItem newsItem) {
                Intent detailIntent = new Intent(getActivity(), NewsDetailsActivity.class);
                // The whole item is passed to the details screen as Gson JSON under the "data"
                // key.
                detailIntent.putExtra("data", new Gson().toJson(newsItem));
                startActivity(detailIntent);
            }

            @Override
            public void onPlaySelected(View v, NewsItem newsItem) {
                String ytLink = newsItem.getYoutubeLink();
                if (!ytLink.startsWith("http://") && !ytLink.startsWith("https://"))
                    ytLink = "http://" + ytLink;
                Intent youtube = new Intent(Intent.ACTION_VIEW, Uri.parse(ytLink));
                startActivity(youtube);
            }

            @Override
            public void onShareSelect(View v, NewsItem newsItem) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Details that are null, empty or a single space fall back to the title; either
                // text is followed by a newline and a news link carrying the item id.
                if (newsItem.getDetails() == null
                        || TextUtils.isEmpty(newsItem.getDetails())
                        || newsItem.getDetails().equals(" ")) {
                    sendIntent.putExtra(Intent.EXTRA_TEXT, newsItem.getTitle()
                            + "\nhttp://newsportal.example/news.php?id="
                            + newsItem.getId());
                }else {
                    sendIntent.putExtra(Intent.EXTRA_TEXT, newsItem.getDetails()
                            + "\nhttp://newsportal.example/news.php?id="
                            + newsItem.getId());
                }
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to)));
            }

            @Override
            public void onFavoriteSelected(View v, NewsItem newsItem) {
                if (!accountId.equals("")) {
                    newsPresenter.favoriteNews(newsItem.getId(), accountId);
                } else {
                    General.showLoginAlert(getActivity(), R.string.please_login_to_favorite);
                }
            }

            @Override
            public void onUnFavoriteSelected(View v, NewsItem newsItem) {
                if (!accountId.equals("")) {
                    newsPresenter.unFavoriteNews(newsItem.getId(), accountId);
                } else {
                    General.showLoginAlert(getActivity(), R.string.login_first);
                }
            }

            @Override
            public void onCommentSelected(View v, NewsItem newsItem) {
                Intent detailIntent = new Intent(getActivity(), NewsDetailsActivity.class);
                detailIntent.putExtra("data", new Gson().toJson(newsItem));
                detailIntent.putExtra(COMMENT_SECTION, true);
                startActivity(detailIntent);
            }
        });
        recyclerView.setAdapter(newsHomeRecyclerAdapter);
        newsHomeRecyclerAdapter.setOnLoadMore(new LoadMoreInterface() {
            @Override
            public void onItemLoadMore() {
                // The current pageNumber is sent and only then advanced, so with pageNumber 1 this
                // asks for page 1 and the next load-more asks for page 2.
                loadMoreNews();
                pageNumber++;
            }
        });
    }

    private void loadMoreNews() {
        if (!noMore) {
            // The null entry is a placeholder at the end of the list; onLoadMoreList and
            // onLoadMoreFailure remove it under the same !noMore check.
            list.add(null);
            // The insert notice is posted to the current thread's queue and runs after this call
            // returns, so the adapter is not notified from inside the callback that asked for
            // more.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    newsHomeRecyclerAdapter.notifyItemInserted(list.size() - 1);
                }
            });
        }
        newsPresenter.loadMoreNews(sortType, selectedCountryId, String.valueOf(pageNumber));
    }

    private void showSortDialog(Context context) {
        // The cast requires the context to be a FragmentActivity.
        FragmentActivity activity = (FragmentActivity) context;
        FragmentManager fm = activity.getSupportFragmentManager();
        Bundle args = new Bundle();
        args.putInt("selected_item", mSelectedItem);
        SortNewsDialog dialog = SortNewsDialog.newInstance(mSelectedItem);
        // setArguments replaces the dialog's whole argument bundle with this one, which carries
        // the current selection under "selected_item".
        dialog.setArguments(args);
        // The target fragment lets the dialog report its choice back through setRequestCode.
        dialog.setTargetFragment(this, 0);
        dialog.show(fm, "sort_dialog");
    }

    @Override
    public void showWait() {
        // Hides the list and shows both the refresh spinner and the progress bar.
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        swipeRefreshLayout.setRefreshing(false);
        // Besides ending the wait, this empties the news list and advances pageNumber, so the
        // results that follow fill an empty list.
        list.clear();
        pageNumber++;
        newsHomeRecyclerAdapter.setLoading(false);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(getActivity(), appErrorMessage, Toast.LENGTH_SHORT).show();
        newsHomeRecyclerAdapter.setLoading(true);
    }

    @Override
    public void getFavorites(FavoriteNewsResponse response, String userId) {
        // A null response leaves the favorites unchanged.
        if (response != null) {
            favoriteNewsItems.addAll(response.getData());
            // Rows shown before the favorites arrived are bound again to show their liked state.
            newsHomeRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFavoriteNews(NewsResponse response, String id, String userId) {
        if (response != null) {
            // Only the id is set on the new favorite entry.
            FavoriteNewsItem liked = new FavoriteNewsItem();
            liked.setId(id);
            favoriteNewsItems.add(liked);
            showSnackBar(rootElement, getString(R.string.news_addes_favorite));
        }
    }

    @Override
    public void onUnFavoriteNews(NewsResponse response, String id, String userId) {
        if (response != null) {
            // Walking from the end lets remove(i) run without skipping the next element, and every
            // entry with that id is removed, duplicates included.
            for (int i = favoriteNewsItems.size() - 1; i >= 0; i--) {
                if (id.equals(favoriteNewsItems.get(i).getId())) {
                    favoriteNewsItems.remove(i);
                }
            }
            showSnackBar(rootElement, getString(R.string.news_unfavorite_msg));
        }
    }

    @Override
    public void getItNewsList(NewsResponse response, String sort) {
        // Null data adds nothing, but the adapter is still notified.
        if (response.getData() != null) {
            list.addAll(response.getData());
        }
        newsHomeRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreList(NewsResponse response, String sort, String countryId, String page) {
        // The placeholder is the last entry, so after removal list.size() is its old index: 10
        // items plus the placeholder make 11, and it is removed at index 10.
        if (!noMore && !list.isEmpty()) {
            list.remove(list.size() - 1);
            newsHomeRecyclerAdapter.notifyItemRemoved(list.size());
        }
        // Only an empty page sets noMore; null data sets nothing and adds nothing.
        if (response.getData() != null && response.getData().size() == 0) {
            noMore = true;
        }
        if (response.getData() != null && !response.getData().isEmpty()) {
            list.addAll(response.getData());
        }
        newsHomeRecyclerAdapter.notifyDataSetChanged();
        newsHomeRecyclerAdapter.setLoading(false);
    }

    @Override
    public void onLoadMoreFailure(String appErrorMessage) {
        // Removes the loading placeholder as onLoadMoreList does. As after any failure, scrolling
        // asks for no page until a refresh or a sort, which count the pages from 0 again.
        if (!noMore && !list.isEmpty()) {
            list.remove(list.size() - 1);
            newsHomeRecyclerAdapter.notifyItemRemoved(list.size());
        }
        onFailure(appErrorMessage);
    }


    @Override
    public void onRefresh() {
        // The favorites are cleared and fetched again for a logged-in user; the news list itself
        // is not cleared here.
        favoriteNewsItems.clear();
        // Paging restarts at page 0 with the current sort, and noMore is reset so load-more adds
        // its placeholder again.
        pageNumber = 0;
        noMore = false;
        newsPresenter.getNewsList(sortType,
                selectedCountryId, String.valueOf(pageNumber));
        pageNumber++;
        if (!accountId.equals("")) {
            newsPresenter.getFavorites(accountId);
        }
    }

    @Override
    public void setRequestCode(int requestCode, SortItem sortItem, Bundle
            data) {
        // Only request code 100 is handled. sortType is kept for load-more and refresh as well.
        if (requestCode == 100) {
            // The chosen index is kept so the next dialog opens on it; paging restarts at page 0
            // as in onRefresh, but the favorites are not fetched again.
            mSelectedItem = data.getInt("selected_item", 0);
            sortType = sortItem.getType();
            pageNumber = 0;
            noMore = false;
            newsPresenter.getNewsList(sortType,
                    selectedCountryId, String.valueOf(pageNumber));
            pageNumber++;
            mSortItemText.setText(sortItem.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // progressBar stays null until ButterKnife binds it in onCreateView.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is told before the fragment's view is torn down.
        newsPresenter.onDestroy();
        super.onDestroyView();
    }
}
