package com.quasaza.chacha.app.util.notchtools.helper;

import android.os.Build;

import java.util.Locale;

/**
 * The device's maker, from Build.MANUFACTURER and Build.BRAND.
 */
public class DeviceBrandTools {
    private static volatile DeviceBrandTools instance;
    private final String maker;

    private DeviceBrandTools() {
        maker = (String.valueOf(Build.MANUFACTURER) + " " + String.valueOf(Build.BRAND)).toLowerCase(Locale.ROOT);
    }

    public static DeviceBrandTools getInstance() {
        if (instance == null) {
            synchronized (DeviceBrandTools.class) {
                if (instance == null) {
                    instance = new DeviceBrandTools();
                }
            }
        }
        return instance;
    }

    public boolean isHuaWei() {
        return maker.contains("huawei") || maker.contains("honor");
    }

    public boolean isMiui() {
        return maker.contains("xiaomi") || maker.contains("redmi");
    }

    public boolean isVivo() {
        return maker.contains("vivo");
    }

    public boolean isOppo() {
        return maker.contains("oppo");
    }

    public boolean isSamsung() {
        return maker.contains("samsung");
    }
}
