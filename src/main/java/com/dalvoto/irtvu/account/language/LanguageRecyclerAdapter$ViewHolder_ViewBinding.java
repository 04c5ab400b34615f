/*
 * Connects a language row holder's two fields to the views with ids lang_text and
 * choose_lang_linear_layout, and clears them again on unbind. The constructor throws if either
 * view is missing or has the wrong type, naming the field in the message.
 */
package com.dalvoto.irtvu.account.language;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

public class LanguageRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LanguageRecyclerAdapter.ViewHolder target;

  @UiThread
  public LanguageRecyclerAdapter$ViewHolder_ViewBinding(LanguageRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.choose_lang_linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.lang_text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.mText = null;
  }
}
