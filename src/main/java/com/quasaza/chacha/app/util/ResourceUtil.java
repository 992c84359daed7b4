/*
 * Static shortcuts into app resources through the CCApplication instance: plain and formatted
 * strings, colours, dimensions, drawables by id or by name, raw-resource URIs, gender and
 * country-flag icons, layout direction and the notice shown when a match partner leaves.
 * Formatting goes through getFormattedString, which reports errors to Crashlytics and falls back
 * to the unformatted pattern. The name lookups return id 0 when nothing matches, and getDrawable
 * and getVectorDrawable turn 0 into null. Most methods call CCApplication.getInstance() without a
 * null check, so they need the application created. Only the two getDrawableIdBy methods guard
 * against its absence and return 0.
 */
package com.quasaza.chacha.app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.OldMatch;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceUtil {
    private static final Logger logger = LoggerFactory.getLogger("ResourceUtil");
    /**
     * Filled by isRtl on its first call and never refreshed here.
     */
    private static Configuration configuration;

    public static String formatMessage(String msg) {
        // Puts msg into the R.string.format pattern.
        return getFormattedString(R.string.format, msg);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(CCApplication.getInstance(), colorId);
    }

    public static int getDrawableIdByName(String name) {
        int drawableId = 0;
        if (!TextUtils.isEmpty(name) && CCApplication.getInstance() != null) {
            // Names are normalised before lookup, e.g. "Cote d'Ivoire" becomes "cote_d_ivoire".
            // Locale.ENGLISH keeps the lowercasing the same whatever the device locale.
            // getIdentifier returns 0 when no drawable has that name.
            String drawName = name.toLowerCase(Locale.ENGLISH).replace(" ", "_").replace("'", "_");
            Context appContext = CCApplication.getInstance();
            drawableId = appContext.getResources().getIdentifier(drawName, "drawable", appContext.getPackageName());
        }
        return drawableId;
    }

    public static int getDrawableIdByDeviceName(String deviceName) {
        int drawableId = 0;
        if (!TextUtils.isEmpty(deviceName) && CCApplication.getInstance() != null) {
            String countryName = DeviceUtil.getCountryName(deviceName);
            // The name from DeviceUtil.getCountryName is normalised exactly as in
            // getDrawableIdByName.
            String drawName = countryName.toLowerCase(Locale.ENGLISH).replace(" ", "_").replace("'", "_");
            Context appContext = CCApplication.getInstance();
            drawableId = appContext.getResources().getIdentifier(drawName, "drawable", appContext.getPackageName());
        }
        return drawableId;
    }

    @Nullable
    public static Drawable getDrawable(int resId) {
        // Id 0 is what a failed getIdentifier returns, so a failed lookup becomes null here
        // instead of an exception.
        if (resId == 0) return null;
        return ContextCompat.getDrawable(CCApplication.getInstance(), resId);
    }

    public static Drawable getDrawableByName(Context context, String name) {
        // The name is used as given, without the normalisation above; an unknown name yields 0 and
        // then null.
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return getDrawable(resId);
    }

    public static int getGenderIconRes(String gender) {
        // Only exactly "F" picks this icon; null, "f" and every other value get the other one.
        if ("F".equals(gender)) {
            return R.drawable.group_3_copy_2;
        }
        return R.drawable.group_3_copy;
    }

    /**
     * 获取指定raw资源的uri
     */
    public static Uri getRawResourceUri(@RawRes int rawId) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(CCApplication.getInstance().getPackageName())
                .path(String.valueOf(rawId))
                .build();
    }

    public static String getString(int stringId) {
        // Ids of 0 or below, such as a failed name lookup, give null instead of throwing.
        if (stringId > 0) {
            return CCApplication.getInstance().getString(stringId);
        }
        return null;
    }

    /**
     * A pattern with more placeholders than arguments throws MissingFormatArgumentException, so
     * the raw pattern is returned. An id of 0 makes getString return null, String.format throws on
     * the null pattern, and the fallback returns null.
     */
    public static String getFormattedString(int format, Object... args) {
        try {
            return String.format(getString(format), args);
        } catch (Exception e) {
            // The report has its own try so a Crashlytics failure can't replace the fallback
            // value.
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignore) {
            }
            return getString(format);
        }
    }

    public static String getStringByName(Context context, String name) {
        int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return getString(resId);
    }

    public static boolean isRtl() {
        if (configuration == null) {
            synchronized (ResourceUtil.class) {
                if (configuration == null) {
                    configuration = CCApplication.getInstance().getResources().getConfiguration();
                }
            }
        }
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** The string formatted with the arguments; see {@link #getFormattedString(int, Object...)}. */
    public static String getString(int format, Object... args) {
        return getFormattedString(format, args);
    }

    public static String getFormatString(int format, Object... args) {
        return getFormattedString(format, args);
    }

    public static String formatString(int format, Object... args) {
        return getFormattedString(format, args);
    }

    public static Uri getRawUri(@RawRes int rawId) {
        return getRawResourceUri(rawId);
    }

    /**
     * Rounded to whole pixels; a non-zero dimension never rounds to 0.
     */
    public static int getDimensionPixelSize(int dimenId) {
        return CCApplication.getInstance().getResources().getDimensionPixelSize(dimenId);
    }

    /** The dimension in whole pixels, truncated. */
    public static int getDimension(int dimenId) {
        return CCApplication.getInstance().getResources().getDimensionPixelOffset(dimenId);
    }

    /** Loads vector drawables too, on every API level. */
    @Nullable
    public static Drawable getVectorDrawable(int resId) {
        if (resId == 0) return null;
        return AppCompatResources.getDrawable(CCApplication.getInstance(), resId);
    }

    /** The flag of the country with this code; 0 when none is known. */
    public static int getFlagResId(String countryCode) {
        return CountryFlagUtil.getInstance().getFlagResourceId(countryCode);
    }

    /** Same as {@link #getFlagResId(String)}: the flag of the user's nation (a country code). */
    public static int getNationIcon(String nation) {
        return getFlagResId(nation);
    }

    /**
     * The context is not used; same result as the one-argument form.
     */
    public static int getNationIcon(Context context, String nation) {
        return getFlagResId(nation);
    }

    public static Drawable getGenderIcon(String gender) {
        return getDrawable(getGenderIconRes(gender));
    }

    /**
     * The notice shown when a voice match ends: names the partner when the partner left, and is
     * empty when the user ended it.
     */
    public static String getMatchLeaveText(boolean isLeaveByPartner, OldMatch oldMatch) {
        if (!isLeaveByPartner) {
            return "";
        }
        String name = "";
        // Any missing link in the chain leaves the name empty, and the notice is still formatted
        // with it.
        if (oldMatch != null && oldMatch.getMatchRoom() != null
                && oldMatch.getMatchRoom().getFirstMatchUserWrapper() != null) {
            name = oldMatch.getMatchRoom().getFirstMatchUserWrapper().getFirstName();
        }
        return getFormattedString(R.string.chating_friend_leave, name);
    }
}
