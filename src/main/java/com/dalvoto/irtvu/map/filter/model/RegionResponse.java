/*
 * Holds the list of region items that Gson reads from the JSON "data" field; the list stays null
 * until it is set or a response carries it.
 */
package com.dalvoto.irtvu.map.filter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionResponse {

    @SerializedName("data")
    @Expose
    private List<RegionItem> data = null;

    public RegionResponse() {
    }

    public RegionResponse(List<RegionItem> data) {
        this.data = data;
    }

    public List<RegionItem> getData() {
        return data;
    }

    public void setData(List<RegionItem> data) {
        this.data = data;
    }

}
