package com.telriren.android.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.telriren.android.core.util2.PreferenceStore;
import com.telriren.android.core.util3.CryptoUtil;
import com.telriren.android.http.Config2;

import java.io.File;

/**
 * Names of the SDK's stored values carry a token of the SDK secret, so that two partners in one app
 * keep apart; values stored under the older bare names move to the signed names.
 */
public final class StoredTokenManager {

    private StoredTokenManager() {
    }

    /** the name with the token of the current secret appended; the bare name when no secret is set */
    public static String appendSignedToken(String name) {
        if (TextUtils.isEmpty(Config2.secret)) {
            return name;
        }
        String token = CryptoUtil.hashString(Config2.secret);
        if (TextUtils.isEmpty(token)) {
            return name;
        }
        return name + "_" + token.substring(0, Math.min(8, token.length()));
    }

    /** moves a preference stored under the bare name to the signed name (an existing signed value wins) */
    public static void migrateStoredKey(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }
        String signed = appendSignedToken(name);
        if (signed.equals(name)) {
            return;
        }
        String old = PreferenceStore.getString4(context, name, "");
        if (TextUtils.isEmpty(old)) {
            return;
        }
        if (TextUtils.isEmpty(PreferenceStore.getString4(context, signed, ""))) {
            PreferenceStore.putString2(context, signed, old);
        }
        PreferenceStore.remove2(context, name);
    }

    /** moves the content of an older file into the preference of the signed name, then deletes the file */
    public static void migrateFileToStorage(Context context, String path, String name) {
        if (context == null || TextUtils.isEmpty(path) || TextUtils.isEmpty(name)) {
            return;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return;
        }
        String content = FileStore.readFile(file);
        String signed = appendSignedToken(name);
        if (!TextUtils.isEmpty(content) && TextUtils.isEmpty(PreferenceStore.getString4(context, signed, ""))) {
            PreferenceStore.putString2(context, signed, content);
        }
        file.delete();
    }
}
