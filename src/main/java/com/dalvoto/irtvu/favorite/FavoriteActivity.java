/*
 * Shows the signed-in user's favorite news items in a list and lets the user remove one by
 * toggling its like button. onCreate reads the user id from SharedPreferenceHelper, builds the
 * adapter over the list field, and asks FavoritePresenter to fetch favorites. The presenter
 * answers through the FavoriteView methods, which fill that same list and refresh the adapter. An
 * unlike in a row comes back through FavoriteItemInterface, which sends the removal through the
 * presenter and drops the row locally. Pending requests are cancelled in onDestroy.
 */
package com.dalvoto.irtvu.favorite;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.irtvu.BaseApp;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.favorite.model.FavoriteNewsItem;
import com.dalvoto.irtvu.favorite.model.FavoriteNewsResponse;
import com.dalvoto.irtvu.networking.Service;
import com.dalvoto.irtvu.util.SharedPreferenceHelper;
import com.dalvoto.irtvu.util.fontUtil.Preferences;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FavoriteActivity extends BaseApp implements FavoriteView {

    @BindView(R.id.favorite_list)
    RecyclerView recyclerView;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.favorite_root)
    RelativeLayout rootElement;
    @Inject
    Service service;

    /**
     * This list is handed by reference to the adapter, so items appended in getItFavoriteList and
     * items deleted by the adapter's removeItem change the same list the RecyclerView shows.
     */
    private final List<FavoriteNewsItem> list = new ArrayList<>();

    private FavoritePresenter presenter;
    private FavoriteRecyclerAdapter recyclerAdapter;
    private SharedPreferenceHelper sharedPreferenceHelper;

    String accountId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font style must be applied to the theme before setContentView so the inflated views
        // pick it up.
        getTheme().applyStyle(new Preferences(this).getFontStyle().getResId(), true);
        setContentView(R.layout.activity_favorite);
        ButterKnife.bind(this);

        // Injection fills service, and this must happen before the presenter is built from it.
        getDeps().inject(this);

        getSupportActionBar().setTitle(R.string.favorite_news);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);
        accountId = sharedPreferenceHelper.getUserId();

        // The adapter is created before any fetch starts, so recyclerAdapter is set when the
        // presenter's callbacks call notifyDataSetChanged.
        prepareRecycler();

        presenter = new FavoritePresenter(service, this);

        // Only a non-empty user id triggers the fetch; otherwise the list stays empty.
        if (!accountId.equals("")) {
            presenter.getFavoriteList(accountId);
        }
    }

    private void prepareRecycler() {
        recyclerAdapter = new FavoriteRecyclerAdapter(this, list, new FavoriteItemInterface() {
            @Override
            public void onFavorite(View view, FavoriteNewsItem item, int position) {
            }

            @Override
            public void onUnFavorite(View view, FavoriteNewsItem item, int position) {
                // The row is removed at once, without waiting for the server reply; if the request
                // fails, onFailure only shows a toast.
                if (!accountId.equals("")) {
                    presenter.unFavoriteNews(item.getId(), accountId);
                    recyclerAdapter.removeItem(position);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAndWait() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(this, appErrorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getItFavoriteList(final FavoriteNewsResponse response, String userId) {
        if (response != null) {
            list.addAll(response.getData());
        }
        // Items are appended to what is already there, not swapped in, and the adapter is
        // refreshed even when the response is null.
        recyclerAdapter.notifyDataSetChanged();

    }

    @Override
    public void unFavoriteNews(FavoriteNewsResponse response, String id, String userId) {
        if (response != null) {
            showSnackBar(rootElement, getString(R.string.unfavorite_succes_msg));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels outstanding requests before the activity is torn down, so no callback reaches
        // the views afterwards.
        presenter.onDestroy();
        super.onDestroy();
    }
}
