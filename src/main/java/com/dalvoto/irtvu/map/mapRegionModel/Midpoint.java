/*
 * Holds a latitude and longitude pair as boxed Floats, so either may be null, with value equality
 * over both.
 */
package com.dalvoto.irtvu.map.mapRegionModel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Midpoint {

    @SerializedName("lat")
    @Expose
    private Float lat;
    @SerializedName("lng")
    @Expose
    private Float lng;

    public Midpoint() {
    }

    public Midpoint(Float lat, Float lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public Float getLat() {
        return lat;
    }

    public void setLat(Float lat) {
        this.lat = lat;
    }

    public Float getLng() {
        return lng;
    }

    public void setLng(Float lng) {
        this.lng = lng;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Midpoint midpoint = (Midpoint) o;

        // Float.equals compares bit patterns, so two NaN values count as equal while 0.0f and
        // -0.0f do not; two null coordinates also match.
        if (lat != null ? !lat.equals(midpoint.lat) : midpoint.lat != null) return false;
        return lng != null ? lng.equals(midpoint.lng) : midpoint.lng == null;
    }

    @Override
    public int hashCode() {
        // A null coordinate hashes to 0, matching equals; for example, both null gives 31 * 0 + 0
        // = 0.
        int result = lat != null ? lat.hashCode() : 0;
        result = 31 * result + (lng != null ? lng.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "Midpoint{" +
                "lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
