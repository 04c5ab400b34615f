/*
 * Holds the TypeItems list that Gson reads from a JSON object's "data" member. The field starts
 * null and stays null when the member is absent.
 */
package com.dalvoto.irtvu.map.info.icons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalvoto.irtvu.map.info.icons.model.TypeItems;

import java.util.List;

public class TypeResponse {

    @SerializedName("data")
    @Expose
    private List<TypeItems> data = null;

    public TypeResponse() {
    }

    public TypeResponse(List<TypeItems> data) {
        super();
        this.data = data;
    }

    public List<TypeItems> getData() {
        return data;
    }

    public void setData(List<TypeItems> data) {
        this.data = data;
    }
}
