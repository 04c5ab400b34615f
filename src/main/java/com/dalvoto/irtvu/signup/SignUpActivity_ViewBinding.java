package com.dalvoto.irtvu.signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

/**
 * Looks up the sign-up screen's fields and button by id and assigns them to its fields; unbind
 * clears them again.
 */
public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has another type, naming the field.
    target.mName = Utils.findRequiredViewAsType(source, R.id.sign_up_name, "field 'mName'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.sign_up_email, "field 'mEmail'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.sign_up_password, "field 'mPassword'", EditText.class);
    target.mSignUpBtn = Utils.findRequiredViewAsType(source, R.id.sign_up_btn, "field 'mSignUpBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mEmail = null;
    target.mPassword = null;
    target.mSignUpBtn = null;
  }
}
