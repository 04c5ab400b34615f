package com.dalvoto.irtvu.map.filter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country. Its id travels as the "country_id" query of the news and region requests.
 */
public class RegionItem {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public RegionItem() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
