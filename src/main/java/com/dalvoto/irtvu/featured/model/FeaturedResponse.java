package com.dalvoto.irtvu.featured.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of the featured parties; "data" stays null when the key is absent.
 */
public class FeaturedResponse {

    @SerializedName("data")
    @Expose
    private List<FeaturedItem> data = null;

    public FeaturedResponse() {
    }

    public List<FeaturedItem> getData() {
        return data;
    }
}
