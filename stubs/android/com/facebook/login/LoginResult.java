// Stand-in for the Facebook SDK's LoginResult (Facebook Login, a sign-in service that cannot run
// here): the signed-in Facebook identity. The real SDK gives the id through the access token and
// the name and e-mail through a Graph request; here the result carries all three.
package com.facebook.login;

public class LoginResult {

    private final String userId;
    private final String name;
    private final String email;

    LoginResult(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
