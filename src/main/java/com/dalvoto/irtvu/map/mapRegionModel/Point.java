package com.dalvoto.irtvu.map.mapRegionModel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One vertex of a region's polygon. Unlike Midpoint, the coordinates arrive as strings and go
 * through General.Doublify.
 */
public class Point {

    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lng")
    @Expose
    private String lng;

    public Point() {
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    @NonNull
    @Override
    public String toString() {
        return "Point{" +
                "lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                '}';
    }
}
