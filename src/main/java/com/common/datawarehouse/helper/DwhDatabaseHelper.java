/*
 * Lazily opens one ObjectBox store named dwh-db-box on the first getInstance, using the
 * application context from DwhConfig, and hands it out through getSession. Double-checked locking
 * on a volatile instance keeps construction to one thread.
 */
package com.common.datawarehouse.helper;

import android.content.Context;

import com.common.datawarehouse.DwhConfig;
import com.common.datawarehouse.data.MyObjectBox;
import com.getkeepsafe.relinker.ReLinker;

import io.objectbox.BoxStore;

public class DwhDatabaseHelper {
    private static volatile DwhDatabaseHelper INSTANCE;
    /**
     * The field is static, so every caller shares the same store and it is built at most once per
     * process.
     */
    private static BoxStore mPublicStore;
    private static final String databaseName = "dwh-db-box";

    private DwhDatabaseHelper() {
        if (mPublicStore == null) {
            // DwhConfig.getApplication() is dereferenced here, so it must be set before the first
            // database access.
            mPublicStore = MyObjectBox.builder()
                    .androidContext(DwhConfig.getApplication().getApplicationContext())
                    .androidReLinker(ReLinker.log(new ReLinker.Logger() {
                        @Override
                        public void log(String message) {
                            // ReLinker output is discarded
                        }
                    }))
                    .name(databaseName)
                    .build();
            openBrowser(mPublicStore, DwhConfig.getApplication().getApplicationContext());
        }
    }

    public static DwhDatabaseHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (DwhDatabaseHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DwhDatabaseHelper();
                }
            }
        }

        return INSTANCE;
    }

    public BoxStore getSession() {
        return mPublicStore;
    }

    private static void openBrowser(BoxStore store, Context context) {
    }
}
