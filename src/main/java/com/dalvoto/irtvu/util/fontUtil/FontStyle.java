package com.dalvoto.irtvu.util.fontUtil;

import androidx.annotation.StyleRes;

import com.dalvoto.irtvu.R;

/**
 * The text sizes a user can pick in the settings. Each points to a style that sets the theme's
 * fontSizeTitle and fontSizeBody; screens apply it with Theme.applyStyle before inflating.
 */
public enum FontStyle {
    Small(R.style.FontStyle_Small, "Small"),
    Medium(R.style.FontStyle_Medium, "Medium"),
    Large(R.style.FontStyle_Large, "Large");

    @StyleRes
    private final int resId;
    private final String title;

    FontStyle(@StyleRes int resId, String title) {
        this.resId = resId;
        this.title = title;
    }

    @StyleRes
    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The label the settings spinner shows.
     */
    @Override
    public String toString() {
        return title;
    }
}
