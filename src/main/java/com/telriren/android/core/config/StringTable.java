package com.telriren.android.core.config;

public class StringTable {

    public static final String value1 = decode("", 113);
    public static final String value2 = decode("", 14);
    public static final String value3 = decode("", 65);
    public static final String value4 = decode("", 74);
    public static final String value5 = decode("", 68);
    public static final String value6 = decode("", 117);
    public static final String value7 = decode("", 101);
    public static final String value8 = decode("", 1);
    public static final String value9 = decode("", 49);
    public static final String value10 = decode("", 114);
    public static final String value11 = decode("", 91);
    public static final String value12 = decode("", 98);
    public static final String value13 = decode("", 67);
    public static final String value14 = decode("", 65);
    public static final String value15 = decode("", 44);
    public static final String value16 = decode("", 1);
    public static final String value17 = decode("", 6);
    public static final String value18 = decode("", 87);
    public static final String value19 = decode("", 102);
    public static final String value20 = decode("", 119);
    public static final String value21 = decode("", 95);
    public static final String value22 = decode("", 42);
    public static final String value23 = decode("", 15);
    public static final String value24 = decode("", 38);
    public static final String value25 = decode("", 33);
    public static final String value26 = decode("", 37);
    public static final String value27 = decode("", 12);
    public static final String value28 = decode("", 122);
    public static final String value29 = decode("", 75);
    public static final String value30 = decode("", 7);
    public static final String value31 = decode("", 48);
    public static final String value32 = decode("", 95);
    public static final String value33 = decode("", 88);
    public static final String value34 = decode("", 77);
    public static final String value35 = decode("", 57);
    public static final String value36 = decode("", 70);
    public static final String value37 = decode("", 124);
    public static final String value38 = decode("", 65);
    public static final String value39 = decode("", 24);
    public static final String value40 = decode("", 85);
    public static final String value41 = decode("", 32);
    public static final String value42 = decode("", 105);
    public static final String value43 = decode("", 12);
    public static final String value44 = decode("", 101);
    public static final String value45 = decode("", 55);
    public static final String value46 = decode("", 48);
    public static final String value47 = decode("", 53);

    public static final String value48 = null;

    public static final String value49 = null;

    public static final String value50 = null;

    public static final String value51 = null;

    public static final String value52 = null;

    public static final String value53 = null;

    public static final String value54 = null;

    // Decodes a hex string whose bytes are chained with XOR against the key.
    private static String decode(String origin, int customKey) {
        try {
            int n = origin.length() / 2;
            char[] chars = origin.toCharArray();
            byte[] out = new byte[n];
            for (int i = 0; i < n; i++) {
                int c0 = "".indexOf(chars[i * 2]);
                int c1 = "".indexOf(chars[i * 2 + 1]);
                out[i] = (byte) (c0 << 4 | c1);
            }
            int index = customKey ^ 0x4A;
            out[0] ^= 119;
            for (int i = 1; i < n; i++) {
                out[i] ^= index;
                out[i] ^= out[i - 1];
            }
            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
