/*
 * Keeps one download task per URL in a process-wide instance, filling in a default folder and a
 * file name taken from the URL when none is given. Tasks are registered with addTask and only run
 * when startTasks is called with their URLs. cancelAll signals every registered task but leaves it
 * in the map.
 */
package com.quasaza.chacha.app.modules.carddiscover.download;

import android.text.TextUtils;

import com.quasaza.chacha.app.util.IOUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 多任务下载管理
 */
public class DownloadManager {

    private static volatile DownloadManager instance;
    private Map<String, DownloadTask> tasks = new HashMap<>();
    private String cacheDir;

    /**
     * Built once and then cached: the storage directory plus a camsea subfolder, ending with a
     * separator.
     */
    private String getDefaultDir() {
        if (TextUtils.isEmpty(cacheDir)) {
            String path = IOUtil.getStorageDir().getAbsolutePath();
            cacheDir = path + File.separator + "camsea" + File.separator;
        }
        return cacheDir;
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void addTask(String url, String filePath, String fileName, int timeOut, DownloadListner listner) {
        if (TextUtils.isEmpty(filePath)) {
            filePath = getDefaultDir();
        }

        if (TextUtils.isEmpty(fileName)) {
            fileName = getFileName(url);
        }

        DownloadTask mDownloadTask = new DownloadTask(new FilePoint(url, filePath, fileName), timeOut, listner);
        // Tasks are keyed by URL, so adding the same URL again replaces the earlier task without
        // cancelling it.
        tasks.put(url, mDownloadTask);
    }

    public void cancelAll() {
        if (tasks != null && tasks.size() != 0) {
            Iterator<Map.Entry<String, DownloadTask>> it = tasks.entrySet().iterator();
            while (it.hasNext()) {
                it.next().getValue().cancel();
            }
        }
    }

    /*
        start the tasks registered for the given urls；
     */
    public void startTasks(String... urlList) {
        for (String url : urlList) {
            // URLs with no registered task are skipped silently.
            if (tasks.containsKey(url)) {
                tasks.get(url).start();
            }
        }
    }


    public String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.substring(url.lastIndexOf("/") + 1);
    }

}
