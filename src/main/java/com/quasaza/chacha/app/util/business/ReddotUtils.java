/*
 * Decides whether a Reddot is new by comparing the version string of its ReddotType with the one
 * stored under "reddot_" plus the type name. saveReddotVersion stores the current version, which
 * makes hasNewReddot false until the version in the enum changes.
 */
package com.quasaza.chacha.app.util.business;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.util.SharedPrefUtils;

public class ReddotUtils {

    public enum ReddotType {
        vip_entre("5.12.0"), backpack_entre("5.19.0");
        String version;
        ReddotType(String version) {
            this.version = version;
        }
    }

    public static void saveReddotVersion(@NonNull ReddotType type) {
        SharedPrefUtils.getInstance().putString("reddot_" + type.name(), type.version);
    }

    public static boolean hasNewReddot(@NonNull ReddotType type) {
        String existVersion = SharedPrefUtils.getInstance().getString("reddot_" + type.name());
        // Calling equals on type.version keeps a null stored value from throwing and makes it
        // count as new.
        return !type.version.equals(existVersion);
    }
}
