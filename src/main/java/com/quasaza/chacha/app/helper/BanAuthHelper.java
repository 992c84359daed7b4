/*
 * Keeps an auth code in a lazily created shared instance; the code starts null and is read and
 * replaced through a plain getter and setter.
 */
package com.quasaza.chacha.app.helper;

public class BanAuthHelper {

    private String authCode;

    public static BanAuthHelper getInstance() {
        return LazyHolder.INSTANCE;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    private static class LazyHolder {
        private static final BanAuthHelper INSTANCE = new BanAuthHelper();
    }
}
