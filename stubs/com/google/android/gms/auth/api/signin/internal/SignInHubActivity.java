// Stand-in for Google Sign-In's account picker (com.google.android.gms.auth.api.signin.internal): no Google account
// service here, so it answers at once with this device's stand-in account (a random id made on first use and kept
// in the app's preferences) and finishes.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import java.security.SecureRandom;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_ACCOUNT_ID = "googleSignInAccountId";
    public static final String EXTRA_REQUEST_ID_TOKEN = "googleSignInRequestIdToken";
    private static final String PREFS = "google_signin_standin";
    private static final String KEY_ACCOUNT = "account_id";
    private static final String KEY_SIGNED_IN = "signed_in";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(EXTRA_ACCOUNT_ID, accountId(this));
        data.putExtra(EXTRA_REQUEST_ID_TOKEN, getIntent().getBooleanExtra(EXTRA_REQUEST_ID_TOKEN, false));
        setSignedIn(this, true);
        setResult(RESULT_OK, data);
        finish();
    }

    static String accountId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ACCOUNT, null);
        if (id == null) {
            StringBuilder sb = new StringBuilder("1");
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 20; i++) {
                sb.append(random.nextInt(10));
            }
            id = sb.toString();
            prefs.edit().putString(KEY_ACCOUNT, id).apply();
        }
        return id;
    }

    public static void setSignedIn(Context context, boolean signedIn) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_SIGNED_IN, signedIn).apply();
    }

    public static void forgetAccount(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
