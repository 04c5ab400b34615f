package com.dalvoto.irtvu.map.filter.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * A political party as listed by the filter, the map legend and the notification settings. Its
 * id is the "political_party_id" filter value and the name of its FCM topic.
 */
public class TopicalItem {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * "#RRGGBB".
     */
    @SerializedName("color")
    @Expose
    private String color;
    /**
     * Screen state only (the notification switch of this party); never read from or written to
     * JSON.
     */
    private transient boolean selected;

    public TopicalItem() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
