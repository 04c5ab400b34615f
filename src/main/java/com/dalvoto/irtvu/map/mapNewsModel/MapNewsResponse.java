package com.dalvoto.irtvu.map.mapNewsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body for the news list; "data" stays null when the key is absent. Outside this package
 * callers can get the list but cannot name its item type.
 */
public class MapNewsResponse {

    @SerializedName("data")
    @Expose
    private List<MapNewsItem> data = null;

    public MapNewsResponse() {
    }

    public MapNewsResponse(List<MapNewsItem> data) {
        super();
        this.data = data;
    }

    public List<MapNewsItem> getData() {
        return data;
    }

    public void setData(List<MapNewsItem> data) {
        this.data = data;
    }

}
