package com.quasaza.chacha.app.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Where this install runs and what else is installed beside it. The region comes from the SIM or
 * network country, else the locale's country: North America, Latin America, or "default" when
 * the country is unknown.
 */
public final class AppInstallUtil {
    private static final List<String> NORTH_AMERICA = Arrays.asList("US", "CA");
    private static final List<String> LATIN_AMERICA = Arrays.asList(
            "MX", "AR", "CO", "CL", "PE", "CR", "EC", "BR", "VE", "UY", "PY", "BO", "GT", "DO");

    private AppInstallUtil() {
    }

    private static String getInstallCountry() {
        String country = DeviceUtil.getSimOrNetworkCountry();
        if (TextUtils.isEmpty(country)) {
            country = DeviceUtil.getCountryCode();
        }
        return country == null ? "" : country.toUpperCase();
    }

    public static boolean isRegionNa() {
        return NORTH_AMERICA.contains(getInstallCountry());
    }

    public static boolean isRegionLa() {
        return LATIN_AMERICA.contains(getInstallCountry());
    }

    public static boolean isRegionDefault() {
        return TextUtils.isEmpty(getInstallCountry());
    }

    public static boolean isAppInstalled(String packageName) {
        return !TextUtils.isEmpty(packageName) && DeviceUtil.isPackageInstalled(packageName);
    }
}
