/*
 * Carries one comment through Gson in both directions. The four-argument constructor fills the
 * fields a new comment is posted with, and Gson, through the no-args constructor, fills all seven
 * from the server's reply. Only the name, the text and the two dates have getters. Both date
 * strings use the "yyyy-MM-dd HH:mm:ss" pattern that DateUtil.getDateInMillis parses, and
 * DateUtil.formatDateTimeToRelative takes the current date as text and the other date in
 * milliseconds.
 */
package com.dalvoto.irtvu.news.details.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A comment on a news item. Posted with account_id, account_name, news_id and text; the server
 * answers with the stored comment, which adds id, submit_date and current_date (both
 * "yyyy-MM-dd HH:mm:ss"; current_date is the server's now, against which the age is shown).
 */
public class CommentItem {

    /**
     * Null on a comment built with the four-argument constructor; only a parsed reply sets it.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("account_id")
    @Expose
    private String accountId;
    @SerializedName("account_name")
    @Expose
    private String accountName;
    @SerializedName("news_id")
    @Expose
    private String newsId;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("submit_date")
    @Expose
    private String submitDate;
    @SerializedName("current_date")
    @Expose
    private String currentDate;

    /**
     * No args constructor for use in serialization
     */
    public CommentItem() {
    }

    /**
     * Leaves id, submitDate and currentDate null. By equals, this item therefore differs from the
     * stored copy the server sends back whenever that copy carries them.
     */
    public CommentItem(String accountId, String accountName, String newsId, String text) {
        this.accountId = accountId;
        this.accountName = accountName;
        this.newsId = newsId;
        this.text = text;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getText() {
        return text;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    /**
     * Equal when all seven fields match; two nulls count as equal. CommentResponse compares its
     * lists with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentItem that = (CommentItem) o;

        // Each check lets a null field match only null, and otherwise defers to String.equals. For
        // example, id null against id "7" returns false.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null)
            return false;
        if (accountName != null ? !accountName.equals(that.accountName) : that.accountName != null)
            return false;
        if (newsId != null ? !newsId.equals(that.newsId) : that.newsId != null) return false;
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (submitDate != null ? !submitDate.equals(that.submitDate) : that.submitDate != null)
            return false;
        return currentDate != null ? currentDate.equals(that.currentDate) : that.currentDate == null;
    }

    @Override
    public int hashCode() {
        // Folds the same seven fields in the same order as equals, as 31 * result + hash with null
        // as 0, so equal items hash alike. With only text "a" (hash 97) set, the result is 97
        // after text, 3007 after submitDate and 93217 after currentDate.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (accountName != null ? accountName.hashCode() : 0);
        result = 31 * result + (newsId != null ? newsId.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (submitDate != null ? submitDate.hashCode() : 0);
        result = 31 * result + (currentDate != null ? currentDate.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // A null field prints as 'null' inside the quotes, the same as a field whose text is null.
        return "CommentItem{" +
                "id='" + id + '\'' +
                ", accountId='" + accountId + '\'' +
                ", accountName='" + accountName + '\'' +
                ", newsId='" + newsId + '\'' +
                ", text='" + text + '\'' +
                ", submitDate='" + submitDate + '\'' +
                ", currentDate='" + currentDate + '\'' +
                '}';
    }
}
