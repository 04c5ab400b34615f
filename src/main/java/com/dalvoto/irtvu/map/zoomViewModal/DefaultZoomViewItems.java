package com.dalvoto.irtvu.map.zoomViewModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The map's default view. Coordinates arrive as text such as "31.52" and go through
 * General.Doublify.
 */
public class DefaultZoomViewItems {

    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("zoom")
    @Expose
    private String zoom;

    public DefaultZoomViewItems() {
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
