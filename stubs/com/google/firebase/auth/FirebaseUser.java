// Stand-in for Firebase Authentication (com.google.firebase.auth): the signed-in account. Its ID token is the
// account token of the provider it signed in with ("google:<id>", "phone:<number>", or the custom token).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String providerId;
    private final String idToken;

    FirebaseUser(String uid, String providerId, String idToken) {
        this.uid = uid;
        this.providerId = providerId;
        this.idToken = idToken;
    }

    public String getUid() {
        return uid;
    }

    /** Tokens carry no profile, so there is no display name. */
    public String getDisplayName() {
        return null;
    }

    public String getProviderId() {
        return providerId;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (FirebaseAuth.getInstance().getCurrentUser() != this) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "user is signed out"));
        }
        return Tasks.forResult(new GetTokenResult(idToken));
    }
}
