/*
 * Lists the callbacks NewsDetailsPresenter uses to push loaded news, comments, posted-comment
 * results, error messages and wait-indicator changes to the screen.
 */
package com.dalvoto.irtvu.news.details;

import com.dalvoto.irtvu.news.details.model.CommentResponse;
import com.dalvoto.irtvu.news.details.model.NewsDetailResponse;
import com.dalvoto.irtvu.news.details.model.PostCommentResponse;

interface NewsDetailsView {
    void getItNewsDetail(NewsDetailResponse newsDetailResponse);

    void getItNewsCommentList(CommentResponse commentResponse, String newsId);

    void commentNews(PostCommentResponse postCommentResponse);

    /**
     * The presenter calls this right after commentNews, and only when posting succeeds.
     */
    void addComment();

    void onFailure(String appErrorMessage);

    void showWait();

    void removeWait();

}
