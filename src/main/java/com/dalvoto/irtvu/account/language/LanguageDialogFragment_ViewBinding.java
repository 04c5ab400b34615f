package com.dalvoto.irtvu.account.language;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.irtvu.R;

/**
 * Binds the language list. findRequiredViewAsType throws if the id is absent from the layout or
 * has a different view type.
 */
public class LanguageDialogFragment_ViewBinding implements Unbinder {
  private LanguageDialogFragment target;

  @UiThread
  public LanguageDialogFragment_ViewBinding(LanguageDialogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.change_lang_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
