/*
 * Holds the party that owns a region, as Gson reads it from JSON; only the colour has a getter,
 * while toString prints all three fields.
 */
package com.dalvoto.irtvu.map.mapRegionModel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The party that holds a region; its colour ("#RRGGBB") strokes and fills the region's polygon.
 */
public class PoliticalParty {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("color")
    @Expose
    private String color;

    public PoliticalParty() {
    }

    public String getColor() {
        return color;
    }

    @NonNull
    @Override
    public String toString() {
        // String concatenation prints a missing field as the text null, e.g. color='null'.
        return "PoliticalParty{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", color='" + color + '\'' +
                '}';
    }
}
