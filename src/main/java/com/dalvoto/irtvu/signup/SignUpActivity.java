package com.dalvoto.irtvu.signup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalvoto.irtvu.BaseApp;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.networking.NetworkError;
import com.dalvoto.irtvu.networking.Service;
import com.dalvoto.irtvu.signup.model.SignUpItems;
import com.dalvoto.irtvu.signup.model.SignUpResponse;
import com.dalvoto.irtvu.util.SharedPreferenceHelper;
import com.dalvoto.irtvu.util.fontUtil.Preferences;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * Creates an account from a name, an e-mail and a password. The new account is stored as the
 * signed-in user and RESULT_OK goes back to the screen that opened this one.
 */
public class SignUpActivity extends BaseApp {

    @BindView(R.id.sign_up_name)
    EditText mName;

    @BindView(R.id.sign_up_email)
    EditText mEmail;

    @BindView(R.id.sign_up_password)
    EditText mPassword;

    @BindView(R.id.sign_up_btn)
    Button mSignUpBtn;

    @Inject
    Service service;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font style has to be applied to the theme before setContentView.
        getTheme().applyStyle(new Preferences(this).getFontStyle().getResId(), true);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        getDeps().inject(this);
        setTitle(R.string.sign_up_title);
        init();
    }

    /**
     * The Disposable returned by subscribe is not kept, so the result check is suppressed.
     */
    @SuppressLint("CheckResult")
    private void init() {
        RxView.clicks(mSignUpBtn).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                String name = mName.getText().toString();
                String email = mEmail.getText().toString();
                String password = mPassword.getText().toString();
                // Nothing is sent while a field is empty.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
                    Toast.makeText(SignUpActivity.this, R.string.sign_up_fill_all_fields, Toast.LENGTH_SHORT).show();
                    return;
                }
                service.signUpUser(new Service.SignUpCallBack() {
                    @Override
                    public void onSuccess(SignUpResponse signUpResponse) {
                        SharedPreferenceHelper.getInstance(SignUpActivity.this)
                                .saveUserInfoOnSignUp(signUpResponse.getData());
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(NetworkError networkError) {
                        Toast.makeText(SignUpActivity.this, networkError.getAppErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, new SignUpItems(name, email, password));
            }
        });
    }
}
