package com.quasaza.chacha.app.mvp.discover.view;

/**
 * A discover overlay that holds views, timers or animations until its host lets it go.
 */
public interface Releasable {
    void release();
}
