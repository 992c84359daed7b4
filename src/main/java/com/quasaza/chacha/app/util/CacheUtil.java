/*
 * Reports and clears the app's image and sticker caches. fetchCacheSize asks FaceUnityHelper for
 * the sticker cache size, adds the size of Glide's photo cache directory, and hands the formatted
 * total to the callback. clearCache empties Glide's disk and memory caches, deletes the external
 * image_manager_disk_cache directory and clears the sticker cache. A single shared instance is
 * reached through getInstance.
 */
package com.quasaza.chacha.app.util;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import common.faceu.util.FaceUnityHelper;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {
    /**
     * Adds the bytes passed in (the sticker cache size, or 0 on error) to getCacheSize and formats
     * the sum. With a null callback the size is computed but not delivered.
     */
    private void notifyCacheSize(long size, BaseGetObjectCallback<String> callback) {
        long cache = getCacheSize() + size;
        if(callback != null) {
            callback.onFetched(formatSize(cache));
        }
    }

    /**
     * Deletes depth first: children go before their directory, and a directory is removed only if
     * it is empty afterwards. With delSelf false only the contents are deleted. Any exception is
     * printed and stops the rest of the walk.
     */
    private void deleteFiles(String filePath, boolean delSelf) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            File file = new File(filePath);
            if (file.isDirectory()) {
                for (File f : file.listFiles()) {
                    deleteFiles(f.getAbsolutePath(), true);
                }
            }
            if (delSelf) {
                if (file.isDirectory()) {
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                } else {
                    file.delete();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps through Byte, KB, MB, GB and TB by factors of 1024 and picks the first unit whose next
     * step would fall below 1, rounding half up to two decimals. Examples: 1536 becomes 1.5 KB,
     * giving "1.50KB"; 0 gives "0Byte"; 500 gives "500.0Byte", because the double is concatenated
     * as is.
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size == 0 ? "0Byte" : size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString makes BigDecimal round the double's shortest decimal
            // form, not its exact binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialisation guarantees that this happens only once across threads.
     */
    private static class LazyHolder {
        private static final CacheUtil INSTANCE = new CacheUtil();
    }

    public static CacheUtil getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void clearCache() {
        clearAllCache(CCApplication.getInstance());
        FaceUnityHelper.getInstance().clearStickerCache();
    }

    public void clearAllCache(Context context) {
        clearGlideDiskCache(context);
        clearGlideMemoryCache(context);
        // Runs synchronously on the caller's thread while the scheduled Glide disk clear may still
        // be running.
        deleteFiles(context.getExternalCacheDir() + File.separator + "image_manager_disk_cache", true);
    }

    public void clearGlideDiskCache(final Context context) {
        try {
            // Glide requires its disk cache to be cleared off the main thread, so this only
            // schedules the work and returns before it finishes.
            ThreadExecutor.execute(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    Glide.get(context).clearDiskCache();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearGlideMemoryCache(Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchCacheSize(BaseGetObjectCallback<String> callback) {
        FaceUnityHelper
            .getInstance()
            .calculateCacheSize(new BaseGetObjectCallback<Long>() {
                @Override
                public void onFetched(Long model) {
                    notifyCacheSize(model, callback);
                }

                @Override
                public void onError(String msg) {
                    notifyCacheSize(0, callback);
                }
            });
    }

    public long getCacheSize() {
        long cache = 0;
        File file = Glide.getPhotoCacheDir(CCApplication.getInstance());
        if (file == null || !file.exists()) {
            return cache;
        }
        // Only direct entries are summed; a subdirectory contributes its own length() and not the
        // size of its contents.
        File[] files = file.listFiles();
        if(files == null) {
            return cache;
        }
        for (File f : files) {
            if(f != null) {
                cache += f.length();
            }
        }
        return cache;
    }

}
