/*
 * Maps one news entry from JSON keys onto nineteen String fields through Gson, which uses the
 * no-args constructor; the fifteen-argument constructor builds one in code. Getters and setters
 * pass each value through unchanged, with no parsing or checks. equals, hashCode and toString walk
 * the same nineteen fields in declaration order. Two items are therefore equal exactly when every
 * value matches as text, and equal items hash alike in sets and maps.
 */
package com.dalvoto.irtvu.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one news entry, shared by the news list, the map and the details screen. Every
 * field, coordinates, dates and counters included, is kept as the raw JSON string, and callers
 * parse what they need.
 */
public class NewsItem {

    /**
     * Text id. Because equals compares every field, two copies with the same id but a different
     * view count are not equal.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("details")
    @Expose
    private String details;
    /**
     * Coordinates arrive as text such as "33.5". Double.parseDouble throws NumberFormatException
     * on other text and NullPointerException on null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    /**
     * Same form and parsing rules as latitude; General.Doublify is a plain Double.parseDouble
     * call.
     */
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * Dates stay unparsed strings, so any comparison here is by text, not by time.
     */
    @SerializedName("event_date")
    @Expose
    private String eventDate;
    /**
     * Raw text like eventDate. Sorting by it sorts by characters, which matches time order only
     * when every value uses the same zero-padded pattern.
     */
    @SerializedName("publish_date")
    @Expose
    private String publishDate;
    /**
     * The party's id, name and colour are three independent fields; a setter changes only one of
     * them.
     */
    @SerializedName("political_party_id")
    @Expose
    private String politicalPartyId;
    @SerializedName("type_id")
    @Expose
    private String typeId;
    @SerializedName("external_link")
    @Expose
    private String externalLink;
    /**
     * Kept as the raw JSON text; nothing in this class builds a URL or path from it.
     */
    @SerializedName("image_name")
    @Expose
    private String imageName;
    @SerializedName("political_party_name")
    @Expose
    private String politicalPartyName;
    /**
     * Raw colour text with no format check; a caller that parses it must handle null and malformed
     * values itself.
     */
    @SerializedName("political_party_color")
    @Expose
    private String politicalPartyColor;
    @SerializedName("type_name")
    @Expose
    private String typeName;
    @SerializedName("type_image_name")
    @Expose
    private String typeImageName;
    /**
     * May be null or empty when the news has no video.
     */
    @SerializedName("youtube_link")
    @Expose
    private String youtubeLink;
    /**
     * The counters arrive as JSON numbers; Gson reads them into these strings like the ids.
     */
    @SerializedName("view_count")
    @Expose
    private String viewCount;
    /**
     * Like viewCount, a number held as text. Arithmetic on it first needs a parse such as
     * Integer.parseInt, which throws NumberFormatException on null or non-digits.
     */
    @SerializedName("comment_count")
    @Expose
    private String commentCount;
    /**
     * Third counter; like the others it is null after the fifteen-argument constructor.
     */
    @SerializedName("favorite_count")
    @Expose
    private String favoriteCount;

    /**
     * No args constructor for use in serialization
     */
    public NewsItem() {
    }

    /**
     * Every argument is a String, so swapping two still compiles. Keep the order the same as the
     * fields; the last argument fills typeImageName.
     */
    public NewsItem(String id, String title, String details, String latitude, String longitude, String eventDate, String publishDate, String politicalPartyId, String typeId, String externalLink, String imageName, String politicalPartyName, String politicalPartyColor, String typeName, String typeImageName) {
        super();
        this.id = id;
        this.title = title;
        this.details = details;
        this.latitude = latitude;
        this.longitude = longitude;
        this.eventDate = eventDate;
        this.publishDate = publishDate;
        this.politicalPartyId = politicalPartyId;
        this.typeId = typeId;
        this.externalLink = externalLink;
        this.imageName = imageName;
        this.politicalPartyName = politicalPartyName;
        this.politicalPartyColor = politicalPartyColor;
        this.typeName = typeName;
        // youtubeLink and the three counters get no argument and stay null until a setter or Gson
        // fills them.
        this.typeImageName = typeImageName;
    }

    public String getId() {
        return id;
    }

    /**
     * Every setter changes a field that equals and hashCode read. An item changed while held in a
     * HashSet, or used as a HashMap key, can then no longer be found there.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * Returns the text unchanged; General.Doublify turns it into a double.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Raw text. DateUtil.getDateInMillis parses only the "yyyy-MM-dd HH:mm:ss" pattern and returns
     * 0 for text that does not match it.
     */
    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPoliticalPartyId() {
        return politicalPartyId;
    }

