/*
 * Gson model for a sign-up reply: the JSON "data" object maps to SignUpItems, which stays null
 * when that field is absent.
 */
package com.dalvoto.irtvu.signup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpResponse {
    @SerializedName("data")
    @Expose
    private SignUpItems data = null;

    public SignUpResponse() {
    }

    public SignUpResponse(SignUpItems data) {
        this.data = data;
    }

    public SignUpItems getData() {
        return data;
    }

    public void setData(SignUpItems data) {
        this.data = data;
    }
}
