package com.telriren.android.core.config;

public class Config2 {

    public static String setting1 = decode("", 87);

    public static String setting2 = StringTable.value52;

    public static int setting3 = 1000;

    public static String setting4 = StringTable.value49;

    public static String setting5 = StringTable.value48;

    public static boolean setting6 = true;

    public static boolean setting7 = true;

    public static boolean setting8 = false;

    public static int setting9 = Integer.MAX_VALUE;

    public static String setting10 = StringTable.value51;

    public static String setting11 = StringTable.value53;

    public static boolean setting12 = true;

    public static boolean setting13 = true;

    public static boolean setting14 = true;

    public static boolean setting15 = false;

    public static boolean setting16 = true;

    public static String setting17 = null;

    public static String setting18 = StringTable.value50;

    public static boolean setting19 = true;

    public static boolean setting20 = false;

    public static int setting21 = 15000;

    public static String setting22 = "";

    public static String setting23 = "";

    public static boolean setting24 = false;

    public static int setting25 = 0;

    public static String setting26 = StringTable.value54;

    public static String setting27 = "";

    public static String setting28 = "";

    public static String setting29 = "";

    public static boolean setting30 = false;

    public static boolean setting31 = true;

    public static boolean setting32 = true;

    public static boolean setting33 = true;

    public static boolean setting34 = false;

    public static boolean setting35 = true;

    public static boolean setting36 = true;

    public static boolean setting37 = true;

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
            int index = customKey ^ 0x33;
            out[0] ^= 29;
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
