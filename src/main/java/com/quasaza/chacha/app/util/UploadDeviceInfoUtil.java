/*
 * Gathers facts about the device and sends them to the server once: model, brand, OS version,
 * network type, RAM, storage and CPU. scheduleUpload posts runUpload to run after a delay.
 * uploadDeviceInfo then builds the request through buildDeviceInfoMap if none is cached, stamps
 * the current user's token on it and enqueues it with a callback that ignores the response.
 * buildDeviceInfoMap fills the shared static deviceInfoRequest and a parallel key-value map with
 * the same values, so the request sent is whichever snapshot was built last. Memory and storage
 * sizes pass through bytesToGb, and network type through the NetworkType labels.
 */
package com.quasaza.chacha.app.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.RequiresPermission;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.request.UploadDeviceInfoRequest;
import com.quasaza.chacha.app.helper.CurrentUserHelper;

import common.faceu.util.FuDeviceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.telephony.TelephonyManager.*;

public class UploadDeviceInfoUtil {

    private static final Logger logger = LoggerFactory.getLogger(UploadDeviceInfoUtil.class.getSimpleName());
    /**
     * Shared snapshot. buildDeviceInfoMap replaces it on every call, while uploadDeviceInfo builds
     * it only when it is null. The token is set on it only at upload time.
     */
    private static UploadDeviceInfoRequest deviceInfoRequest;

    /**
     * Uploads the device info once, one minute from now.
     */
    public static void scheduleUpload() {
        // Delay in milliseconds: 60 * 1000 = 60000. Nothing re-posts the task, so it runs a single
        // time.
        long longRate = 60 * 1000;
        ThreadExecutor.executeDelayed(() -> runUpload(), longRate);
    }

    static void runUpload() {
        uploadDeviceInfo();
    }

    /**
     * Divides by 1024 three times and rounds half-up to two decimals. For example, 1610612736
     * bytes gives 1.5, and a value of 2.346 GiB becomes 2.35. Zero or negative input returns 0
     * without rounding.
     */
    private static float bytesToGb(float bytes) {
        if (bytes <= 0) return 0;
        BigDecimal bigDecimal = new BigDecimal(bytes / 1024 / 1024 / 1024);
        float bigValue = bigDecimal.setScale(2, RoundingMode.HALF_UP).floatValue();
        return bigValue;
    }

