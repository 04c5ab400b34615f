package com.dalvoto.irtvu.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

/**
 * Looks up the sign-in screen's fields and buttons by id and assigns them to its fields; unbind
 * clears them again.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has another type, naming the field.
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'mEmail'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mPassword'", EditText.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.email_login_btn, "field 'mLoginBtn'", Button.class);
    target.mFacebookBtn = Utils.findRequiredViewAsType(source, R.id.facebook_login_btn, "field 'mFacebookBtn'", Button.class);
    target.mTwitterBtn = Utils.findRequiredViewAsType(source, R.id.twitter_login_btn, "field 'mTwitterBtn'", Button.class);
    target.mSignUpLink = Utils.findRequiredViewAsType(source, R.id.sign_up_link, "field 'mSignUpLink'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.mPassword = null;
    target.mLoginBtn = null;
    target.mFacebookBtn = null;
    target.mTwitterBtn = null;
    target.mSignUpLink = null;
  }
}
