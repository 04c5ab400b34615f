package com.dalvoto.irtvu.map.milestone.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of the milestone dates; "data" stays null when the key is absent.
 */
public class MileStoneResponse {

    @SerializedName("data")
    @Expose
    private List<MilestoneItems> data = null;

    public MileStoneResponse() {
    }

    public List<MilestoneItems> getData() {
        return data;
    }
}
