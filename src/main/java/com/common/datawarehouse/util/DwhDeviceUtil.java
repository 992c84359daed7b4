/*
 * Static helpers that read device and app facts for event data: language, app version name,
 * package name, a display model name, the UTC offset in whole hours, and an ASCII-only form of a
 * string for HTTP headers. Version and package name come from the application held by DwhConfig.
 */
package com.common.datawarehouse.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.common.datawarehouse.DwhConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okio.Buffer;

public class DwhDeviceUtil {

    // Upper-cases the first letter of every whitespace-separated word
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] chars = s.toCharArray();
        StringBuilder builder = new StringBuilder();
        boolean capitalizeNext = true;
        for (char c : chars) {
            // A non-letter such as a digit leaves capitalizeNext set, so '1st' becomes '1St'. Only
            // whitespace sets it again.
            if (capitalizeNext && Character.isLetter(c)) {
                builder.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Returns an empty string if the package lookup throws.
     */
    public static String getMainVersion() {
        String version = "";
        try {
            PackageInfo info = DwhConfig.getApplication().getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getPackageName() {
        return DwhConfig.getApplication().getPackageName();
    }

    public static String getPhoneModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive. Manufacturer 'samsung' with model 'SM-G960F' gives
        // 'Samsung SM-G960F'. The model is left as is in that branch.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static int getProjectId() {
        return 1;
    }

    public static int getTimeZoneOffsetInHour() {
        // The calendar's UTC zone does not change the output. SimpleDateFormat formats in the
        // default zone, so 'Z' yields the device offset, such as '+0530'.
        Calendar currentLocalTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.getDefault());
        Date date = currentLocalTime.getTime();
        SimpleDateFormat outputFormat = new SimpleDateFormat("Z");
        String timeZoneStr = outputFormat.format(date);
        String timeZoneSpan = timeZoneStr.substring(0, 1);
        int hour = Integer.valueOf(timeZoneStr.substring(1, 3));
        int min = Integer.valueOf(timeZoneStr.substring(3, 5));
        // Thirty minutes or more round the hour away from zero. '+0530' gives 6, '-0330' gives -4,
        // and '+0915' gives 9.
        if (min >= 30 && min < 60) {
            hour++;
        }
        return ("-".equals(timeZoneSpan) ? 0 - hour : hour);
    }

    
    public static String toHumanReadableAscii(String s) {
        // Returns s unchanged when every code point is between 0x20 and 0x7E. At the first other
        // one, it copies the prefix and replaces that and each later non-printable code point with
        // one '?', so 'Café' becomes 'Caf?' and a surrogate pair becomes a single '?'.
        for (int i = 0, length = s.length(), c; i < length; i += Character.charCount(c)) {
            c = s.codePointAt(i);
            if (c > '\u001f' && c < '\u007f') continue;

            Buffer buffer = new Buffer();
            buffer.writeUtf8(s, 0, i);
            for (int j = i; j < length; j += Character.charCount(c)) {
                c = s.codePointAt(j);
                buffer.writeUtf8CodePoint(c > '\u001f' && c < '\u007f' ? c : '?');
            }
            return buffer.readUtf8();
        }

        return s;
    }
}
