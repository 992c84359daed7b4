/*
 * Turns a separated list of status names into ResultItem pairs of a numeric code and a message,
 * and sends them to the static callback held in FMAgent. fetchAndDispatch builds a resolver from
 * the two strings and calls fetchResults. fetchResults falls back to defaults from StatusStrings
 * when either string is empty, then hands off to splitResults, which maps each token to a code.
 * parseStatus and parseCode map a single key to one result, and dispatchResult forwards one pair.
 */
package com.telriren.android.shell.common;

import android.text.TextUtils;

import com.telriren.android.shell.FMAgent;

/**
 * 解析事件返回码
 */

public class CodeResolver extends StatusStrings {
    /**
     * List of status names that splitResults splits; fetchResults overwrites it with the default
     * when it is empty.
     */
    private String codes;
    /**
     * Only tested for emptiness; its content is never split or matched.
     */
    private String secondaryCodes;

    /**
     * Leaves both fields null, so fetchResults on such an instance always uses the defaults.
     */
    public CodeResolver() {
    }

    /**
     * 获取结果
     * @return ResultItem[]:结果
     */
    public ResultItem[] fetchResults() {
        // Both fields are replaced together, so a non-empty codes is discarded when only
        // secondaryCodes is empty, and later calls reuse the stored defaults.
        if (TextUtils.isEmpty(codes) || TextUtils.isEmpty(secondaryCodes)) {
            codes = StatusStrings.defaultCodes();
            secondaryCodes = StatusStrings.defaultSecondaryCodes();
        }
        return splitResults(codes, secondaryCodes);
    }

    /**
     * 解析状态
     * @param state session account
     * @return ResultItem:结果
     */
    public ResultItem parseStatus(String state) {
        // Null or empty input returns null rather than a ResultItem, so callers must check.
        if (!TextUtils.isEmpty(state)) {
            int code = -1;
            String msg = decode("", 19);
            // SESSION and TOKEN give the same code 200 and the same message; ACCOUNT gives 200
            // with its own message.
            if (state.equals(StatusStrings.StatusKey.SESSION.value())) {
                code = 200;
                msg = decode("", 66);
            } else if (state.equals(StatusStrings.StatusKey.TOKEN.value())) {
                code = 200;
                msg = decode("", 66);
            } else if (state.equals(StatusStrings.StatusKey.ACCOUNT.value())) {
                code = 200;
                msg = decode("", 62);
            }
            // An unmatched non-empty state keeps code -1, so the message set before the checks is
            // replaced in every case.
            if (code == -1) {
                msg = decode("", 83);
            }
            return new ResultItem(code, msg);
        } else {
            return null;
        }
    }

    /**
     * 解析代码
     * @param devV3 DEVICE REFRESH
     * @return ResultItem:结果
     */
    public ResultItem parseCode(String devV3) {
        // Same scheme as parseStatus: DEVICE and REFRESH give 200, any other non-empty key gives
        // -1, and empty input gives null.
        if (!TextUtils.isEmpty(devV3)) {
            int code = -1;
            String msg = decode("", 11);
            if (devV3.equals(StatusStrings.DeviceKey.DEVICE.value())) {
                code = 200;
                msg = decode("", 0);
            } else if (devV3.equals(StatusStrings.RefreshKey.REFRESH.value())) {
                code = 200;
                msg = decode("", 12);
            }
            if (code == -1) {
                msg = decode("", 102);
            }
            return new ResultItem(code, msg);
        } else {
            return null;
        }
    }

    /**
     * 构造函数
     * @param codes status code
     * @param secondaryCodes event codes
     */
    public CodeResolver(String codes, String secondaryCodes) {
        this.codes = codes;
        this.secondaryCodes = secondaryCodes;
    }

