/*
 * Static helpers for time: they read the device clock, keep a server clock as a stored offset from
 * it, throttle time syncs and screenshots, compare a past time with now, and format dates and
 * durations as text. setServerTimeMillis stores the offset, and every getServerTime method adds it
 * to the device clock. markSyncTime and shouldSyncTime share lastSyncTime, and markScreenshotTaken
 * and canTakeScreenshot share lastScreenshotTime. Each formatting method builds a new
 * SimpleDateFormat on every call, so no formatter is shared between threads. Many later methods
 * are one-line aliases that delegate to an earlier method.
 */
package com.quasaza.chacha.app.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.quasaza.chacha.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every member is static, so the fields act as process-wide state; only the two screenshot methods
 * are synchronized.
 */
public class TimeUtil {
    private static final Logger logger = LoggerFactory.getLogger(TimeUtil.class);
    /**
     * Device-clock milliseconds of the last markSyncTime; it starts at 0, so shouldSyncTime
     * answers true until the first mark.
     */
    private static long lastSyncTime;
    /**
     * Server minus device milliseconds, set only by setServerTimeMillis; while it is 0 the
     * server-time getters return plain device time.
     */
    private static long serverTimeOffset;

    /**
     * Ten seconds, that is 10 000 ms, compared against elapsedRealtime differences.
     */
    private static final long SCREENSHOT_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(10);
    /**
     * An elapsedRealtime reading, where 0 means no screenshot yet; it is read and written only
     * inside synchronized methods, under the class lock.
     */
    private static long lastScreenshotTime;

