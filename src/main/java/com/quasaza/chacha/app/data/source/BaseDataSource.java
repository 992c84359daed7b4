/*
 * Defines the shared refresh contract and the two callback shapes used by the data sources. Loads
 * finish in onLoaded or onDataNotAvailable, and writes finish in onUpdated or onError.
 */
package com.quasaza.chacha.app.data.source;

import androidx.annotation.NonNull;

public interface BaseDataSource {
    void refresh();

    interface GetDataSourceCallback<T> {
        void onLoaded(@NonNull T object);
        void onDataNotAvailable();
    }

    interface SetDataSourceCallback<T> {
        void onUpdated(@NonNull T object);
        void onError();
    }
}