    /**
     * Returns null when codes is empty, equals one fixed string, or secondaryCodes is empty;
     * otherwise the array has exactly one item per token.
     */
    private ResultItem[] splitResults(String codes, String secondaryCodes) {
        if (!TextUtils.isEmpty(codes) && !decode("", 103).equals(codes) && !TextUtils.isEmpty(secondaryCodes)) {
            // The two substrings are removed from the whole string before splitting, so they never
            // appear inside a token.
            String[] splits = codes.replace(decode("", 2), "").replace(decode("", 94), "").split(decode("", 55));
            // Starting pair: if the first token matches nothing, it yields -1 with this message.
            String code = decode("", 92);
            int state = splits.length;
            ResultItem[] results = new ResultItem[state];
            // 未匹配的项沿用上一项的结果
            int rc = -1;
            for (int d = 0; d < state; ++d) {
                String current = splits[d].trim();
                if (current.equals(StatusStrings.Codes.OK.value())) {
                    code = decode("", 13);
                    rc = 100;
                } else if (current.equals(StatusStrings.Codes.WARN.value())) {
                    code = decode("", 75);
                    rc = 101;
                } else if (current.equals(StatusStrings.Codes.ERROR.value())) {
                    code = decode("", 76);
                    rc = 102;
                } else if (!current.equals(StatusStrings.Codes.INFO.value()) && !current.equals(StatusStrings.Codes.DEBUG.value())) {
                    if (current.equals(StatusStrings.Codes.NOTICE.value())) {
                        code = decode("", 125);
                        rc = 200;
                    } else if (current.equals(StatusStrings.Codes.TRACE.value())) {
                        code = decode("", 21);
                        rc = 200;
                    } else if (current.equals(StatusStrings.Codes.FATAL.value())) {
                        code = decode("", 119);
                        rc = 201;
                    } else if (current.equals(StatusStrings.Codes.CRITICAL.value())) {
                        code = decode("", 67);
                        rc = 202;
                    } else if (current.equals(StatusStrings.Codes.FAIL.value())) {
                        // FAIL shares CRITICAL's message but differs in code, 203 against 202.
                        code = decode("", 67);
                        rc = 203;
                    } else if (current.equals(StatusStrings.Codes.TIMEOUT.value())) {
                        code = decode("", 106);
                        rc = 301;
                    } else if (current.equals(StatusStrings.Codes.RETRY.value())) {
                        code = decode("", 99);
                        rc = 302;
                    } else if (current.equals(StatusStrings.Codes.UNKNOWN.value())) {
                        code = decode("", 110);
                        rc = 400;
                    }
                } else {
                    code = decode("", 119);
                    rc = 200;
                }
                // A new item for each index, so entries never share an object even when a token
                // repeats the previous result.
                results[d] = new ResultItem(rc, code);
            }
            return results;
        } else {
            return null;
        }
    }

    /**
     * 解码字符串:十六进制字符对转字节后做链式异或
     */
    private static String decode(String encoded, int key) {
        // Each pair of characters becomes one byte from the positions of the two characters in a
        // lookup string, high half first. The first byte is XORed with 0x4d, and each later byte
        // with the previous result and a mask, so each byte depends on all before it. An odd final
        // character is dropped, and any exception returns an empty string.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 19, the mask is 0x13 ^ 0x6e = 0x7d.
            byte mask = (byte) (key ^ 0x6e);
            byte current = (byte) (bytes[0] ^ 0x4d);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ mask);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Drops the pair silently when no callback is registered or the message is empty.
     */
    public static void dispatchResult(int code, String message) {
        if (FMAgent.mFMGetBlackBoxCodeCallback != null && !TextUtils.isEmpty(message)) {
            FMAgent.mFMGetBlackBoxCodeCallback.onResult(code, message);
        }
    }

    /**
     * Any Throwable is swallowed, including one from the callback, so a failure partway through
     * stops the remaining items without notice.
     */
    public static void fetchAndDispatch(String codes, String secondaryCodes) {
        try {
            if (FMAgent.mFMGetBlackBoxCodeCallback != null) {
                CodeResolver cr = new CodeResolver(codes, secondaryCodes);
                ResultItem[] items = cr.fetchResults();
                if (items != null) {
                    for (int i = 0; i < items.length; ++i) {
                        // Items go out in token order and skip the empty-message check that
                        // dispatchResult applies.
                        FMAgent.mFMGetBlackBoxCodeCallback.onResult(items[i].code, items[i].message);
                    }
                }
            }
        } catch (Throwable e) {

        }
    }
}
