/*
 * Exposes an adapter's rows so online status can be updated in place.
 */
package com.quasaza.chacha.app.util.online;

import java.util.List;

public interface IOnlineAdapter<T extends IOnlineBean> {
    List<T> getItems();
}
