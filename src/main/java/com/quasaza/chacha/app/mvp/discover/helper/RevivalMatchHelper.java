/*
 * Keeps a single process-wide revival token. updateFrom replaces it from a RevivalPushInfo, clear
 * drops it, and hasToken treats both null and an empty string as no token.
 */
package com.quasaza.chacha.app.mvp.discover.helper;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.RevivalPushInfo;

public class RevivalMatchHelper {
    private String revivalToken;

    private static class RevivalMatchHelperLazyHolder {
        private static final RevivalMatchHelper INSTANCE = new RevivalMatchHelper();

        private RevivalMatchHelperLazyHolder() {
        }
    }

    public static RevivalMatchHelper getInstance() {
        return RevivalMatchHelperLazyHolder.INSTANCE;
    }

    public String getToken() {
        return this.revivalToken;
    }

    public void updateFrom(RevivalPushInfo revivalPushInfo) {
        // The argument must be non-null, and each call overwrites any earlier token.
        this.revivalToken = revivalPushInfo.getRevivalPushToken();
    }

    public void clear() {
        this.revivalToken = null;
    }

    public boolean hasToken() {
        return !TextUtils.isEmpty(this.revivalToken);
    }
}
