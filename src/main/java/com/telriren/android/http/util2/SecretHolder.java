package com.telriren.android.http.util2;

import com.telriren.android.shell.Config2;

/**
 * The SDK secret the init task hands to the http layer: the app key the app's option gave (set at
 * init by ShellConfig.applyOption), or "" when the option gave none. No key is held here.
 */
public class SecretHolder {

    public static String secret() {
        return Config2.appKey == null ? "" : Config2.appKey;
    }
}
