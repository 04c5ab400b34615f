/*
 * Wraps the single CommentItem that Gson reads from the data field of a post-comment response.
 */
package com.dalvoto.irtvu.news.details.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostCommentResponse {
    @SerializedName("data")
    @Expose
    private CommentItem commentItem = null;

    /**
     * Leaves commentItem null until setCommentItem is called, so getCommentItem can return null.
     */
    public PostCommentResponse() {
    }

    public PostCommentResponse(CommentItem commentItem) {
        this.commentItem = commentItem;
    }

    public CommentItem getCommentItem() {
        return commentItem;
    }

    public void setCommentItem(CommentItem commentItem) {
        this.commentItem = commentItem;
    }
}
