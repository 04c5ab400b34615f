/*
 * Binds AccountActivity's view fields for ButterKnife. The constructor looks up each view by id
 * under a root view and assigns it to the matching field, and unbind sets those fields back to
 * null.
 */
package com.dalvoto.irtvu.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class AccountActivity_ViewBinding implements Unbinder {
    private AccountActivity target;

    @UiThread
    public AccountActivity_ViewBinding(AccountActivity target) {
        // Without an explicit root, the window's decor view is searched, so any view in the
        // activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountActivity_ViewBinding(AccountActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type. The quoted field name
        // appears in that error message.
        target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", TextView.class);
        target.mSettings = Utils.findRequiredViewAsType(source, R.id.settings_btn, "field 'mSettings'", TextView.class);
        target.mFavorite = Utils.findRequiredViewAsType(source, R.id.favorite_btn, "field 'mFavorite'", TextView.class);
        target.mShareApp = Utils.findRequiredViewAsType(source, R.id.share_app_btn, "field 'mShareApp'", TextView.class);
        // The divider is bound as a plain View, so no type check is made.
        target.mFavoriteDivider = Utils.findRequiredView(source, R.id.favorite_divider, "field 'mFavoriteDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountActivity target = this.target;
        // Only one unbind is allowed per binding. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoginBtn = null;
        target.mSettings = null;
        target.mFavorite = null;
        target.mShareApp = null;
        target.mFavoriteDivider = null;
    }
}
