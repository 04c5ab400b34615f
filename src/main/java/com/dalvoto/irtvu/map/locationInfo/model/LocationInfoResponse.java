/*
 * Holds the LocationInfoItems list that Gson reads from a JSON object's "data" member. getData
 * returns null when the member is missing or no list has been set.
 */
package com.dalvoto.irtvu.map.locationInfo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationInfoResponse {

    @SerializedName("data")
    @Expose
    private List<LocationInfoItems> data = null;

    public LocationInfoResponse() {
    }

    public LocationInfoResponse(List<LocationInfoItems> data) {
        super();
        this.data = data;
    }

    public List<LocationInfoItems> getData() {
        return data;
    }

    public void setData(List<LocationInfoItems> data) {
        this.data = data;
    }

}
