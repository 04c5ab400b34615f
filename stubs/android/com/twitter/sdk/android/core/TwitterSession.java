// Stand-in for Twitter Kit's TwitterSession (Twitter sign-in, a sign-in service that cannot run
// here): the signed-in Twitter user's id and user name.
package com.twitter.sdk.android.core;

public class TwitterSession {

    private final long userId;
    private final String userName;

    public TwitterSession(long userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
