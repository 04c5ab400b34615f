package com.dalvoto.irtvu.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.jakewharton.rxbinding2.view.RxView;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.dalvoto.irtvu.BaseApp;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.account.AccountActivity;
import com.dalvoto.irtvu.login.model.AccountItem;
import com.dalvoto.irtvu.login.model.AccountResponse;
import com.dalvoto.irtvu.networking.NetworkError;
import com.dalvoto.irtvu.networking.Service;
import com.dalvoto.irtvu.signup.SignUpActivity;
import com.dalvoto.irtvu.util.SharedPreferenceHelper;
import com.dalvoto.irtvu.util.fontUtil.Preferences;

import io.reactivex.functions.Consumer;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * Sign-in with e-mail and password, with Facebook or with Twitter. Every way ends with the app's
 * server answering an account, which is stored as the signed-in user.
 */
public class LoginActivity extends BaseApp {

    private static final int SIGN_UP_REQUEST = 1;

    @BindView(R.id.login_email)
    EditText mEmail;

    @BindView(R.id.login_password)
    EditText mPassword;

    @BindView(R.id.email_login_btn)
    Button mLoginBtn;

    @BindView(R.id.facebook_login_btn)
    Button mFacebookBtn;

    @BindView(R.id.twitter_login_btn)
    Button mTwitterBtn;

    @BindView(R.id.sign_up_link)
    TextView mSignUpLink;

    @Inject
    Service service;

    private TwitterAuthClient twitterAuthClient;

    /**
     * Signs out of Facebook only; the caller clears the app's own stored user.
     */
    public static void fbLogOutUser() {
        LoginManager.getInstance().logOut();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font style has to be applied to the theme before setContentView.
        getTheme().applyStyle(new Preferences(this).getFontStyle().getResId(), true);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        getDeps().inject(this);
        setTitle(R.string.log_in);

        twitterAuthClient = new TwitterAuthClient();
        LoginManager.getInstance().registerCallback(new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccountItem accountItem = new AccountItem(loginResult.getUserId(),
                        loginResult.getName(), loginResult.getEmail());
                service.facebookLoginUser(new Service.FacebookLoginCallBack() {
                    @Override
                    public void onSuccess(AccountResponse loginResponse) {
                        onSignedIn(loginResponse);
                    }

                    @Override
                    public void onError(NetworkError networkError) {
                        onFailure(networkError);
                    }
                }, accountItem);
            }
        });
        init();
    }

    /**
     * The Disposables returned by subscribe are not kept, so the result check is suppressed.
     */
    @SuppressLint("CheckResult")
    private void init() {
        RxView.clicks(mLoginBtn).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                AccountItem accountItem = new AccountItem(mEmail.getText().toString(),
                        mPassword.getText().toString());
                service.loginUser(new Service.LoginCallback() {
                    @Override
                    public void onSuccess(AccountResponse loginResponse) {
                        onSignedIn(loginResponse);
                    }

                    @Override
                    public void onError(NetworkError networkError) {
                        onFailure(networkError);
                    }
                }, accountItem);
            }
        });

        RxView.clicks(mFacebookBtn).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // The answer arrives in the callback registered in onCreate.
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this,
                        Arrays.asList("public_profile", "email"));
            }
        });

        RxView.clicks(mTwitterBtn).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                twitterAuthClient.authorize(LoginActivity.this, new Callback<TwitterSession>() {
                    @Override
                    public void success(Result<TwitterSession> result) {
                        twitterLogin(result.data);
                    }
                });
            }
        });

        RxView.clicks(mSignUpLink).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                startActivityForResult(new Intent(LoginActivity.this, SignUpActivity.class), SIGN_UP_REQUEST);
            }
        });
    }

    /**
     * Twitter gives the e-mail in a second request; the account is asked for once it is known.
     */
    private void twitterLogin(final TwitterSession session) {
        twitterAuthClient.requestEmail(session, new Callback<String>() {
            @Override
            public void success(Result<String> result) {
                AccountItem accountItem = new AccountItem(String.valueOf(session.getUserId()),
                        session.getUserName(), result.data);
                service.twitterLoginUser(new Service.TwitterLoginCallBack() {
                    @Override
                    public void onSuccess(AccountResponse loginResponse) {
                        onSignedIn(loginResponse);
                    }

                    @Override
                    public void onError(NetworkError networkError) {
                        onFailure(networkError);
                    }
                }, accountItem);
            }
        });
    }

    private void onSignedIn(AccountResponse response) {
        SharedPreferenceHelper.getInstance(this).saveUserInfoOnLogin(response.getAccountItem());
        backToAccount();
    }

    /**
     * The account screen reads the user only when it is created, so it is opened afresh
     * (CLEAR_TOP finishes the old copy below this one) to show the signed-in state.
     */
    private void backToAccount() {
        Intent accountIntent = new Intent(this, AccountActivity.class);
        accountIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(accountIntent);
        finish();
    }

    private void onFailure(NetworkError networkError) {
        Toast.makeText(this, networkError.getAppErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished sign-up has already stored the new user, so the user is signed in.
        if (requestCode == SIGN_UP_REQUEST && resultCode == RESULT_OK) {
            backToAccount();
        }
    }
}
