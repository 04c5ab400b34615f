package com.dalvoto.irtvu.signup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A new account: the sign-up body sends name, user_name (the e-mail) and password; the answer's
 * "data" carries the created account with its id.
 */
public class SignUpItems {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("password")
    @Expose
    private String password;

    /**
     * No args constructor for use in serialization
     */
    public SignUpItems() {
    }

    public SignUpItems(String name, String userName, String password) {
        this.name = name;
        this.userName = userName;
        this.password = password;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The e-mail.
     */
    public String getUserName() {
        return userName;
    }

}
