/*
 * Data source contract: a refresh hook, plus callbacks that report loads as delivered or
 * unavailable and writes as applied or failed.
 */
package com.common.datawarehouse.data.source;

import androidx.annotation.NonNull;

public interface BaseDataSource {

    void refresh();

    interface GetDataSourceCallback<T> {
        void onLoaded(@NonNull T data);
        void onDataNotAvailable();
    }

    interface SetDataSourceCallback<T> {
        void onUpdated(@NonNull T data);
        void onError();
    }
}
