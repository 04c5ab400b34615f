package com.dalvoto.irtvu.featured.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A featured political party. The grid shows its image when image_name is set, otherwise a
 * square of its colour ("#RRGGBB").
 */
public class FeaturedItem {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("color")
    @Expose
    private String color;
    /**
     * May be null or empty when the party has no image.
     */
    @SerializedName("image_name")
    @Expose
    private String imageName;

    public FeaturedItem() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getImageName() {
        return imageName;
    }
}
