/*
 * Shows the account screen with a log-in or log-out button, plus settings, favorites and share
 * entries. onCreate applies the saved font style, binds the views and reads the stored user id
 * into accountId. init then calls updateView and subscribes one click handler per entry. An empty
 * id means no user is logged in. Logging out clears the preferences file and opens the login
 * screen.
 */
package com.dalvoto.irtvu.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalvoto.irtvu.BaseApp;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.favorite.FavoriteActivity;
import com.dalvoto.irtvu.login.LoginActivity;
import com.dalvoto.irtvu.util.General;
import com.dalvoto.irtvu.util.SharedPreferenceHelper;
import com.dalvoto.irtvu.util.fontUtil.Preferences;

import io.reactivex.functions.Consumer;

public class AccountActivity extends BaseApp {

    @BindView(R.id.login_btn)
    TextView mLoginBtn;

    @BindView(R.id.settings_btn)
    TextView mSettings;

    @BindView(R.id.favorite_btn)
    TextView mFavorite;

    @BindView(R.id.share_app_btn)
    TextView mShareApp;

    @BindView(R.id.favorite_divider)
    View mFavoriteDivider;

    SharedPreferences preferences;
    private SharedPreferenceHelper sharedPreferenceHelper;
    String accountId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView, so the views inflated from the layout pick up the chosen
        // font style.
        getTheme().applyStyle(new Preferences(this).getFontStyle().getResId(), true);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.account);
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);
        preferences = getSharedPreferences("com.dalvoto.irtvu", Context.MODE_PRIVATE);
        // accountId is assigned only here, so the button label and the log-in or log-out branch
        // both reflect the id read at creation.
        accountId = sharedPreferenceHelper.getUserId();
        init();
    }

    /**
     * The Disposable returned by each subscribe call is discarded, which is what this lint
     * suppression covers.
     */
    @SuppressLint("CheckResult")
    private void init() {
        updateView();
        RxView.clicks(mLoginBtn).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // A non-empty id is treated as logged in: fbLogOutUser runs first, then the local
                // preferences are cleared and the login screen is opened.
                if (!accountId.equals("")) {
                    LoginActivity.fbLogOutUser();
                    logOutAndNavigateToLogin();
                } else {
                    Intent loginIntent = new Intent(AccountActivity.this, LoginActivity.class);
                    // With CLEAR_TOP, if LoginActivity is already in the back stack, the
                    // activities above it are closed and that instance is brought forward.
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(loginIntent);
                }
            }
        });

        RxView.clicks(mShareApp).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                General.ShareApp(AccountActivity.this, getString(R.string.app_name));
            }
        });

        RxView.clicks(mSettings).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                Intent settingsIntent = new Intent(AccountActivity.this, SettingsActivity.class);
                startActivity(settingsIntent);
            }
        });

        RxView.clicks(mFavorite).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                Intent intent = new Intent(AccountActivity.this, FavoriteActivity.class);
                startActivity(intent);
            }
        });

    }

    private void updateView() {
        // The favorites entry and its divider are shown only for a logged-in user. The login
        // button's text switches between log out and log in.
        if (!accountId.equals("")) {
            mLoginBtn.setText(R.string.log_out);
            mFavorite.setVisibility(View.VISIBLE);
            mFavoriteDivider.setVisibility(View.VISIBLE);
        } else {
            mLoginBtn.setText(R.string.log_in);
            mFavorite.setVisibility(View.GONE);
            mFavoriteDivider.setVisibility(View.GONE);
        }
    }

    private void logOutAndNavigateToLogin() {
        // Removes every key in the "com.dalvoto.irtvu" file. apply() writes to disk
        // asynchronously, so the login screen may start before the write finishes.
        preferences.edit().clear().apply();
        // Runs after the preferences are cleared. The value 1 is passed to the helper as is.
        sharedPreferenceHelper.alterGlobalFcmTopic(1);

        // Navigate to login screen, clearing activities above it
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(loginIntent);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action bar up arrow behaves like Back. Returning true marks the item as handled,
            // and any other item goes to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
