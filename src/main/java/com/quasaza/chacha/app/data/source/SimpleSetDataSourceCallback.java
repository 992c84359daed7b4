/*
 * Set callback that does nothing but log each outcome at debug level, usable where a write needs a
 * callback but its result is ignored.
 */
package com.quasaza.chacha.app.data.source;

import androidx.annotation.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleSetDataSourceCallback<T> implements BaseDataSource.SetDataSourceCallback<T> {
    private static final Logger logger = LoggerFactory.getLogger(SimpleSetDataSourceCallback.class);

    @Override
    public void onUpdated(@NonNull T object) {
        // SLF4J fills the placeholder from the object's toString only when debug logging is
        // enabled.
        logger.debug("onUpdated {}", object);
    }

    @Override
    public void onError() {
        logger.debug("onError");
    }
}
