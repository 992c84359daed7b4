/*
 * Get callback that does nothing but log each outcome at debug level, usable where a callback is
 * required but the result is ignored.
 */
package com.quasaza.chacha.app.data.source;

import androidx.annotation.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleGetDataSourceCallback<T> implements BaseDataSource.GetDataSourceCallback<T> {
    private static final Logger logger = LoggerFactory.getLogger(SimpleGetDataSourceCallback.class);
    @Override
    public void onLoaded(@NonNull T object) {
        // SLF4J fills the placeholder from the object's toString only when debug logging is
        // enabled.
        logger.debug("onLoaded {}", object);
    }

    @Override
    public void onDataNotAvailable() {
        logger.debug("onDataNotAvailable");
    }
}
