package com.dalvoto.irtvu.map.locationInfo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A location label drawn on the map. Coordinates arrive as text such as "31.52" and go through
 * General.Doublify.
 */
public class LocationInfoItems {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("details")
    @Expose
    private String details;
    /**
     * May be null or empty; the label then uses the app's own marker icon.
     */
    @SerializedName("image_name")
    @Expose
    private String imageName;

    public LocationInfoItems() {
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getImageName() {
        return imageName;
    }
}
