// Stand-in for Twitter Kit's Callback (Twitter sign-in, a sign-in service that cannot run here):
// how a request answers. Only the member the app uses.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);
}
