/*
 * Keeps one process-wide DaoManager that opens the "chatapp-db-encrypted" database through
 * DaoMaster.DevOpenHelper and holds a DaoSession over the writable database. getInstance builds it
 * with double-checked locking on the class, and the volatile field makes the finished instance
 * visible to other threads.
 */
package com.quasaza.chacha.app.mvp.log;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.quasaza.chacha.app.data.DaoMaster;
import com.quasaza.chacha.app.data.DaoSession;

public class DaoManager {

    private static volatile DaoManager instance;

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private DaoManager(final Context context) {
        if (instance == null) {
            SQLiteOpenHelper openHelper = new DaoMaster.DevOpenHelper(context, "chatapp-db-encrypted");
            daoMaster = new DaoMaster(openHelper.getWritableDatabase());
            daoSession = daoMaster.newSession();
        }
    }

    public static DaoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Replaces the held session, so later getDaoSession calls return the new one.
     */
    public DaoSession renewSession() {
        return daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
