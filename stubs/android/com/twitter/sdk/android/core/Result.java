// Stand-in for Twitter Kit's Result (Twitter sign-in, a sign-in service that cannot run here): the
// answer's data.
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
