package common.faceu.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device capacity as the beauty effects judge it: CPU cores, the highest CPU clock, and a level
 * derived from both and the memory size (2 high, 1 middle, 0 low).
 */
public final class FuDeviceUtils {
    public static final int DEVICE_LEVEL_HIGH = 2;
    public static final int DEVICE_LEVEL_MID = 1;
    public static final int DEVICE_LEVEL_LOW = 0;

    private FuDeviceUtils() {
    }

    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * The highest maximum clock of any core in kHz, from cpufreq; 0 when the system does not
     * expose it.
     */
    public static int getCpuMaxFreqKHz() {
        int max = 0;
        for (int i = 0; i < getCpuCoreCount(); i++) {
            File file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            if (!file.exists()) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line = reader.readLine();
                if (line != null) {
                    max = Math.max(max, Integer.parseInt(line.trim()));
                }
            } catch (IOException | NumberFormatException ignored) {
                // an unreadable core does not count
            }
        }
        return max;
    }

    /** Same value as getCpuMaxFreqKHz. */
    public static int getCpuMaxFreq() {
        return getCpuMaxFreqKHz();
    }

    public static int getDeviceLevel(Context context) {
        long totalMemGb = 0;
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            totalMemGb = info.totalMem / (1024L * 1024L * 1024L);
        }
        int cores = getCpuCoreCount();
        int freqMHz = getCpuMaxFreqKHz() / 1024;
        if (totalMemGb >= 6 && cores >= 8 && freqMHz >= 2200) {
            return DEVICE_LEVEL_HIGH;
        }
        if (totalMemGb >= 3 && cores >= 4) {
            return DEVICE_LEVEL_MID;
        }
        return DEVICE_LEVEL_LOW;
    }
}
