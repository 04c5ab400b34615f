package com.dalvoto.irtvu.favorite.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One favourite news entry. It carries the very same JSON keys as NewsItem, because the favourites
 * list hands it to the details screen as JSON that is read back as a NewsItem; every key is kept
 * so that screen gets the whole item.
 */
public class FavoriteNewsItem {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("details")
    @Expose
    private String details;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("event_date")
    @Expose
    private String eventDate;
    @SerializedName("publish_date")
    @Expose
    private String publishDate;
    @SerializedName("political_party_id")
    @Expose
    private String politicalPartyId;
    @SerializedName("type_id")
    @Expose
    private String typeId;
    @SerializedName("external_link")
    @Expose
    private String externalLink;
    @SerializedName("image_name")
    @Expose
    private String imageName;
    @SerializedName("political_party_name")
    @Expose
    private String politicalPartyName;
    @SerializedName("political_party_color")
    @Expose
    private String politicalPartyColor;
    @SerializedName("type_name")
    @Expose
    private String typeName;
    @SerializedName("type_image_name")
    @Expose
    private String typeImageName;
    @SerializedName("youtube_link")
    @Expose
    private String youtubeLink;
    @SerializedName("view_count")
    @Expose
    private String viewCount;
    @SerializedName("comment_count")
    @Expose
    private String commentCount;
    @SerializedName("favorite_count")
    @Expose
    private String favoriteCount;

    /**
     * No args constructor for use in serialization
     */
    public FavoriteNewsItem() {
    }

    /**
     * The news id, used to unfavourite the entry.
     */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

}
