package com.dalvoto.irtvu.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An account, both as the body of the login requests and as the "data" of their answer.
 * user_name is the e-mail. The e-mail login sends user_name and password, the Facebook and
 * Twitter logins send social_id, name and user_name; the answer carries id, name and user_name.
 */
public class AccountItem {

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
    @SerializedName("social_id")
    @Expose
    private String socialId;

    /**
     * No args constructor for use in serialization
     */
    public AccountItem() {
    }

    /**
     * E-mail login.
     */
    public AccountItem(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    /**
     * Facebook or Twitter login: the identity the sign-in service gave, the display name and the
     * e-mail.
     */
    public AccountItem(String socialId, String name, String userName) {
        this.socialId = socialId;
        this.name = name;
        this.userName = userName;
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
