/*
 * Writes a crash report for one throwable to a file on external storage. write gets a directory
 * from getLogDirectory and then calls writeToFile, which builds the text, picks an unused
 * timestamped file name and writes the bytes. A missing directory or an IOException leads to a
 * null result, as does empty content.
 */
package com.quasaza.chacha.app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 崩溃异常信息写入文件
 *
 */
public class ExceptionWriter {
    /**
     * SimpleDateFormat is not thread-safe, so buildFilePath formats only while holding a lock on
     * this shared instance. The pattern runs from year down to milliseconds, so file names sort by
     * time.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss_SSS");

    private String name;

    private Throwable throwable;

    public ExceptionWriter(String name, Throwable throwable) {
        this.throwable = throwable;
        this.name = name;
    }

    protected String writeToFile(Context context, String dir) throws IOException {
        String content = buildContent(context, name, throwable);
        if (TextUtils.isEmpty(content)) {
            // Return, if no content.
            return null;
        }

        // Build file.
        String filePath = buildFilePath(context, dir);
        File file = new File(filePath);
        // The loop appends a growing counter until the path is free: if "X.log" exists, it tries
        // "X.log1", then "X.log2", and so on.
        synchronized (ExceptionWriter.class) {
            int idx = 0;
            while (file.exists()) {
                file = new File(filePath + (++idx));
            }
        }
        file.createNewFile();

        // Write file.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, false);
            // getBytes uses the platform default charset, and the stream opened in overwrite mode
            // replaces anything in the newly created file.
            fos.write(content.getBytes());
            fos.flush();
        } finally {
            if (null != fos) {
                fos.close();
            }
        }
        return content;
    }

    protected String getLogDirectory(Context context) {
        String dir = null;

        // Storage is used only when its state is mounted or unmountable. In any other state the
        // method returns null, and write logs that there is no directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTABLE)) {
            dir = context.getPackageName();
            // The directory is named after the app's package and placed under IOUtil's external
            // storage root. It is created along with any missing parents.
            File file = new File(IOUtil.getExternalStorageDir(), dir + File.separator);
            if (!file.exists()) {
                file.mkdirs();
            }
            dir = file.getAbsolutePath();
        }
        return dir;
    }

    protected String buildContent(Context context, String name, Throwable throwable) {
        // A null name gives an empty header; any other name gets its own line before the stack
        // trace.
        StringBuilder content = new StringBuilder(null == name ? "" : name + "\n");

        if (null != throwable) {
            StringWriter info = new StringWriter();
            PrintWriter printWriter = new PrintWriter(info);
            throwable.printStackTrace(printWriter);
            content.append(info.toString());
        } else {
            content.append("Without exception");
        }
        return content.toString();
    }

    protected String buildFilePath(Context context, String dir) {
        String time;
        synchronized (dateFormat) {
            time = dateFormat.format(new Date());
        }
        // Example: a NullPointerException produces dir/<timestamp>_NullPointerException.log.
        // Unlike buildContent, this method dereferences throwable, so throwable must be non-null.
        return dir + File.separator + time + "_"
                + throwable.getClass().getSimpleName() + ".log";
    }

    public String write(Context context) {
        String logDir = getLogDirectory(context);
        if (null != logDir) {
            try {
                return writeToFile(context, logDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("Info", "No directory to write exception files.");
        }
        return null;
    }
}
