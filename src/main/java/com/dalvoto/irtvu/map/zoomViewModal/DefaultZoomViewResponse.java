/*
 * Holds the body of the default map view response: Gson fills the single field from the JSON
 * "data" object, and NetworkService.getDefaultViewZoomed returns this type.
 */
package com.dalvoto.irtvu.map.zoomViewModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultZoomViewResponse {
    @SerializedName("data")
    @Expose
    private DefaultZoomViewItems defaultZoomViewItems;

    public DefaultZoomViewResponse() {
    }

    public DefaultZoomViewResponse(DefaultZoomViewItems defaultZoomViewItems) {
        this.defaultZoomViewItems = defaultZoomViewItems;
    }

    public DefaultZoomViewItems getDefaultZoomViewItems() {
        return defaultZoomViewItems;
    }

    public void setDefaultZoomViewItems(DefaultZoomViewItems defaultZoomViewItems) {
        this.defaultZoomViewItems = defaultZoomViewItems;
    }
}
