/*
 * Public contract for spotlight features. Callers reach the single Impl through getInstance, and
 * Watchers receive lighting progress together with the exposure sequence and user, the lighters
 * list and the coin count. The package-private constructor keeps subclasses inside this package.
 */
package com.quasaza.chacha.app.mvp.spotlight;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.SpotlightUser;
import com.quasaza.chacha.app.event.SpotlightEndEvent;

import java.util.List;

public abstract class SpotLightHelper {
    /**
     * 高光数据监听器
     */
    public interface Watcher {
        /**
         * 更新高光进度
         *
         * @param lightingRate 高光进度
         */
        void onLightingStateChanged(float lightingRate, int sequenceLights, OldUser currentUser);

        /**
         * 监听高光用户信息
         *
         * @param lights 高光用户列表
         */
        void onLightersChanged(List<SpotlightUser> lights);

        /**
         * Reported before onLightingStateChanged on each state update.
         */
        void onCoinCountChanged(int coinCount);
    }

    /**
     * Receives whether spotlight ended up enabled; the init callback reports false when the user
     * cannot be fetched or a login is needed.
     */
    public interface EnableCallBack {
        void onResult(boolean enable);
    }

    /**
     * A watcher gets an initial snapshot only if spotlight is already enabled.
     */
    public abstract void addWatcher(Watcher watcher);

    /**
     * True at most once per lighting series, since the stored start time is consumed.
     */
    public abstract boolean checkSpotLightEnd();

    public abstract void reset();

    public abstract boolean isAvailable();

    /**
     * Always 1, 2 or 3.
     */
    public abstract int getGroup();

    public abstract boolean isSpotLightEnable();

    /**
     * Delivers the spotlight conversations created between the series start and the current end
     * time.
     */
    public abstract void checkSpotLightResult(BaseGetObjectCallback<List<CombinedConversationWrapper>> callback);

    public abstract void onReceiveEndEvent(SpotlightEndEvent event);

    /**
     * Takes Unix seconds.
     */
    public abstract void updateLightEndAt(int lightEndAtSeconds);

    public abstract void removeWatcher(Watcher watcher);

    public abstract void showSpotlightResultDialog(String result);

    /**
     * Refetches only when the loading and time conditions allow it.
     */
    public abstract void refreshLighters();

    public abstract void useSpotlightCoin(ResultCallback callback);

    /**
     * Whether sending a super message to a lighter is free for the current user now.
     */
    public abstract boolean hasFreeSuperMessage();

    SpotLightHelper() {
    }

    public static SpotLightHelper getInstance() {
        return SpotLightHelper.SpotLightHelperLazyHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance call, so exactly one Impl is
     * created, and only when first needed.
     */
    private static class SpotLightHelperLazyHolder {
        private static final SpotLightHelper INSTANCE = new Impl();
    }
}
