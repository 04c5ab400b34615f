/*
 * Binds SettingsActivity's spinner, country row and notification entry for ButterKnife. Each field
 * is looked up by id and type-checked under a root view, and unbind sets the three fields back to
 * null once.
 */
package com.dalvoto.irtvu.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // The one-argument form searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        // Fails with an error naming the field if the id is absent or the view is not the expected
        // type.
        target.fontStyle = Utils.findRequiredViewAsType(source, R.id.font_picker, "field 'fontStyle'", Spinner.class);
        target.countryPickerView = Utils.findRequiredViewAsType(source, R.id.country_picker, "field 'countryPickerView'", LinearLayout.class);
        target.mToggleNotification = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'mToggleNotification'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fontStyle = null;
        target.countryPickerView = null;

        target.mToggleNotification = null;
    }
}
