/*
 * Wraps one AccountItem that Gson maps to and from the JSON key "data"; the field stays null until
 * a constructor, the setter or a parse fills it.
 */
package com.dalvoto.irtvu.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountResponse {


    @SerializedName("data")
    @Expose
    private AccountItem accountItem = null;


    public AccountResponse() {
    }

    public AccountResponse(AccountItem accountItem) {
        this.accountItem = accountItem;
    }

    public AccountItem getAccountItem() {
        return accountItem;
    }

    public void setAccountItem(AccountItem accountItem) {
        this.accountItem = accountItem;
    }
}
