/*
 * Reports the device's current offset from UTC in hours, adding the daylight-saving amount when
 * daylight time applies at this moment.
 */
package com.quasaza.chacha.app.util;

import java.util.Date;
import java.util.TimeZone;

public class TimeZoneUtil {
    //设备时区相对UTC的偏移小时数（含夏令时）
    public static float getTimeZoneOffsetHours () {
        TimeZone tz = TimeZone.getDefault();
        float timeZoneOffset;
        if (tz.inDaylightTime(new Date()) ) {
            // Example: a raw offset of 3600000 ms plus 3600000 ms of DST gives 7200000 / 3600000 =
            // 2.0. Half-hour zones yield fractions such as 5.5.
            timeZoneOffset = (tz.getRawOffset() + tz.getDSTSavings()) / (float)(60 * 60 * 1000);
        }else{
            timeZoneOffset = (tz.getRawOffset()) / (float)(60 * 60 * 1000);
        }
        return timeZoneOffset;
    }
}
