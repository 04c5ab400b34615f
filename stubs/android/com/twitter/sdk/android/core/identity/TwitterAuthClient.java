// Stand-in for Twitter Kit's TwitterAuthClient (Twitter sign-in, a sign-in service that cannot run
// here). authorize always succeeds as one fixed stand-in Twitter user and requestEmail gives that
// user's e-mail; both answer on the main thread, as the real ones do after their network round.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    private static final long STAND_IN_USER_ID = 200000000000001L;
    private static final String STAND_IN_USER_NAME = "twitter_standin";
    private static final String STAND_IN_EMAIL = "standin.user@twitter.example";

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        answer(callback, new TwitterSession(STAND_IN_USER_ID, STAND_IN_USER_NAME));
    }

    public void requestEmail(TwitterSession session, Callback<String> callback) {
        answer(callback, STAND_IN_EMAIL);
    }

    private static <T> void answer(final Callback<T> callback, final T data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.success(new Result<T>(data));
            }
        });
    }
}
