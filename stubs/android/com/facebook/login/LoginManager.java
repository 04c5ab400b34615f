// Stand-in for the Facebook SDK's LoginManager (Facebook Login, a sign-in service that cannot run
// here). A sign-in always succeeds as one fixed stand-in Facebook user, kept until logOut, and
// answers through the registered callback on the main thread, as the real one does after its own
// screen.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    private static final String STAND_IN_USER_ID = "100000000000001";
    private static final String STAND_IN_NAME = "Facebook Stand-in User";
    private static final String STAND_IN_EMAIL = "standin.user@facebook.example";

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;
    /**
     * The signed-in user, or null when signed out.
     */
    private LoginResult currentLogin;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (currentLogin == null) {
            currentLogin = new LoginResult(STAND_IN_USER_ID, STAND_IN_NAME, STAND_IN_EMAIL);
        }
        final LoginResult result = currentLogin;
        final FacebookCallback<LoginResult> answer = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer != null) {
                    answer.onSuccess(result);
                }
            }
        });
    }

    public void logOut() {
        currentLogin = null;
    }
}
