/*
 * Shared teardown contract for discover bar views, invoked through destroy().
 */
package com.quasaza.chacha.app.mvp.discover.view;

public interface BaseDiscoverView {
    void destroy();
}
