/*
 * Holds one news type as Gson reads it from JSON; only its name and icon image name have getters.
 */
package com.dalvoto.irtvu.map.info.icons.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A news type with the name of its icon image.
 */
public class TypeItems {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image_name")
    @Expose
    private String imageName;

    /**
     * Fields stay null for any key the JSON lacks.
     */
    public TypeItems() {
    }

    public String getName() {
        return name;
    }

    public String getImageName() {
        return imageName;
    }
}
