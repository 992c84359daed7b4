// Stand-in for Facebook Login's sign-in screen (com.facebook.login): no Facebook service here, so it answers at once
// with this device's stand-in account (a random id made on first use and kept in the app's preferences).
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import java.security.SecureRandom;

public class LoginStandInActivity extends Activity {
    static final String EXTRA_USER_ID = "facebookStandInUserId";
    static final String EXTRA_PERMISSIONS = "facebookStandInPermissions";
    private static final String PREFS = "facebook_login_standin";
    private static final String KEY_USER = "user_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(EXTRA_USER_ID, userId(this));
        data.putExtra(EXTRA_PERMISSIONS, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS));
        setResult(RESULT_OK, data);
        finish();
    }

    static String userId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_USER, null);
        if (id == null) {
            StringBuilder sb = new StringBuilder("10");
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 14; i++) {
                sb.append(random.nextInt(10));
            }
            id = sb.toString();
            prefs.edit().putString(KEY_USER, id).apply();
        }
        return id;
    }
}
