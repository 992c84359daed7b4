/*
 * Classifies the device's active network as a small integer code: 0 for none or unknown, 1 for
 * Wi-Fi, 2 for cellular, 3 for Ethernet and 4 for VPN. On API 29 and above it reads the transports
 * of the active Network's NetworkCapabilities; on older versions it reads the type of the legacy
 * NetworkInfo. Any failure along the way yields 0, and isConnected treats every non-zero code as
 * connected.
 */
package com.telriren.android.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {
    public static boolean isConnected(Context context) {
        // An active network whose transport is none of the four recognised ones gives 0 and
        // therefore reports not connected.
        return getNetworkType(context) != 0;
    }

    public static int getNetworkType(Context context) {
        if (context == null) {
            return 0;
        } else {
            // The service name comes from decode; a null service is handled just below.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(decode("",
                    29));

            if (cm == null) {
                return 0;
            }

            try {
                NetworkInfo activeNetwork = null;
                // API 29 is Android 10; older releases take the legacy NetworkInfo branch.
                if (Build.VERSION.SDK_INT >= 29) {
                    Network net = cm.getActiveNetwork();
                    if (net == null) {
                        return 0;
                    }
                    final NetworkCapabilities capabilities = cm.getNetworkCapabilities(net);
                    if (capabilities == null) {
                        return 0;
                    }
                    // The order sets precedence: a network reporting both cellular and VPN returns
                    // 2, and VPN gives 4 only when no cellular, Wi-Fi or Ethernet transport is
                    // present.
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return 2;
                    }
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return 1;
                    }
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return 3;
                    }
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return 4;
                    }
                    capabilities.getTransportInfo();
                } else {
                    activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork == null) {
                        return 0;
                    }
                    // getType reports a single type, so the order of checks does not matter here,
                    // and the codes match those of the API 29 branch.
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                        return 1;
                    }
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return 2;
                    }
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        return 3;
                    }
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_VPN) {
                        return 4;
                    }
                }
            } catch (Throwable throwable) {
                // Any Throwable, such as a SecurityException when the network-state permission is
                // missing, is reported as no network.
                return 0;
            }
            // Reached when the transport or type is none of the four checked.
            return 0;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decode(String str, int num) {
        String result = "";
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                data[i] = (byte) ((result.indexOf(chars[pos]) << 4) | result.indexOf(chars[pos + 1]));
            }
            byte key = (byte) (num ^ 0x57);
            data[0] = (byte) (data[0] ^ 0x19);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ (data[i - 1] ^ key));
            }
            return new String(data, result);
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }
}
