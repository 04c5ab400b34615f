package com.dalvoto.irtvu.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body for the news list; "data" stays null when the key is absent.
 */
public class NewsResponse {

    @SerializedName("data")
    @Expose
    private List<NewsItem> data = null;

    public NewsResponse() {
    }

    public NewsResponse(List<NewsItem> data) {
        super();
        this.data = data;
    }

    public List<NewsItem> getData() {
        return data;
    }

    public void setData(List<NewsItem> data) {
        this.data = data;
    }

}
