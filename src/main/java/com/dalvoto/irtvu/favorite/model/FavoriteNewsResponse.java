/*
 * Holds the list of favourite news items that Gson reads from the "data" key of a response; the
 * field stays null until Gson fills it or setData is called.
 */
package com.dalvoto.irtvu.favorite.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavoriteNewsResponse {

    @SerializedName("data")
    @Expose
    private List<FavoriteNewsItem> data = null;

    public FavoriteNewsResponse() {
    }

    public FavoriteNewsResponse(List<FavoriteNewsItem> data) {
        this.data = data;
    }

    public List<FavoriteNewsItem> getData() {
        return data;
    }

    public void setData(List<FavoriteNewsItem> data) {
        this.data = data;
    }

}
