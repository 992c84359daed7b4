/*
 * Base for the spotlight list logic, giving it a shared logger and a Listener that receives list
 * state codes.
 */
package com.quasaza.chacha.app.mvp.spotlight.list;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SpotlightListViewModel {

    static final Logger logger = LoggerFactory.getLogger("SpotlightListViewModel");

    SpotlightListViewModel() {}

    public interface Listener {
        void onStateChanged(int state);
    }
}