    /**
     * Requires the ACCESS_NETWORK_STATE permission.
     *
     * @return the active network info, or null when there is no connectivity service
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) CCApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null) return null;
        return mConnectivityManager.getActiveNetworkInfo();
    }

    /**
     * get CPU hardware
     *
     * @return the Hardware value from the last line of /proc/cpuinfo, else Build.HARDWARE
     */
    public static String getCpuHardware() {
        // Starts empty, so an empty cpuinfo file has no "Hardware" match and falls through to
        // Build.HARDWARE.
        String hardware = "";
        try (FileReader fr = new FileReader("/proc/cpuinfo");
             BufferedReader br = new BufferedReader(fr)) {
            String text;
            // Each read overwrites hardware, so only the file's last line is checked.
            while ((text = br.readLine()) != null) {
                hardware = text;
            }
            if (hardware.contains("Hardware")) {
                // Splits at the first colon followed by whitespace into at most two parts, so
                // "Hardware\t: ABC" yields "ABC". A last line containing "Hardware" without that
                // separator makes array[1] throw; the catch prints it and Build.HARDWARE is
                // returned.
                String[] array = hardware.split(":\\s+", 2);
                return array[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Build.HARDWARE;
    }

    /**
     * Reads each property once and writes it both to a fresh UploadDeviceInfo and to the returned
     * map under snake_case keys. It then installs the new request as the shared deviceInfoRequest.
     * That request carries no token until uploadDeviceInfo sets one, and any later upload sends
     * these values.
     */
    public static HashMap<String, Object> buildDeviceInfoMap() {
        deviceInfoRequest = new UploadDeviceInfoRequest();
        HashMap<String, Object> map = new HashMap<>();
        UploadDeviceInfoRequest.UploadDeviceInfo deviceInfo = new UploadDeviceInfoRequest.UploadDeviceInfo();

        String devType = android.os.Build.MODEL;
        deviceInfo.setDeviceModel(devType);
        map.put("device_type", devType);

        String devBrand = android.os.Build.BRAND;
        deviceInfo.setDeviceBrand(devBrand);
        map.put("device_brand", devBrand);

        String devManufacturer = android.os.Build.MANUFACTURER;
        deviceInfo.setDeviceManufacturer(devManufacturer);
        map.put("device_manufacturer", devManufacturer);

        String netType = getNetType();
        deviceInfo.setNetType(netType);
        map.put("net_type", netType);

        String sysVersion = android.os.Build.VERSION.RELEASE;
        deviceInfo.setSystemVersion(sysVersion);
        map.put("system_version", sysVersion);

        float ramTotal = getRamTotal();
        deviceInfo.setRamTotal(ramTotal);
        map.put("ram_memory_total", ramTotal);

        float ramAvailable = getRamAvailable();
        deviceInfo.setRamAvailable(ramAvailable);
        map.put("ram_memory_available", ramAvailable);

        // getRomTotal measures the data partition, while getRomAvailable measures external
        // storage, so the two figures describe different volumes.
        float romTotal = getRomTotal();
        deviceInfo.setRomTotal(romTotal);
        map.put("rom_memory_total", romTotal);

        // This can be -1 when external storage is unmounted or StatFs fails, and -1 is passed
        // through to the request and the map unchanged.
        float romAvailable = getRomAvailable();
        deviceInfo.setRomAvailable(romAvailable);
        map.put("rom_memory_available", romAvailable);

        String cpuModel = getCpuHardware();
        deviceInfo.setCpuModel(cpuModel);
        map.put("cpu_model", cpuModel);

        // Arrays.toString gives a bracketed, comma-separated list such as "[arm64-v8a,
        // armeabi-v7a]".
        String cpuAbi = Arrays.toString(Build.SUPPORTED_ABIS);
        deviceInfo.setCpuAbi(cpuAbi);
        map.put("cpu_abi", cpuAbi);

        // Divides the kHz figure by 1024, not 1000; for example, 2048000 kHz gives 2000.0.
        float cpuFreq = FuDeviceUtils.getCpuMaxFreqKHz() / 1024.0F;
        deviceInfo.setCpuFreq(cpuFreq);
        map.put("cpu_freq", cpuFreq);

        int cpuCores = FuDeviceUtils.getCpuCoreCount();
        deviceInfo.setCpuCores(cpuCores);
        map.put("cpu_cores", cpuCores);

        deviceInfoRequest.setDeviceInfo(deviceInfo);
        return map;
    }

    /**
     * Checks for a connected or connecting Ethernet link first, then looks at the active network.
     * An absent or unavailable network maps to NETWORK_NO, Wi-Fi to NETWORK_WIFI, mobile by radio
     * subtype, and any other type to unknown. Every result except Ethernet is an enum label from
     * getName; Ethernet returns the constant's name() instead.
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static String getNetType() {
        // Ethernet first
        if (isEthernetConnected()) {
            return NetworkType.NETWORK_ETHERNET.name();
        }
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return NetworkType.NETWORK_NO.getName();
        } else if (info.getType() == TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI.getName();
        } else if (info.getType() == TYPE_MOBILE) {
            // Groups telephony subtypes into generations. IWLAN counts with LTE as 4G, and NR
            // alone maps to 5G.
            switch (info.getSubtype()) {
                case NETWORK_TYPE_GSM:
                case NETWORK_TYPE_GPRS:
                case NETWORK_TYPE_CDMA:
                case NETWORK_TYPE_EDGE:
                case NETWORK_TYPE_1xRTT:
                case NETWORK_TYPE_IDEN:
                    return NetworkType.NETWORK_2G.getName();
                case NETWORK_TYPE_TD_SCDMA:
                case NETWORK_TYPE_EVDO_A:
                case NETWORK_TYPE_UMTS:
                case NETWORK_TYPE_EVDO_0:
                case NETWORK_TYPE_HSDPA:
                case NETWORK_TYPE_HSUPA:
                case NETWORK_TYPE_HSPA:
                case NETWORK_TYPE_EVDO_B:
                case NETWORK_TYPE_EHRPD:
                case NETWORK_TYPE_HSPAP:
                    return NetworkType.NETWORK_3G.getName();
                case NETWORK_TYPE_LTE:
                case NETWORK_TYPE_IWLAN:
                    return NetworkType.NETWORK_4G.getName();
                case NETWORK_TYPE_NR:
                    return NetworkType.NETWORK_5G.getName();
                default:
                    // Subtypes not listed fall back to the subtype name, compared
                    // case-insensitively against three names that count as 3G.
                    String subtypeName = info.getSubtypeName();
                    if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA") || subtypeName.equalsIgnoreCase("CDMA2000")) {
                        return NetworkType.NETWORK_3G.getName();
                    } else {
                        return NetworkType.NETWORK_UNKNOWN.getName();
                    }
            }
        } else {
            return NetworkType.NETWORK_UNKNOWN.getName();
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private static boolean isEthernetConnected() {
        ConnectivityManager manager = (ConnectivityManager) CCApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (networkInfo == null) return false;
        NetworkInfo.State state = networkInfo.getState();
        if (state == null) return false;
        return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
    }

    /**
     * Free space on external storage in GiB, computed as block size times available blocks.
     * Returns -1 when the storage is not mounted or StatFs throws.
     */
    public static float getRomAvailable() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File path = Environment.getExternalStorageDirectory();
            try {
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSizeLong();
                long availableBlocks = stat.getAvailableBlocksLong();
                return bytesToGb(blockSize * availableBlocks);
            } catch (Exception e) {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Free RAM in GiB from a fresh MemoryInfo. getRamTotal repeats the same query but reads
     * totalMem.
     */
    public static float getRamAvailable() {
        ActivityManager am = (ActivityManager) CCApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return bytesToGb(mi.availMem);
    }

    public static float getRamTotal() {
        ActivityManager am = (ActivityManager) CCApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return bytesToGb(mi.totalMem);
    }

    /**
     * Total size of the data partition in GiB. Unlike getRomAvailable, it has no mount check or
     * catch, so a StatFs exception propagates to buildDeviceInfoMap.
     */
    public static float getRomTotal() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        return bytesToGb(totalBlocks * blockSize);
    }

    /**
     * Builds the snapshot only when none exists, so device facts read at that moment are reused by
     * later uploads unless buildDeviceInfoMap runs again. The token is refreshed on every call.
     * The response is ignored, so nothing here retries a failed upload.
     */
    private static void uploadDeviceInfo() {
        if (deviceInfoRequest == null) {
            buildDeviceInfoMap();
        }
        deviceInfoRequest.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        ApiEndpointClient.getApiService().uploadDeviceInfo(deviceInfoRequest).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
    }

    /**
     * The labels returned by getNetType for every case except Ethernet.
     */
    private enum NetworkType {

        /**
         * 以太网
         */
        NETWORK_ETHERNET("以太网"),

        /**
         * wifi
         */
        NETWORK_WIFI("WIFI"),

        /**
         * 5g
         */
        NETWORK_5G("5G"),

        /**
         * 4g
         */
        NETWORK_4G("4G"),

        /**
         * 3g
         */
        NETWORK_3G("3G"),

        /**
         * 2g
         */
        NETWORK_2G("2G"),

        /**
         * 未知网络
         */
        NETWORK_UNKNOWN("未知网络"),

        /**
         * 无网络
         */
        NETWORK_NO("无网络");

        private String label;

        NetworkType(String label) {
            this.label = label;
        }

        public String getName() {
            // Falls back to an empty string if a label is null.
            return label == null ? "" : label;
        }
    }
}
