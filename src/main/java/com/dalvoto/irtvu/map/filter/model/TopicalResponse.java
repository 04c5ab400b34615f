package com.dalvoto.irtvu.map.filter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of the political party list; "data" stays null when the key is absent.
 */
public class TopicalResponse {

    @SerializedName("data")
    @Expose
    private List<TopicalItem> data = null;

    public TopicalResponse() {
    }

    public List<TopicalItem> getData() {
        return data;
    }
}
