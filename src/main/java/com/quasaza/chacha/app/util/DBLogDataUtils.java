/*
 * Stores and reads LogData rows through the generated LogDataDao, taken from a renewed DaoManager
 * session. Saving and clearing do nothing outside debug builds, while the load methods always
 * query the table. getInstance lazily builds one instance with the application context, using
 * double-checked locking.
 */
package com.quasaza.chacha.app.util;

import android.content.Context;

import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.data.LogDataDao;
import com.quasaza.chacha.app.mvp.log.DaoManager;

import java.util.List;

public class DBLogDataUtils {
    private static DBLogDataUtils instance;
    private LogDataDao logDataDao;

    public DBLogDataUtils(Context context) {
        logDataDao = DaoManager.getInstance(context).renewSession().getLogDataDao();
    }

    public static DBLogDataUtils getInstance() {
        if (instance == null) {
            synchronized (DBLogDataUtils.class) {
                if (instance == null) {
                    instance = new DBLogDataUtils(CCApplication.getInstance());
                }
            }
        }
        return instance;
    }

    //清空日志
    public boolean clearLogs() {
        // Returns false without touching the table in non-debug builds, and also returns false
        // when deleteAll throws.
        boolean isOk = false;
        if (!BuildConfig.IS_DEBUG_BUILD) {
            return isOk;
        }
        try {
            logDataDao.deleteAll();
            isOk = true;
        } catch (Exception e) {
            isOk = false;
            e.printStackTrace();
        }

        return isOk;
    }

    //存储日志
    public void saveLog(LogData logData) {
        if (!BuildConfig.IS_DEBUG_BUILD) {
            return;
        }
        // insertOrReplace overwrites an existing row with the same key instead of failing on a
        // duplicate.
        logDataDao.insertOrReplace(logData);
    }

    //获取所有log日志
    public List<LogData> loadAllLogs() {
        List<LogData> logDataList = logDataDao.loadAll();
        return logDataList;
    }

    //根据类型获取日志
    public List<LogData> loadLogsByType(int type) {
        // Returns only rows whose DataType equals type; an unmatched type gives an empty list.
        List<LogData> logDataList = logDataDao.queryBuilder().where(LogDataDao.Properties.DataType.eq(type)).build().list();
        return logDataList;
    }

    // Other names callers use for saveLog.

    public void insert(LogData logData) {
        saveLog(logData);
    }

    public void addLog(LogData logData) {
        saveLog(logData);
    }
}
