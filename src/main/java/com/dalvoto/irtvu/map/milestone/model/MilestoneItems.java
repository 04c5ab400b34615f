package com.dalvoto.irtvu.map.milestone.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A milestone date. event_date ("yyyy-MM-dd") is shown in the dialog and, once chosen, is the
 * date whose news and regions the map loads.
 */
public class MilestoneItems {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("event_date")
    @Expose
    private String eventDate;

    public MilestoneItems() {
    }

    public String getEventDate() {
        return eventDate;
    }
}
