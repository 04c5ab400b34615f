/*
 * Holds the comment list that Gson reads from a response's data field, with value equality over
 * that list.
 */
package com.dalvoto.irtvu.news.details.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentResponse {

    @SerializedName("data")
    @Expose
    private List<CommentItem> data = null;

    public List<CommentItem> getData() {
        return data;
    }

    public void setData(List<CommentItem> data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentResponse response = (CommentResponse) o;

        // Two responses are equal when both lists are null or the lists are equal element by
        // element. hashCode gives 0 for a null list, which keeps it consistent with this.
        return data != null ? data.equals(response.data) : response.data == null;
    }

    @Override
    public int hashCode() {
        return data != null ? data.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CommentResponse{" +
                "data=" + data +
                '}';
    }
}
