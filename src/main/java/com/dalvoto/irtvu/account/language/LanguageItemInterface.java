/*
 * Callback a language row invokes with the tapped view, its item and row position.
 */
package com.dalvoto.irtvu.account.language;

import android.view.View;

import com.dalvoto.irtvu.account.language.model.LanguageItem;

interface LanguageItemInterface {
	
	void onLanguageSelect(View view, LanguageItem languageItem, int position);
}
