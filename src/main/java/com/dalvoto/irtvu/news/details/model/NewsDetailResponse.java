package com.dalvoto.irtvu.news.details.model;

import com.dalvoto.irtvu.news.model.NewsItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of one news item fetched by id; "data" is a single object and stays null when the key
 * is absent.
 */
public class NewsDetailResponse {

    @SerializedName("data")
    @Expose
    private NewsItem data = null;

    public NewsDetailResponse() {
    }

    public NewsItem getData() {
        return data;
    }
}
