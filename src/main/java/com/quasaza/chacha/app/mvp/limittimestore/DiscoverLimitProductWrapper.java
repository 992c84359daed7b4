/*
 * Single access point that forwards listener registrations to whichever limited-product source is
 * current: the one-life helper or the limited-time helper. It keeps its own list of listeners, so
 * on a switch every listener is detached from the old source and attached to the new one.
 * selectCurrent prefers the one-life helper whenever isShowOneLife is true. It runs in the
 * constructor and can be called again later. showProduct opens the page or dialog that matches the
 * current source.
 */
package com.quasaza.chacha.app.mvp.limittimestore;

import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.AppConstant;
import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverLimitProductWrapper implements IDiscoverLimitProduct {

    private static final Logger logger = LoggerFactory.getLogger("DiscoverLimitProductWrapper");

    IDiscoverLimitProduct current;
    /**
     * Master list, replayed onto each new source by changeCurrent; adding the same listener twice
     * stores it twice.
     */
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * The holder class creates the instance lazily and only once, through JVM class
     * initialisation.
     */
    public static DiscoverLimitProductWrapper getInstance() {
        return DiscoverLimitProductWrapperLazyHolder.INSTANCE;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
        if (this.current != null) {
            this.current.addListener(listener);
        }
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
        if (this.current != null) {
            this.current.removeListener(listener);
        }
    }

    /**
     * Choosing the same source again changes nothing. A null target only detaches the listeners,
     * and they are attached again when a non-null source is chosen.
     */
    void changeCurrent(IDiscoverLimitProduct target) {
        logger.debug("changeCurrent : current = {},target = {}", this.current != null? this.current.getClass().getSimpleName() : null, target != null? target.getClass().getSimpleName() : null);
        if (target == this.current) return;
        if (this.current != null ) {
            for (Listener listener : listeners) {
                this.current.removeListener(listener);
            }
        }

        this.current = target;
        if (this.current != null) {
            for (Listener listener : listeners) {
                this.current.addListener(listener);
            }
        }
    }

    /**
     * Offers the current limited product: the one-life product opens its own page, the
     * limited-time product its dialog.
     */
    public void showProduct(Activity activity) {
        if (current == OneLifeLimitProductHelper.getInstance()) {
            ActivityUtil.startOneLifeLimitTimeProductActivity(activity, AppConstant.EnterSource.discovery_video);
        } else if (current == LimitTimeProductHelper.getInstance()) {
            LimitTimeProductHelper.getInstance().showDialog(activity);
        }
    }

    public IDiscoverLimitProduct getCurrent() {
        return current;
    }

    public void selectCurrent() {
        //如果单条限制产品可用，那么优先显示单条限制
        if (OneLifeLimitProductHelper.getInstance().isShowOneLife()) {
            changeCurrent(OneLifeLimitProductHelper.getInstance());
        } else {
            changeCurrent(LimitTimeProductHelper.getInstance());
        }
    }

    private DiscoverLimitProductWrapper() {
        selectCurrent();
    }

    private static class DiscoverLimitProductWrapperLazyHolder {
        private static final DiscoverLimitProductWrapper INSTANCE = new DiscoverLimitProductWrapper();
    }
}
