/*
 * Saves and loads OldUser records; get takes a non-null user id and a long tryTime alongside the
 * callback.
 */
package com.quasaza.chacha.app.data.source;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldUser;

public interface OldUserDataSource extends BaseDataSource {
    void set(OldUser oldUser,
             SetDataSourceCallback<OldUser> callback);

    void get(@NonNull String userId, long tryTime,
             GetDataSourceCallback<OldUser> callback);
}
