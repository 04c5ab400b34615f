// Stand-in for the Facebook SDK's FacebookCallback (Facebook Login, a sign-in service that cannot
// run here): how a sign-in answers. Only the member the app uses.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);
}
