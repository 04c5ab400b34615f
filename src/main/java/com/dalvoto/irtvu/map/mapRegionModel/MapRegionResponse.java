/*
 * Wraps the list of map regions found under the JSON "data" key; the list is null when that key is
 * absent, and is stored and returned as is.
 */
package com.dalvoto.irtvu.map.mapRegionModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapRegionResponse {

    @SerializedName("data")
    @Expose
    private List<MapRegionItem> data = null;

    public MapRegionResponse() {
    }

    public MapRegionResponse(List<MapRegionItem> data) {
        this.data = data;
    }

    public List<MapRegionItem> getData() {
        return data;
    }

    public void setData(List<MapRegionItem> data) {
        this.data = data;
    }

}