    public static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    public static final long ONE_MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1);

    public static long getNanoTime() {
        // The origin of nanoTime is arbitrary, so only differences between two readings mean
        // anything.
        return System.nanoTime();
    }

    public static long getNanoTimeSeconds() {
        // Truncates toward zero, so 1.9 s of nanoseconds gives 1.
        return TimeUnit.NANOSECONDS.toSeconds(TimeUtil.getNanoTime());
    }

    public static int hoursToHalfDays(long hours) {

        hours = (long) Math.ceil(hours / (60.0 * 60.0));


        double numberOfHalfDays = Math.ceil(hours / 12.0);

        // A zero count becomes one, so a zero input never yields 0.
        if(numberOfHalfDays == 0) return 1;

        return (int)numberOfHalfDays;
    }

    /**
     * Formats a count of seconds as colon-separated parts, taken from the last maxParts of
     * days:hours:minutes:seconds. Leading zero parts are left out down to minutes:seconds; with
     * zeroPad each part has two digits. For example (3725, 4, true) gives "01:02:05" and
     * (65, 4, true) gives "01:05".
     */
    public static String formatDuration(long seconds, int maxParts, boolean zeroPad) {
        // Negative input is clamped, so it formats as zero.
        long s = Math.max(0, seconds);
        // Days, hours of the day, minutes of the hour and seconds of the minute, highest first.
        long[] parts = {s / 86400, s / 3600 % 24, s / 60 % 60, s % 60};
        // maxParts is clamped to 2..4, so first is the index of the highest part shown: maxParts 4
        // gives 0, 3 gives 1, and 2 or less gives 2.
        int first = Math.max(0, parts.length - Math.max(2, Math.min(maxParts, parts.length)));
        if (first > 0) {
            // The highest shown part takes what the hidden parts would hold, e.g. 26 hours.
            long carried = 0;
            // Folds every hidden part into parts[first]. With 93784 s and maxParts 2, parts are
            // {1,2,3,4}, first is 2, carried is ((1)*24+2)*60+3 = 1563, and the result is
            // "1563:04".
            for (int i = 0; i <= first; i++) {
                carried = carried * (i == 0 ? 1 : (i == 1 ? 24 : 60)) + parts[i];
            }
            parts[first] = carried;
        }
        // Leading zero parts are dropped, but never past minutes, so at least minutes:seconds
        // remains.
        while (first < parts.length - 2 && parts[first] == 0) {
            first++;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = first; i < parts.length; i++) {
            if (builder.length() > 0) {
                builder.append(':');
            }
            // %02d only pads and never truncates, so a carried value such as 1563 keeps all its
            // digits; Locale.US keeps the digits ASCII.
            builder.append(zeroPad ? String.format(java.util.Locale.US, "%02d", parts[i]) : String.valueOf(parts[i]));
        }
        return builder.toString();
    }

    public static String formatDuration(long seconds, int maxParts) {
        // zeroPad defaults to true.
        return formatDuration(seconds, maxParts, true);
    }

    public static String formatDuration(long milliseconds) {
        int seconds = (int) (milliseconds % 60);
        int minutes = (int) (milliseconds / 60 % 60);

        if(minutes == 0){
            return String.format("%02d", seconds) + "s";
        }

        String minutesString = String.format("%02d", minutes) + "m ";
        String secondString = String.format("%02d", seconds) + "s";

        return minutesString + secondString;
    }

    public static String formatDateWithTime(long millis, boolean isOmitYear) {
        // Zero is treated as no time and gives an empty string.
        if (millis == 0) return "";
        Calendar currentTime = Calendar.getInstance();
        int currentYear = currentTime.get(Calendar.YEAR);

        Calendar t1 = Calendar.getInstance();
        t1.setTimeInMillis(millis);
        int t1Year = t1.get(Calendar.YEAR);


        Date date = new Date(millis);
        // The time portion comes from whatever formatter DeviceUtil.getTimeFormat returns; only
        // the date portion is chosen here.
        String time = DeviceUtil.getTimeFormat().format(date);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // The year is dropped only when isOmitYear is set and the time falls in the current
        // calendar year of the device zone.
        if (currentYear == t1Year && isOmitYear) {
            simpleDateFormat1 = new SimpleDateFormat("MM-dd", Locale.ENGLISH);
        }
        return simpleDateFormat1.format(date) + ' ' + time;
    }

    public static String formatUtcDateTimeSeconds(long secondTime) {
        // Zero gives an empty string; otherwise seconds are scaled to milliseconds for Date.
        if (secondTime == 0) return "";
        Date date = new Date(secondTime * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Formatting in UTC makes the text the same on every device; the English locale keeps the
        // digits ASCII.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(date);
    }

    public static String formatLocalDateTimeSeconds(long secondTime) {
        if (secondTime == 0) return "";
        Date date = new Date(secondTime * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // The device zone, which is also SimpleDateFormat's own default, so the text changes with
        // the device zone.
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(date);
    }

    public static String formatUtcDateTimeSecondsCopy(long secondTime) {
        // Produces the same output as formatUtcDateTimeSeconds for every input.
        if (secondTime == 0) return "";
        Date date = new Date(secondTime * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(date);
    }

    public static long getServerTimeMillis() {
        // The offset is added to each reading, so the result advances with the device clock from
        // the moment the offset was set.
        return System.currentTimeMillis() + serverTimeOffset;
    }

    public static long getServerTimeSeconds() {
        // Long division truncates toward zero, which equals a floor for any positive sum.
        return (System.currentTimeMillis() + serverTimeOffset) / 1000L;
    }

    public static String formatMinuteSecond(long seconds){
        // Minutes are not capped at 59, so 3725 gives "62:05".
        int minute = (int)(seconds / 60);
        int second = (int)(seconds % 60);
        return String.format("%02d", minute) + ":" +
                String.format("%02d", second);
    }

    public static long getServerTimeOffset() {
        return serverTimeOffset;
    }

    public static int getTimeZoneOffsetHours() {
        // The calendar's UTC zone does not matter; only the instant reaches the formatter.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.getDefault());
        Date currentLocalTime = calendar.getTime();
        // Pattern Z formats the offset of the formatter's default zone as sign, two hour digits
        // and two minute digits, at the current instant, so daylight time is included.
        SimpleDateFormat date = new SimpleDateFormat("Z");
        String localTime = date.format(currentLocalTime);
        String sign =localTime.substring(0, 1); // "+" or "-"
        // Characters 1-2 are hours and 3-4 are minutes of that offset text.
        int hour =Integer.valueOf(localTime.substring(1, 3));
        int minute = Integer.valueOf(localTime.substring(3, 5));
        // Half-hour and larger minute offsets round the hour up: +0530 gives 6, +0545 gives 6 and
        // +0015 gives 0.
        if (minute >= 30 && minute < 60){
            hour += 1;
        }

        // The sign is applied after rounding, so -0330 gives -4.
        if ("-".equals(sign)){
            hour = 0 - hour;
        }
        return hour;
    }

    /**
     * 比较时间
     * @param time UTC秒级时间
     */
    public static boolean isTimeReached(String time) {
        // Null or empty text counts as already reached.
        if (TextUtils.isEmpty(time)) {
            return true;
        }
        long currentSeconds = getCurrentTimeSeconds();
        // Compares against device-clock seconds, not server time; text that is not a whole number
        // makes Long.valueOf throw NumberFormatException.
        return currentSeconds >= Long.valueOf(time);
    }

    public static boolean isBeforeToday(long millis) {
        // Zero is treated as long past.
        if (millis == 0) return true;
        Calendar t1 = Calendar.getInstance();
        t1.setTimeInMillis(millis);
        // Both calendars are truncated to local midnight, so only the calendar day in the device
        // zone counts; a time later today or in the future gives false.
        t1.set(Calendar.HOUR_OF_DAY,0);
        t1.set(Calendar.MINUTE,0 );
        t1.set(Calendar.SECOND, 0);
        t1.set(Calendar.MILLISECOND,0);

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY,0);
        today.set(Calendar.MINUTE,0 );
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND,0);

        return !(t1.getTimeInMillis() >= today.getTimeInMillis());
    }



    public static boolean isBeforeTodayByDate(long millis) {
        if (millis == 0) return true;
        Calendar currentTime = Calendar.getInstance();
        int year = currentTime.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1 so the month fits the yyyyMMdd number.
        int month = currentTime.get(Calendar.MONTH) + 1;
        int day = currentTime.get(Calendar.DAY_OF_MONTH);

        Calendar t1 = Calendar.getInstance();
        t1.setTimeInMillis(millis);
        int t1year = t1.get(Calendar.YEAR);
        int t1month = t1.get(Calendar.MONTH) + 1;
        int t1Day = t1.get(Calendar.DAY_OF_MONTH);

        // Because month and day are each below 100, yyyyMMdd numbers order the same way as the
        // dates, so this gives the same answer as isBeforeToday.
        if (getDateValue(year, month, day) <= getDateValue(t1year, t1month, t1Day)) {
            return false;
        }

        return true;
    }

    public static boolean isBeforeThisYear(long millis) {
        if (millis == 0) return true;
        Calendar currentTime = Calendar.getInstance();
        int year = currentTime.get(Calendar.YEAR);
        Calendar t1 = Calendar.getInstance();
        t1.setTimeInMillis(millis);
        int t1year = t1.get(Calendar.YEAR);

        // Only the calendar year in the device zone is compared; any time within the current year
        // gives false.
        if (year <= t1year) {
            return false;
        }

        return true;
    }

    /**
     * @return true if less than one day has passed since the given time in seconds
     */
    public static boolean isLessThanOneDayAgo(long millis) {
        long nowMillis = getServerTimeMillis();
        // The argument is scaled by 1000 and compared with server time; the quotient is in whole
        // days, truncated toward zero.
        long hours = (nowMillis - millis * 1000) / 86400000L;
        // True while fewer than 86 400 000 ms have passed, and for any time in the future, where
        // the quotient is zero or negative.
        return hours < 1;
    }

    /**
     * @return true if n days since the second time point
     */
    public static boolean isDaysElapsed(long millis, long days) {
        // Uses the device clock and truncates to whole days, so 47 hours with days 2 gives 1 and
        // returns false.
        return (System.currentTimeMillis() - millis) / 86400000L >= days;
    }

    /**
     * @return true if n hours since the second time point
     */
    public static boolean isHoursElapsed(long millis, long hours) {
        // Whole hours, truncated, on the device clock: 59 minutes with hours 1 gives false.
        return (System.currentTimeMillis() - millis) / 3600000L >= hours;
    }

    /**
     * @return 判断时间是否已经过了一天
     */
    public static boolean isOneDayElapsed(long millis) {
        // This is 24 elapsed hours, not a change of calendar day: 23:00 yesterday checked at 09:00
        // today gives false.
        return (System.currentTimeMillis() - millis) / 86400000L >= 1;
    }

    public static boolean isMoreThanThreeDaysAgo(long froMs) {
        long diff = getDaysSince(froMs);
        // Strictly more than 3 whole days, so true only once 96 hours have passed.
        return diff > 3;
    }

    public static boolean isInNextUtcDay(long froMs) {
        Calendar utcCalendar = Calendar.getInstance();
        // The zone is set before the time so that the field sets below truncate to UTC midnight.
        utcCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcCalendar.setTimeInMillis(froMs);
        utcCalendar.set(Calendar.HOUR_OF_DAY, 0);
        utcCalendar.set(Calendar.MINUTE, 0);
        utcCalendar.set(Calendar.SECOND, 0);
        utcCalendar.set(Calendar.MILLISECOND, 0);
        // Start of the UTC day after the one containing froMs; the second add marks the end of
        // that day.
        utcCalendar.add(Calendar.DAY_OF_YEAR, 1);
        long startOfNextDay = utcCalendar.getTimeInMillis();
        utcCalendar.add(Calendar.DAY_OF_YEAR, 1);
        long startOfDayAfterNext = utcCalendar.getTimeInMillis();
        // True when now lies in the UTC day after froMs, however little time has passed: froMs at
        // 23:50 UTC and now at 00:10 UTC the next day gives true. The two clock reads may differ
        // by a few milliseconds.
        return TimeUtil.getCurrentTimeMillis() >= startOfNextDay &&
                TimeUtil.getCurrentTimeMillis() < startOfDayAfterNext;
    }


    private static boolean isSameFormattedDate(long milliseconds, String format) {
        Date currentDate = new Date(milliseconds);
        // Default zone and locale; two times match when their text at this pattern's precision is
        // the same.
        DateFormat dateFormat = new SimpleDateFormat(format);
        String currentString = dateFormat.format(currentDate);
        // Holds the text of the current time.
        String yesterdayString = dateFormat.format(new Date());
        return currentString.equals(yesterdayString);
    }

    public static boolean isSameDay(long milliseconds) {
        // Same local calendar date as now, not within 24 hours.
        return isSameFormattedDate(milliseconds, "yyyy-MM-dd");
    }

    public static boolean isYesterday(long milliseconds) {
        Date currentDate = new Date(milliseconds);
        // Shifts the time forward 24 hours and asks whether that lands on today in the device
        // zone.
        return DateUtils.isToday(currentDate.getTime() + DateUtils.DAY_IN_MILLIS);
    }

    public static int getHours(long millis) {
        // Whole hours in a duration, truncated, and not wrapped at 24.
        return (int) (millis / ONE_HOUR_MILLIS);
    }

    public static String formatHoursMinutes(long millis) {
        // Hours are not wrapped, so 26 hours stays 26; minutes are those within the hour.
        int hours = getHours(millis);
        int minutes = getMinutesOfHour(millis);
        String hoursString = StringUtil.padTwoDigits(hours);
        String minutesString = StringUtil.padTwoDigits(minutes);
        return hoursString + ":" + minutesString;
    }

    public static String formatMinutesSecondsCapped(long millis) {
        long minutes = millis / 1000 / 60;
        int seconds = (int) (minutes % 60);
        int hours = (int) (minutes / 60);
        if (hours > 99) {
            return "99:59";
        }
        return String.format("%02d:%02d", hours, seconds);
    }

    public static int getMinutesOfHour(long millis) {
        // Minutes within the hour: 5 400 000 ms leaves 1 800 000 after the hour, which is 30
        // minutes.
        return (int) (millis % ONE_HOUR_MILLIS / ONE_MINUTE_MILLIS);
    }

    public static String formatHoursMinutesSeconds(long milliseconds) {
        // Anything under one second, including zero and negative values, is shown as one second,
        // "00:00:01".
        milliseconds = milliseconds < 1000 ? 1000 : milliseconds;
        long seconds = milliseconds / 1000;
        int second = (int) (seconds % 60);
        long minute = seconds / 60;
        int minutes = (int) (minute % 60);
        int hours = (int) (minute / 60);
        // Durations of 100 hours or more are capped at "99:59:59"; 3 725 000 ms gives "01:02:05".
        if (hours > 99) {
            return "99:59:59";
        }
        return String.format("%02d:%02d:%02d", hours, minutes, second);
    }

    public static void setServerTimeMillis(long milliseconds) {
        // Stores server minus device time: if the device reads 5 000 and the server says 7 000,
        // the offset is 2 000, and a device reading of 8 000 later maps to 10 000.
        serverTimeOffset = milliseconds - getCurrentTimeMillis();
    }

    public static long getDaysSince(long milliseconds) {
        // Whole days on the device clock, truncated toward zero; future times give zero or a
        // negative count.
        return (getCurrentTimeMillis() - milliseconds) / TimeUnit.DAYS.toMillis(1);
    }

    public static boolean shouldSyncTime() {
        long now = getCurrentTimeMillis();
        long elapsed = now - lastSyncTime;
        // True once more than 20 s have passed since markSyncTime; a device clock set backwards
        // makes elapsed negative and keeps this false.
        return elapsed > TimeUnit.SECONDS.toMillis(20);
    }

    public static String formatCountdownSeconds(Long countdownMilliseconds) {
        // Null, zero and negative values all show "00".
        if (countdownMilliseconds == null || countdownMilliseconds <= 0) {
            return "00";
        } else {
            // Rounds up, so 1 ms shows "01" and 9 001 ms shows "10".
            long countdownSeconds = (long) Math.ceil(countdownMilliseconds / 1000d);
            if (countdownSeconds < 10) {
                return "0" + countdownSeconds;
            } else {
                return String.valueOf(countdownSeconds);
            }
        }
    }


    public static void markSyncTime() {
        // Callers mark after a sync so that shouldSyncTime holds off the next one for 20 s.
        lastSyncTime = getCurrentTimeMillis();
    }

    public static String formatDateTime(long time) {
        Date date = new Date(time);
        // Device zone and default locale, unlike the UTC and English formatters above.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 格式化utc秒级别时间
     * @param utcSeconds 秒级别utc时间
     * @return formatted date yyyy-MM-dd
     */
    public static String formatUtcDate(long utcSeconds) {
        if (utcSeconds == 0) return "";
        // Zero gives an empty string; the date is taken in UTC, so the day can differ from the
        // local date near midnight.
        Date date = new Date(utcSeconds * 1000);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return simpleDateFormat.format(date);
    }

    public static int getAge(int birthYear, int birthMonth, int birthDay) {
        Calendar currentTime = Calendar.getInstance();
        int year = currentTime.get(Calendar.YEAR);
        // The month is made 1-based, so birthMonth is expected as 1 to 12.
        int month = currentTime.get(Calendar.MONTH) + 1;
        int day = currentTime.get(Calendar.DAY_OF_MONTH);

        logger.debug("now :{},{},{}", year, month, day);
        // Age is the difference of years, less one when this year's birthday has not come yet.
        int age = year - birthYear;
        if (month < birthMonth) {
            return --age;
        } else if (month <= birthMonth && day < birthDay) {
            return --age;
        }

        return age;
    }

    public static String getDateYearsAgo(int year) {
        Calendar currentTime = Calendar.getInstance();
        int year1 = currentTime.get(Calendar.YEAR);
        int month = currentTime.get(Calendar.MONTH) + 1;
        int day = currentTime.get(Calendar.DAY_OF_MONTH);

        // Only the year changes; month and day are today's, and the time is fixed at midnight in
        // the text.
        int saveYear = year1 - year;
        int hour = currentTime.get(Calendar.HOUR_OF_DAY);
        int minutes = currentTime.get(Calendar.MINUTE);

        String saveMonth = String.valueOf(month);
        // Month and day are padded to two digits so the text keeps a fixed width.
        if (month < 10) {
            saveMonth = "0" + month;
        }

        String saveDay = String.valueOf(day);
        if (day < 10) {
            saveDay = "0" + day;
        }
        return saveYear + "-" + saveMonth + "-" + saveDay + " 00:00:00";
    }

    public static String formatRelativeDateTime(long time) {
        // Zero gives an empty string.
        if (time == 0) return "";

        Date date = new Date(time);
        String time2 = DeviceUtil.getTimeFormat().format(date);
        // Within 24 hours of now, and for future times, only the time is shown; older times get a
        // yyyy-MM-dd date in front.
        if (TimeUtil.isOneDayElapsed(time)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            return simpleDateFormat.format(date) + ' ' + time2;
        }

        return time2;
    }

    public static long getCurrentTimeMillis(){
        return System.currentTimeMillis();
    }

    public static long getCurrentTimeSeconds(){
        return System.currentTimeMillis() / 1000L;
    }

    public static String getUtcTimestampString() {
        Date date = new Date();
        // The calendar round trip leaves the instant unchanged; only the formatter's UTC zone
        // decides the 14-digit text.
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        cal.setTime(date);
        date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    public static float getTimeZoneOffset() {
        TimeZone mTimeZone = TimeZone.getDefault();
        int mGMTOffset = mTimeZone.getRawOffset();
        // Adds daylight savings when in effect now, so the result follows the current season.
        if (mTimeZone.inDaylightTime(new Date())) {
            mGMTOffset += mTimeZone.getDSTSavings();
        }
        // Fractional hours, unlike getTimeZoneOffsetHours: an offset of 5:45 gives 5.75.
        return mGMTOffset / 3600000f;
    }

    public static String formatTimestampSeconds(long ts) {
        if (ts == 0) return "";
        // Seconds are scaled to milliseconds; zero is turned away before scaling.
        return formatRelativeDateTime(ts * 1000L);
    }

    public static int getDaysUntil(long ts) {
        ts = ts * 1000L;
        // Whole days, truncated toward zero and negative for the past: 36 hours ahead gives 1 and
        // 12 hours ago gives 0.
        return (int) ((ts - System.currentTimeMillis()) / DateUtils.DAY_IN_MILLIS);
    }

    public static String formatShortDateTime(long utcTsSeconds) {
        if (utcTsSeconds == 0) return "";
        Date date = new Date(utcTsSeconds * 1000);
        // Formatted in the device zone, since no zone is set; English keeps the digits ASCII.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.ENGLISH);
        return simpleDateFormat.format(date);
    }

    public static long getServerTimeSecondsFloor() {
        // A floor rather than truncation, which differs from getServerTimeSeconds only when the
        // sum is negative.
        return (long) Math.floor((System.currentTimeMillis() + serverTimeOffset) / 1000d);
    }

    public static String formatTimeParts(long durationMilli, int maxTimeUnit) {
        List<Integer> timeUnitList = new ArrayList<>();
        long[] timeSettings = {100L, 60L, 60L};
        int minutePart = (int) (durationMilli / 100 / 60 / 60);
        int divider = 1;
        for (int i = 0; i < timeSettings.length; i++) {
            long unit = timeSettings[i];
            divider *= unit;
            int precise = (int) (durationMilli % (long) divider * unit / divider);
            if (i == 2) {
                timeUnitList.add(0, precise + minutePart * 60);
            } else {
                timeUnitList.add(0, precise);
            }

            if ((int) (durationMilli / divider) == 0) {
                break;
            }
        }
        if (timeUnitList.size() <= 1) {
            timeUnitList.add(0, 0);
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < maxTimeUnit && i < timeUnitList.size(); i++) {
            stringBuilder.append(String.format("%02d", timeUnitList.get(i)));
            stringBuilder.append(":");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    public static String formatTime(long durationMilli, int maxTimeUnit) {
        // Milliseconds are truncated to whole seconds, and days are included as a unit.
        return formatElapsed(durationMilli / 1000, maxTimeUnit, true);
    }

    public static String formatTimeWithFlag(long durationMilli, int maxTimeUnit, boolean isWithDay) {
        return formatElapsed(durationMilli / 1000, maxTimeUnit, isWithDay);
    }

    public static String formatElapsed(long timeElapsed, int maxTimeUnit, boolean isWithDay) {
        List<Integer> timeUnitList = new ArrayList<>();
        long[] timeSettings = {60L, 60L, 24L, 10000L};
        if (!isWithDay) {
            // Without days, the hour unit is 9999 wide, so hours run past 24: 90 000 s gives
            // "25:00:00".
            timeSettings = new long[]{60L, 60L, 9999L};
        }
        int divider = 1;
        // Each pass takes the next larger unit and inserts it at the front, so the list ends up
        // highest first; the loop stops once nothing remains above. 3725 s gives [1, 2, 5], and 90
        // 000 s with days gives [1, 1, 0, 0].
        for (int i = 0; i < timeSettings.length; i++) {
            long unit = timeSettings[i];
            divider *= unit;
            int precise = (int) (timeElapsed % (long) divider * unit / divider);
            timeUnitList.add(0, precise);
            if ((int) (timeElapsed / divider) == 0) {
                break;
            }
        }

        // A lone seconds value gets a zero in front, so 45 gives "00:45".
        if (timeUnitList.size() <= 1) {
            timeUnitList.add(0, 0);
        }

        StringBuilder stringBuilder = new StringBuilder();
        // maxTimeUnit keeps the highest units and drops the lowest: [1, 2, 5] with a limit of 2
        // gives "01:02", not minutes and seconds.
        for (int i = 0; i < maxTimeUnit && i < timeUnitList.size(); i++) {
            stringBuilder.append(String.format("%02d", timeUnitList.get(i)));
            stringBuilder.append(":");
        }

        if (stringBuilder.length() > 0) {
            // Removes the trailing colon; an empty list leaves the builder empty.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    public static String formatTimeLocalized(long timeElapsed, int maxTimeUnit, boolean isWithDay) {
        List<Integer> timeUnitList = new ArrayList<>();
        long[] timeSettings = {60L, 60L, 24L, 10000L};
        if (!isWithDay) {
            timeSettings = new long[]{60L, 60L, 9999L};
        }
        int divider = 1;
        for (int i = 0; i < timeSettings.length; i++) {
            long unit = timeSettings[i];
            divider *= unit;
            // Same split as formatElapsed, but the input here is already in seconds.
            int precise = (int) (timeElapsed % (long) divider * unit / divider);
            timeUnitList.add(0, precise);
            if ((int) (timeElapsed / divider) == 0) {
                break;
            }
        }

        if (timeUnitList.size() <= 1) {
            timeUnitList.add(0, 0);
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < maxTimeUnit && i < timeUnitList.size(); i++) {
            // When days are present, they are written unpadded with the singular or plural string
            // resource: a value over 1 takes text_days, and 1 or 0 takes text_day.
            if (isWithDay && i == 0 && timeUnitList.size() == 4) {
                stringBuilder.append(String.format("%d", timeUnitList.get(i)));
                stringBuilder.append(ResourceUtil.getString(timeUnitList.get(i) > 1 ? R.string.text_days : R.string.text_day));
                stringBuilder.append(" ");
            } else {
                stringBuilder.append(String.format("%02d", timeUnitList.get(i)));
                stringBuilder.append(":");
            }
        }

        if (stringBuilder.length() > 0) {
            // Removes the final separator, a colon, or the space after the day word when only the
            // day unit fits.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /** Same as {@link #isExpired(long)}. */
    public static boolean isTimeOver(long lastShowMillis) {
        return isExpired(lastShowMillis);
    }

    public static String formatSmartDate(long milliseconds) {
        if (milliseconds == 0) return "";
        Date date = new Date(milliseconds);
        String time = DeviceUtil.getTimeFormat().format(date);
        // Order matters: today shows only the time, yesterday shows MM-dd and the time, an earlier
        // year shows the full date, and the rest of this year, or a later year, shows MM-dd.
        if (TimeUtil.isSameDay(milliseconds)) {
            return time;
        } else if (TimeUtil.isYesterday(milliseconds)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.ENGLISH);
            return simpleDateFormat.format(date) + ' ' + time;
        } else if (TimeUtil.isBeforeThisYear(milliseconds)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            return simpleDateFormat.format(date);
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.ENGLISH);
            return simpleDateFormat.format(date);
        }
    }

    public static String formatUtcDateTimeMillis(long milliseconds) {
        if (milliseconds == 0) return "";
        Date date = new Date(milliseconds);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Milliseconds formatted in UTC; zero gives an empty string.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(date);
    }

    public static String formatClock(long milliseconds) {
        milliseconds /= 1000;
        // Seconds, then minutes, then whole hours, with hours not wrapped at 24.
        int second = (int) (milliseconds % 60);
        milliseconds /= 60;
        int minute = (int) (milliseconds % 60);
        int hour = (int) (milliseconds / 60);

        // The hour part appears only when nonzero: 65 000 ms gives "01:05" and 3 725 000 ms gives
        // "01:02:05".
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        }

        return String.format("%02d:%02d", minute, second);
    }

    // Current time. Unless the name says server or seconds, these read the device clock in
    // milliseconds.

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long currentTimestamp() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static long getNowMillis() {
        return System.currentTimeMillis();
    }

    /** Epoch milliseconds, which are the same in every zone. */
    public static long currentUtcTime() {
        return System.currentTimeMillis();
    }

    public static long getUtcMillis() {
        return System.currentTimeMillis();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    public static long logTime() {
        return System.currentTimeMillis();
    }

    public static long nowSeconds() {
        // Device-clock seconds, not server time.
        return getCurrentTimeSeconds();
    }

    public static long getCurrentServerTime() {
        // Includes the offset set by setServerTimeMillis.
        return getServerTimeMillis();
    }

    public static long currentTimeSeconds() {
        return getCurrentTimeSeconds();
    }

    public static long getCurrentSeconds() {
        return getCurrentTimeSeconds();
    }

    /** Milliseconds since boot, not changed by clock adjustments; for measuring intervals. */
    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /** The device zone's offset from UTC in whole hours (see getTimeZoneOffsetHours). */
    public static int getTimezone() {
        return getTimeZoneOffsetHours();
    }

    public static int getTimeZone() {
        return getTimeZoneOffsetHours();
    }

    // Checks on a past time in milliseconds.

    public static boolean isToday(long millis) {
        // These compare the local calendar date, not a 24-hour window.
        return isSameDay(millis);
    }

    public static boolean isWithinSameDay(long millis) {
        return isSameDay(millis);
    }

    public static boolean isNotToday(long millis) {
        return !isSameDay(millis);
    }

    public static boolean isDayChanged(long millis) {
        return !isSameDay(millis);
    }

    public static boolean isPastDay(long millis) {
        // True for any earlier local day and for zero.
        return isBeforeToday(millis);
    }

    /** True when the time falls in an earlier (or later) week of the year than now. */
    public static boolean isWeekChanged(long millis) {
        // WEEK_OF_YEAR follows the default locale's first day of the week and minimum days, so the
        // answer can vary by locale.
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                || then.get(Calendar.WEEK_OF_YEAR) != now.get(Calendar.WEEK_OF_YEAR);
    }

    public static boolean isOverOneDay(long millis) {
        // 24 elapsed hours on the device clock.
        return isOneDayElapsed(millis);
    }

    public static boolean isDaysPassed(long millis, long days) {
        return isDaysElapsed(millis, days);
    }

    public static long getPassedDays(long millis) {
        return getDaysSince(millis);
    }

    /** Cached data older than an hour should be refreshed. */
    public static boolean isStale(long millis) {
        // One whole hour on the device clock, that is 60 minutes or more.
        return isHoursElapsed(millis, 1);
    }

    public static boolean isRefreshDue(long millis) {
        return isStale(millis);
    }

    public static boolean isUpdateIntervalPassed(long millis) {
        return isStale(millis);
    }

    /** Cached data from an earlier day has expired. */
    public static boolean isExpired(long millis) {
        // Calendar day, not 24 hours: a time at 23:59 counts as expired at 00:01.
        return !isSameDay(millis);
    }

    public static boolean isCacheExpired(long millis) {
        return isExpired(millis);
    }

    /** A prompt shown at most once a day. */
    public static boolean isIntervalPassed(long millis) {
        // Unlike isExpired, this needs a full 24 hours.
        return isOneDayElapsed(millis);
    }

    public static boolean isPastGuideInterval(long millis) {
        return isOneDayElapsed(millis);
    }

    public static boolean isIntervalPassed(long millis, long intervalMillis) {
        // Raw milliseconds with no truncation; an interval of zero or less is met at once for any
        // past time.
        return System.currentTimeMillis() - millis >= intervalMillis;
    }

    public static boolean isIntervalExceeded(long millis, long intervalMillis) {
        return isIntervalPassed(millis, intervalMillis);
    }

    /** @param time UTC seconds, as text */
    public static boolean isTimePassed(String time) {
        return isTimeReached(time);
    }

    /**
     * Moderation of new accounts runs at night, local time (22:00 to 06:00), when fewer
     * moderators review matches live.
     */
    public static boolean isInModerationPeriod() {
        // The hour in the device zone; the window is 22:00 through 05:59.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 22 || hour < 6;
    }

    /**
     * Screenshots for review are taken at most once per SCREENSHOT_INTERVAL_MILLIS: this says
     * whether one may be taken now; markScreenshotTaken records one.
     */
    public static synchronized boolean canTakeScreenshot() {
        // elapsedRealtime keeps the interval correct when the wall clock is changed; zero means
        // none has been taken yet.
        return lastScreenshotTime == 0
                || SystemClock.elapsedRealtime() - lastScreenshotTime >= SCREENSHOT_INTERVAL_MILLIS;
    }

    public static synchronized void markScreenshotTaken() {
        // Starts a new ten-second interval.
        lastScreenshotTime = SystemClock.elapsedRealtime();
    }

    /** A contact may be invited again once a day has passed since the last invite. */
    public static boolean isWithinLimit(long lastInviteMillis) {
        return isOneDayElapsed(lastInviteMillis);
    }

    /** The recommended-update reminder shows at most once a day. */
    public static boolean isUpdateReminderDue(long lastShownMillis) {
        return isOneDayElapsed(lastShownMillis);
    }

    public static void setServerTime(long milliseconds) {
        // Stores an offset, not a time; see setServerTimeMillis.
        setServerTimeMillis(milliseconds);
    }

    // Formatting.

    /** @param utcSeconds UTC seconds; see formatUtcDate */
    public static String formatDate(long utcSeconds) {
        // The date is taken in UTC.
        return formatUtcDate(utcSeconds);
    }

    public static String formatDateRange(long utcSeconds) {
        return formatUtcDate(utcSeconds);
    }

    /** @param millis a time; the year is left out when isOmitYear */
    public static String formatDate(long millis, boolean isOmitYear) {
        // Milliseconds, with the time appended after the date.
        return formatDateWithTime(millis, isOmitYear);
    }

    public static String formatMessageTime(long millis) {
        // Only the time within 24 hours, and the date as well after that.
        return formatRelativeDateTime(millis);
    }

    public static String formatTime(long millis) {
        // Device zone and default locale, "yyyy-MM-dd HH:mm:ss".
        return formatDateTime(millis);
    }

    /** A remaining or elapsed time in milliseconds as HH:mm:ss. */
    public static String formatCallDuration(long durationMillis) {
        return formatHoursMinutesSeconds(durationMillis);
    }

    public static String formatCountdown(long durationMillis) {
        // These all floor short values at one second and cap long ones at 99 hours.
        return formatHoursMinutesSeconds(durationMillis);
    }

    public static String formatCountdownTime(long durationMillis) {
        return formatHoursMinutesSeconds(durationMillis);
    }

    public static String formatCountDownTime(long durationMillis) {
        return formatHoursMinutesSeconds(durationMillis);
    }

    public static String formatRestTime(long durationMillis) {
        return formatHoursMinutesSeconds(durationMillis);
    }

    /** A duration in milliseconds in at most maxTimeUnit parts; see formatTime(long, int). */
    public static String formatCountdown(long durationMillis, int maxTimeUnit) {
        // Milliseconds; the highest maxTimeUnit units are kept.
        return formatTime(durationMillis, maxTimeUnit);
    }

    public static String formatCountDown(long durationMillis, int maxTimeUnit) {
        return formatTime(durationMillis, maxTimeUnit);
    }

    public static String formatSeconds(long seconds, int maxTimeUnit, boolean isWithDay) {
        // The seconds are scaled up here and back down to seconds inside formatTimeWithFlag.
        return formatTimeWithFlag(seconds * 1000L, maxTimeUnit, isWithDay);
    }

    public static int getHour(long durationMillis) {
        // Whole hours of a duration, not the hour of the day.
        return getHours(durationMillis);
    }

    public static int getMinute(long durationMillis) {
        // Minutes within the hour of a duration.
        return getMinutesOfHour(durationMillis);
    }

    /** The birthday of someone who turns the given age today, as "yyyy-MM-dd 00:00:00". */
    public static String getBirthdayByAge(int age) {
        // Month and day are today's.
        return getDateYearsAgo(age);
    }

    /** A date as the number yyyyMMdd. */
    public static int getDateValue(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    // The one-letter names are forms some callers use; each one is the readable method it names.

    /** Same as {@link #isNotToday(long)}. */
    public static boolean V(long millis) {
        // True for any time not on today's local date.
        return isNotToday(millis);
    }

    /** Same as {@link #getServerTimeSeconds()}. */
    public static long l() {
        // Server seconds, truncated.
        return getServerTimeSeconds();
    }

    /** Same as {@link #getDaysUntil(long)}. */
    public static int p(long utcSeconds) {
        // Takes UTC seconds and gives whole days ahead, negative for the past.
        return getDaysUntil(utcSeconds);
    }
}
