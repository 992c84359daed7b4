/*
 * Lookups scan values() in declaration order; fromType falls back to nullData, while fromValue
 * throws on unknown input.
 */
package com.quasaza.chacha.app.helper.login;

/**
 * Supported login methods, each with a string value and a numeric type.
 */
public enum LoginType {
    nullData("", -1),
    accountKit("accountKit", 1),
    inHouse("monkey_account_kit", 1),
    fireBase("firebase", 1),
    facebook("fb", 0),
    Google("google", 2),
    huawei("huawei",6);

    public static final String LOGIN_TYPE = "login_type";

    private final String value;
    private final int type;

    LoginType(String value, int type) {
        this.value = value;
        this.type = type;
    }

    /**
     * Several constants share type 1, so fromType(1) returns accountKit, the first declared; an
     * unmatched type such as 3 yields nullData.
     */
    public static LoginType fromType(int type) {
        for (LoginType enumValue : values()) {
            if (enumValue.type == type) {
                return enumValue;
            }
        }
        return nullData;
    }

    /**
     * Matching is exact and case-sensitive: null or an unlisted string such as "Firebase" throws
     * IllegalArgumentException, so callers must pass a known value.
     */
    public static LoginType fromValue(String value) {
        if (value != null) {
            for (LoginType enumValue : values()) {
                if (enumValue.value.equals(value)) {
                    return enumValue;
                }
            }
        }
        throw new IllegalArgumentException("Invalid LoginType: " + value);
    }

    public int getType() {
        return type;
    }

    public String toValue() {
        return value;
    }
}
