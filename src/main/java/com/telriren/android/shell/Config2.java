package com.telriren.android.shell;

import com.telriren.android.core.config.StringTable;

/**
 * Settings of the collection shell, taken from the {@link TDOption} the app passes at init
 * (ShellConfig.applyOption): account, region and server, limits, the option mask split into
 * flags, and the collection steps to run. The numbered settings are the shell's further
 * defaults.
 */
public class Config2 {

    public static String platform;
    public static String partnerCode;
    public static String appName;
    public static String appKey;
    public static String environment;
    public static String domain;
    public static String country;
    public static String enterpriseUrl;
    public static String customProcessName;
    public static String customFilePath;
    public static String customMessage;
    public static String apkSignedSha256;
    public static String applicationIdSha256;
    /** Milliseconds to wait for collection. */
    public static int waitTime;
    /** Milliseconds; at least 2000. */
    public static int httpTimeout = 15000;
    /** Bytes; at least 5120. */
    public static int blackBoxMaxSize = 5120;
    /** 0, 1 or 2: how much is collected. */
    public static int collectLevel;

    // bits of the option mask (TDOption.getMask)
    public static boolean maskBit1;
    public static boolean maskBit2;
    public static boolean maskBit8;
    public static boolean maskBit10;
    public static boolean maskBit20;
    public static boolean maskBit40;
    public static boolean maskBit100;
    public static boolean maskBit200;
    public static boolean maskBit800;
    public static boolean maskBit1000;
    public static boolean maskBit2000;
    public static boolean maskBit4000;
    public static boolean maskBit8000;
    public static boolean maskBit10000;
    public static boolean maskBit20000;
    public static boolean maskBit40000;
    public static boolean maskBit80000;
    public static boolean maskBit100000;
    /** Cleared for one region. */
    public static boolean flagOff2 = true;

    // collection steps of the init and startup tasks
    public static boolean step01Enabled = true;
    public static boolean step02Enabled = true;
    public static boolean step03Enabled = true;
    public static boolean step42Enabled = true;
    /** Whether the startup task adds its report. */
    public static boolean enabled = true;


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
