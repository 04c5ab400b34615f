package com.dalvoto.irtvu.util.fontUtil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the chosen FontStyle in its own preferences file, by constant name.
 */
public class Preferences {

    private static final String PREFERENCES_NAME = "com.dalvoto.irtvu.font";
    private static final String FONT_STYLE = "FONT_STYLE";

    private final Context context;

    public Preferences(Context context) {
        this.context = context;
    }

    private SharedPreferences open() {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Medium until the user picks another style.
     */
    public FontStyle getFontStyle() {
        return FontStyle.valueOf(open().getString(FONT_STYLE, FontStyle.Medium.name()));
    }

    public void setFontStyle(FontStyle style) {
        open().edit().putString(FONT_STYLE, style.name()).apply();
    }
}