    public void setPoliticalPartyId(String politicalPartyId) {
        this.politicalPartyId = politicalPartyId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getPoliticalPartyName() {
        return politicalPartyName;
    }

    public void setPoliticalPartyName(String politicalPartyName) {
        this.politicalPartyName = politicalPartyName;
    }

    public String getPoliticalPartyColor() {
        return politicalPartyColor;
    }

    public void setPoliticalPartyColor(String politicalPartyColor) {
        this.politicalPartyColor = politicalPartyColor;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeImageName() {
        return typeImageName;
    }

    public void setTypeImageName(String typeImageName) {
        this.typeImageName = typeImageName;
    }

    /**
     * Callers must test for both null and empty, for example with TextUtils.isEmpty, before using
     * it.
     */
    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public String getViewCount() {
        return viewCount;
    }

    /**
     * Stores the text as given; nothing checks that it is a number.
     */
    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(String favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    /**
     * Equal only to an object of exactly this class whose nineteen fields all match. Two nulls
     * count as equal.
     */
    @Override
    public boolean equals(Object o) {
        // Shortcut for the same reference; the field checks below would also return true, only
        // slower.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewsItem that = (NewsItem) o;

        // Fields are compared in declaration order. A new field must be added here and in hashCode
        // together, or equal objects may get different hashes.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (details != null ? !details.equals(that.details) : that.details != null) return false;
        // Coordinates compare as text, so "33.5" and "33.50" make two items unequal though they
        // name the same point.
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null)
            return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null)
            return false;
        if (eventDate != null ? !eventDate.equals(that.eventDate) : that.eventDate != null)
            return false;
        if (publishDate != null ? !publishDate.equals(that.publishDate) : that.publishDate != null)
            return false;
        if (politicalPartyId != null ? !politicalPartyId.equals(that.politicalPartyId) : that.politicalPartyId != null)
            return false;
        if (typeId != null ? !typeId.equals(that.typeId) : that.typeId != null) return false;
        if (externalLink != null ? !externalLink.equals(that.externalLink) : that.externalLink != null)
            return false;
        if (imageName != null ? !imageName.equals(that.imageName) : that.imageName != null)
            return false;
        if (politicalPartyName != null ? !politicalPartyName.equals(that.politicalPartyName) : that.politicalPartyName != null)
            return false;
        if (politicalPartyColor != null ? !politicalPartyColor.equals(that.politicalPartyColor) : that.politicalPartyColor != null)
            return false;
        if (typeName != null ? !typeName.equals(that.typeName) : that.typeName != null)
            return false;
        if (typeImageName != null ? !typeImageName.equals(that.typeImageName) : that.typeImageName != null)
            return false;
        // A null link and an empty link are unequal here, although both mean the news has no
        // video.
        if (youtubeLink != null ? !youtubeLink.equals(that.youtubeLink) : that.youtubeLink != null)
            return false;
        // Counters compare as text too, so "10" and "010" are not equal.
        if (viewCount != null ? !viewCount.equals(that.viewCount) : that.viewCount != null)
            return false;
        if (commentCount != null ? !commentCount.equals(that.commentCount) : that.commentCount != null)
            return false;
        // The last field's result is returned directly instead of another early return.
        return favoriteCount != null ? favoriteCount.equals(that.favoriteCount) : that.favoriteCount == null;
    }

    @Override
    public int hashCode() {
        // Folds each field as 31 * result + hash, with null as 0, in the same order as equals. If
        // only id "a" (hash 97) is set, the result is 97 * 31^18, wrapped by int overflow.
        int result = id != null ? id.hashCode() : 0;
        // Each later field sits one factor of 31 closer to the end. Title's hash is scaled by
        // 31^17 before wrapping.
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (details != null ? details.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (eventDate != null ? eventDate.hashCode() : 0);
        result = 31 * result + (publishDate != null ? publishDate.hashCode() : 0);
        result = 31 * result + (politicalPartyId != null ? politicalPartyId.hashCode() : 0);
        result = 31 * result + (typeId != null ? typeId.hashCode() : 0);
        result = 31 * result + (externalLink != null ? externalLink.hashCode() : 0);
        result = 31 * result + (imageName != null ? imageName.hashCode() : 0);
        result = 31 * result + (politicalPartyName != null ? politicalPartyName.hashCode() : 0);
        result = 31 * result + (politicalPartyColor != null ? politicalPartyColor.hashCode() : 0);
        result = 31 * result + (typeName != null ? typeName.hashCode() : 0);
        result = 31 * result + (typeImageName != null ? typeImageName.hashCode() : 0);
        // An empty youtubeLink also hashes to 0, so null and "" give the same hash even though
        // equals tells them apart. That is allowed; only equal items with different hashes would
        // break hashing.
        result = 31 * result + (youtubeLink != null ? youtubeLink.hashCode() : 0);
        result = 31 * result + (viewCount != null ? viewCount.hashCode() : 0);
        result = 31 * result + (commentCount != null ? commentCount.hashCode() : 0);
        // favoriteCount is folded last, with no multiplication after it, so its hash enters the
        // result unscaled.
        result = 31 * result + (favoriteCount != null ? favoriteCount.hashCode() : 0);
        return result;
    }

    /**
     * Prints every field, details text included, so log lines can be long. A null field prints as
     * 'null' in quotes.
     */
    @Override
    public String toString() {
        // Names and values follow declaration order, matching equals and hashCode.
        return "NewsItem{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", details='" + details + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", eventDate='" + eventDate + '\'' +
                ", publishDate='" + publishDate + '\'' +
                ", politicalPartyId='" + politicalPartyId + '\'' +
                ", typeId='" + typeId + '\'' +
                ", externalLink='" + externalLink + '\'' +
                ", imageName='" + imageName + '\'' +
                ", politicalPartyName='" + politicalPartyName + '\'' +
                ", politicalPartyColor='" + politicalPartyColor + '\'' +
                ", typeName='" + typeName + '\'' +
                ", typeImageName='" + typeImageName + '\'' +
                ", youtubeLink='" + youtubeLink + '\'' +
                ", viewCount='" + viewCount + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", favoriteCount='" + favoriteCount + '\'' +
                '}';
    }
}
