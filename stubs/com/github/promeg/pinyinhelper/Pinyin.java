// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper, not served): without its dictionary, each character
// stands for itself (upper-cased, as pinyin is given), joined by the separator.
package com.github.promeg.pinyinhelper;

import java.util.Locale;

public final class Pinyin {
    private Pinyin() {
    }

    public static String toPinyin(String str, String separator) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(String.valueOf(str.charAt(i)).toUpperCase(Locale.ROOT));
        }
        return sb.toString();
    }
}
