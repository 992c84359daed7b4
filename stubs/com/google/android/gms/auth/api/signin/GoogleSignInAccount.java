// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): a signed-in Google account. Its ID token is
// the account token "google:<id>" that the app's backend stand-in checks.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;

    GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }
}
