// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): starts the stand-in account picker.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(context, SignInHubActivity.class);
        intent.putExtra(SignInHubActivity.EXTRA_REQUEST_ID_TOKEN, options.getServerClientId() != null);
        return intent;
    }

    public Task<Void> signOut() {
        SignInHubActivity.setSignedIn(context, false);
        return Tasks.forResult(null);
    }

    /** Also forgets the account chosen on this device, so the next sign-in picks a fresh one. */
    public Task<Void> revokeAccess() {
        SignInHubActivity.forgetAccount(context);
        return Tasks.forResult(null);
    }
}
