/*
 * Stores the signed-in user, the selected country, a near-by flag and FCM topic subscriptions in
 * one private SharedPreferences file. getInstance must run first: it creates the single instance
 * and the static preferences and editor that every method shares. Only the context of the first
 * call is used. Writes go through that shared editor, and apply() saves them asynchronously.
 */
package com.dalvoto.irtvu.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalvoto.irtvu.login.model.AccountItem;
import com.dalvoto.irtvu.signup.model.SignUpItems;

public class SharedPreferenceHelper {

    private static final String SHARE_NEAR_BY = "near_by_func";
    private static final String SHARE_SELECTED_COUNTRY = "selected_country";
    private static final String SHARE_USER_ID = "user_id";
    private static final String SHARE_USER_NAME = "user_name";
    private static final String SHARE_USER_EMAIL = "user_email";
    private static final String SHARE_TOKEN = "token";

    private static SharedPreferenceHelper instance;
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;


    @SuppressLint("CommitPrefEdits")
    public static SharedPreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferenceHelper();
            preferences = context.getSharedPreferences("com.dalvoto.irtvu", Context.MODE_PRIVATE);
            editor = preferences.edit();
        }

        return instance;
    }

    /**
     * Login and sign-up write the same keys, so whichever ran last defines the stored user; the
     * email key receives the user name field.
     */
    public void saveUserInfoOnLogin(AccountItem accountItem) {
        editor.putString(SHARE_USER_ID, accountItem.getId());
        editor.putString(SHARE_USER_NAME, accountItem.getName());
        editor.putString(SHARE_USER_EMAIL, accountItem.getUserName());
        editor.apply();
    }

    public void saveUserInfoOnSignUp(SignUpItems signUpItems) {
        editor.putString(SHARE_USER_ID, signUpItems.getId());
        editor.putString(SHARE_USER_NAME, signUpItems.getName());
        editor.putString(SHARE_USER_EMAIL, signUpItems.getUserName());
        editor.apply();
    }

    public void saveNearBy(int flag) {
        editor.putInt(SHARE_NEAR_BY, flag);
        editor.apply();
    }

    public void saveSelectedCountry(String country) {
        editor.putString(SHARE_SELECTED_COUNTRY, country);
        editor.apply();
    }
    public void removeSelectedCountry(){
        editor.remove(SHARE_SELECTED_COUNTRY).apply();
    }

    /**
     * Reads as 0 when no flag was saved.
     */
    public int getNearBy() {
        return preferences.getInt(SHARE_NEAR_BY, 0);
    }
    /**
     * Returns null when no country is saved or after removeSelectedCountry; the user getters
     * return an empty string instead.
     */
    public String getSelectedCountry() {
        return preferences.getString(SHARE_SELECTED_COUNTRY, null);
    }
    public String getUserId() {
        return preferences.getString(SHARE_USER_ID, "");
    }
    public String getUserName() {
        return preferences.getString(SHARE_USER_NAME, "");
    }


    /**
     * Saving the token also marks the global topic as subscribed (1); getGlobalFcmTopic reads 0
     * until then.
     */
    public void saveGlobalFcmTopic(String token) {
        editor.putString(SHARE_TOKEN, token);
        editor.putInt("global_topic", 1);
        editor.apply();
    }
    public String getGlobalFcmTopicToken(){
        return preferences.getString(SHARE_TOKEN, "");
    }

    public void alterGlobalFcmTopic(int globalTopic) {
        editor.putInt("global_topic", globalTopic);
        editor.apply();
    }

    public int getGlobalFcmTopic() {
        return preferences.getInt("global_topic", 0);
    }

    /**
     * The topic string itself is the key, in the same file as the other entries, and an unknown
     * topic reads as 0.
     */
    public void saveChildFcmTopics(String topic, int subscribed) {
        editor.putInt(topic, subscribed);
        editor.apply();
    }

    public int getChildFcmTopics(String topic) {
        return preferences.getInt(topic, 0);
    }

}
