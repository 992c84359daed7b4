/*
 * Small string helpers: emptiness and number-format checks, masking and truncation for display, a
 * compact random ID, and price arithmetic on display text. The price methods share one path.
 * extractNumber pulls the first number out of text such as "$1,299.00/mo", commas are dropped,
 * isFloat validates the number, and BigDecimal does the arithmetic. The result is formatted and
 * put back in place of the number, so currency symbols and words stay. The isX checks print a
 * stack trace on each failed parse.
 */
package com.quasaza.chacha.app.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Strings;
import com.google.common.io.BaseEncoding;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class StringUtil {
    public static boolean isNullOrEmpty(@Nullable String str) {
        return Strings.isNullOrEmpty(str);
    }

    /**
     * Uses the standard Base64 alphabet with '=' padding.
     */
    public static String encodeBytes(byte[] bytes) {
        return BaseEncoding.base64().encode(bytes);
    }

    /**
     * Base64-encodes the 16 bytes of a random UUID, which gives 24 characters ending in "==". It
     * then maps '+' to '-' and '/' to '_' and strips the padding, leaving 22 URL-safe characters.
     */
    public static String generateUuidBase64() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        String base64Uuid = encodeBytes(bb.array());
        return trimTrailingChar(base64Uuid.replace("+", "-").replace("/", "_"), '=');
    }

    /**
     * True when Double.parseDouble accepts the text, which includes forms such as "1e3", "NaN" and
     * surrounding spaces. Null or empty gives false.
     */
    public static boolean isDouble(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                Double.parseDouble(value);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Runs the same test with Float.parseFloat; parseFloatOrZero and the price methods rely on it.
     */
    public static boolean isFloat(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                Float.parseFloat(value);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Percent-encodes the characters a URL may not hold as they are (spaces, non-ASCII...), leaving
     * its structure (":/?&=#%" and the like) untouched; null stays null.
     */
    public static String encodeUrl(String url) {
        if (url == null) {
            return null;
        }
        return android.net.Uri.encode(url, ":/?&=#%@+,;~!$'()*[]");
    }

    /**
     * True when the text is one or more digits and nothing else, e.g. "2131231764"; false for
     * null, "" or "-1".
     */
    public static boolean isNumeric(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts an optional sign and digits within int range, so "2147483648" overflows and gives
     * false.
     */
    public static boolean isInt(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                Integer.parseInt(value);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isLong(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                Long.parseLong(str);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }


    /** Same as {@link #truncateWithEllipsis(String, int)}. */
    public static String truncate(String orignialStr, int maxLength) {
        return truncateWithEllipsis(orignialStr, maxLength);
    }

    /**
     * Null or empty gives "". Longer text is cut to maxLength characters and "..." is appended, so
     * the result can be three characters longer than maxLength: "Hello world" with 5 gives
     * "Hello...". maxLength must not be negative when the text is longer.
     */
    public static String truncateWithEllipsis(String orignialStr, int maxLength) {
        if (TextUtils.isEmpty(orignialStr)) {
            return "";
        }

        if (orignialStr.length() > maxLength) {
            return orignialStr.substring(0, maxLength) + "...";
        }
        return orignialStr;
    }

    /**
     * A user's first name as it stands inside a sentence: trimmed, and cut to 12 characters
     * followed by "..." when longer. Null gives "".
     */
    public static String formatName(String name) {
        if (name == null) {
            return "";
        }
        String trimmed = name.trim();
        if (trimmed.length() > 12) {
            return trimmed.substring(0, 12) + "...";
        }
        return trimmed;
    }

    public static String nullToEmpty(String input) {
        if (input == null) {
            return "";
        } else {
            return input;
        }
    }

    /**
     * 7 gives "07", and 12 gives "12".
     */
    public static String padTwoDigits(int strNumber) {
        return  strNumber < 10 ? "0" + strNumber: String.valueOf(strNumber);
    }

    /**
     * Returns the subtractor text with its number replaced by original minus subtractor, or by
     * "--" when either number fails isFloat. Empty input returns "--" on its own. "$9.99" and
     * "$4.99" give "$5", since "#.##" drops trailing zeros.
     */
    @NonNull
    public static String subtractNumbers(@NotNull String original, @NotNull String subtractor) {
        String result = "--";
        if (TextUtils.isEmpty(original) || TextUtils.isEmpty(subtractor)) {
            return result;
        }

        String newOriginal = extractNumber(original);
        String newSubtractor = extractNumber(subtractor);
        String originalNumber = newOriginal.replace(",", "");
        String subtractorNumber = newSubtractor.replace(",", "");
        if (isFloat(originalNumber) && isFloat(subtractorNumber)) {
            BigDecimal originalPrice = new BigDecimal(originalNumber);
            BigDecimal subtractPrice = new BigDecimal(subtractorNumber);
            BigDecimal priceNumber = originalPrice.subtract(subtractPrice);
            // The ENGLISH locale makes '.' the decimal separator whatever the device locale.
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            decimalFormat.applyPattern("#.##");
            result = decimalFormat.format(priceNumber);
        }

        return subtractor.replace(newSubtractor, result);
    }

    public static String extractNumber(String original) {
        String result = "";
        if (TextUtils.isEmpty(original)) {
            return result;
        }
        // Finds the first number in the text, with optional comma thousands groups and a fraction.
        // "US$1,299.00/mo" gives "1,299.00", and "12345" gives "12345" because a run without
        // commas falls through to \d+. No match gives "".
        String regExp = "((\\d{1,3}(,\\d{3})+|\\d+)(\\.\\d+)?)";
        Pattern compile = Pattern.compile(regExp);
        Matcher matcher = compile.matcher(original);
        if (matcher.find()) {
            result = matcher.group();
        }
        return result;
    }

    /**
     * Replaces the first number in the text with price / discount, rounded to a .00, .49 or .99
     * ending. With "$9.99" and 0.5, 999.00 / 50 = 19.98 (HALF_UP at the dividend's two decimals),
     * which the ending rule turns into "$19.99". A number that fails isFloat is replaced by "--".
     */
    public static String formatDiscountPercent(String priceText, float discount) {
        String result = "--";
        if (TextUtils.isEmpty(priceText)) {
           return result;
        }

        String newText = extractNumber(priceText);
        String price = newText.replace(",", "");
        if (isFloat(price)) {
            BigDecimal originalPrice = new BigDecimal(price);
            BigDecimal percent = new BigDecimal(100 * discount);
            BigDecimal priceNumber = originalPrice.multiply(BigDecimal.valueOf(100L)).divide(percent, RoundingMode.HALF_UP);
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            decimalFormat.applyPattern("#.##");
            result = decimalFormat.format(priceNumber);
            double v = Double.parseDouble(result);
            // Replace the fraction with .00, .49 or .99
            double diff = (Math.ceil(v) - v);
            // diff is the distance to the next whole number. A diff of 0 keeps .00, and a diff
            // above .5 (19.30, diff .70) gives .49. Anything else (19.98, diff .02, or exactly .5)
            // gives .99, and the whole part is kept.
            String after = diff == 0 ? ".00" : (diff > .5 ? ".49" : ".99");
            int index = result.indexOf(".");
            if (index >= 0) {
                result = result.substring(0, index) + after;
            } else {
                result += after;
            }
        }
        return priceText.replace(newText, result);
    }


    /**
     * Works like formatDiscountPercent, but percent is text whose first number must be a positive
     * int. "$9.99" and "50%" give 999.00 / 50 = 19.98, which becomes "$19.99". A zero, fractional
     * or missing percent puts "--" in place of the price.
     */
    public static String formatPercentOf(String priceText, String percent) {
        String result = "--";
        if (TextUtils.isEmpty(priceText) || TextUtils.isEmpty(percent)) {
            return result;
        }

        String newStr = extractNumber(priceText);
        String newPercent = extractNumber(percent);
        String price = newStr.replace(",", "");
        if (isFloat(price) && isInt(newPercent) && Integer.parseInt(newPercent) > 0) {
            BigDecimal originalPrice = new BigDecimal(price);
            BigDecimal bigPercent = new BigDecimal(newPercent);
            BigDecimal priceNumber = originalPrice.multiply(BigDecimal.valueOf(100L)).divide(bigPercent, RoundingMode.HALF_UP);
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            decimalFormat.applyPattern("#.##");
            result = decimalFormat.format(priceNumber);
            double v = Double.parseDouble(result);
            // Replace the fraction with .00, .49 or .99
            double diff = (Math.ceil(v) - v);
            String after = diff == 0 ? ".00" : (diff > .5 ? ".49" : ".99");
            int index = result.indexOf(".");
            if (index >= 0) {
                result = result.substring(0, index) + after;
            } else {
                result += after;
            }
        }
        return priceText.replace(newStr, result);
    }

    /**
     * Divides the first number in the text by days and writes the result back with exactly two
     * decimals, so "$30.00/mo" with 30 gives "$1.00/mo". No number, or one that fails isFloat,
     * gives "".
     */
    public static String formatPerUnit(String priceText, int days) {
        if (TextUtils.isEmpty(priceText)) {
            return "";
        }

        String number = extractNumber(priceText);
        if (TextUtils.isEmpty(number)) {
            return "";
        }

        String price = number.replace(",", "");
        if (isFloat(price)) {
            float priceFloat = parseFloatOrZero(price);
            DecimalFormat df = new DecimalFormat("0.00");
            String pricePerDay = df.format(priceFloat / days);
            return priceText.replace(number, pricePerDay);
        } else {
            return "";
        }
    }

    /**
     * Keeps the first character and hides the rest behind '*': "Anna" gives "A***". Null gives "".
     */
    public static String mask(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        StringBuilder masked = new StringBuilder(value.substring(0, 1));
        for (int i = 1; i < value.length(); i++) {
            masked.append('*');
        }
        return masked.toString();
    }

    /**
     * Values of seven or more characters keep the first three and the last four around a fixed
     * "****", whatever their length: "abcdefghij" gives "abc****ghij".
     */
    public static String maskMiddleChars(String value) {
        if (value == null) {
            return "";
        }

        int length = value.length();
        String replaceStr = "****";
        if (length < 7) {
            if (length >= 2) {
                return value.substring(0, 2).replaceAll("\\.", "*") + value.substring(2);
            } else {
                return value.replaceAll("\\.", "*");
            }

        }

        return value.substring(0, 3) + replaceStr + value.substring(length - 4);
    }

    /**
     * Every character except the last four becomes '*', so "12345678" gives "****5678". Null,
     * empty, or four characters or fewer give "***", which hides even the length.
     */
    public static String maskAllButLastFour(String input) {
        final String defaultReturn = "***";

        if (TextUtils.isEmpty(input)) {
            return defaultReturn;
        }

        int len = input.length();

        if (len <= 4) {
            return defaultReturn;
        }

        String lastFour = input.substring(len - 4);

        StringBuilder result = new StringBuilder();

        for (int i = 0; i < len - 4; i++) {
            result.append("*");
        }

        result.append(lastFour);

        return result.toString();
    }

    /**
     * Gives zero for anything isFloat rejects, including null, so callers cannot tell "0" from bad
     * input.
     */
    public static float parseFloatOrZero(String str) {
        if (StringUtil.isFloat(str)) {
            return Float.parseFloat(str);
        }

        return 0f;
    }

    /**
     * Strips every trailing copy of target, not just one: "abc==" gives "abc", and "===" gives "".
     * Null or empty comes back as it is.
     */
    public static String trimTrailingChar(String original, char target) {
        if (isNullOrEmpty(original)) {
            return original;
        }

        StringBuilder originalBuilder = new StringBuilder(original);
        while (originalBuilder.length() > 0 && originalBuilder.charAt(originalBuilder.length() - 1) == target) {
            originalBuilder.deleteCharAt(originalBuilder.length() - 1);
        }
        return originalBuilder.toString();
    }

    /**
     * Only spaces are encoded, so "a b" gives "a%20b". Null or empty is returned as it is.
     */
    public static String escapeSpaces(String in) {
        if (TextUtils.isEmpty(in)) {
            return in;
        }

        return in.replaceAll(" ", "%20");
    }
}
