/*
 * Looks up one user by uid in a LiteOrm database named ChaCha. The database is opened on the first
 * call, and the static instance is reused after that. The method returns the first matching row,
 * or null when no row matches.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.DeprecatedOldUser;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

/**
 * Reads users from the old database
 */
@Deprecated
public class DeprecatedAppDatabaseHelper {
    private static LiteOrm sLiteOrm;

    public static DeprecatedOldUser findUserByUid(int uid) {
        if (sLiteOrm == null) {
            sLiteOrm = LiteOrm.newSingleInstance(CCApplication.getInstance(),
                    "ChaCha");
            sLiteOrm.setDebugged(BuildConfig.DEBUG);
        }
        // The uid is converted to a string for the whereEquals condition.
        List<DeprecatedOldUser> oldUsers = sLiteOrm.query(new QueryBuilder<>(DeprecatedOldUser.class)
                .whereEquals("uid", String.valueOf(uid)));
        // When several rows share the uid, only the first row the query returns is used.
        if (oldUsers.size() > 0) {
            return oldUsers.get(0);
        }
        return null;
    }
}
