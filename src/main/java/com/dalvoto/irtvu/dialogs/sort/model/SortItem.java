package com.dalvoto.irtvu.dialogs.sort.model;

import androidx.annotation.DrawableRes;

/**
 * One row of the sort dialog. type is the value sent as the "sort" query of the news list
 * ("date_count", "view_count", "comment_count" or "favorite_count").
 */
public class SortItem {

    private final String id;
    private final String name;
    private final String type;
    @DrawableRes
    private final int icon;

    public SortItem(String id, String name, String type, @DrawableRes int icon) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Drawable resource id shown at the start of the row.
     */
    @DrawableRes
    public int getIcon() {
        return icon;
    }
}
