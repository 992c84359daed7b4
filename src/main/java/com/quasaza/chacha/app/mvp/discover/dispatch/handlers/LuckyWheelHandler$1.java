/*
 * Callback that decides whether the lucky wheel may pop: true only when a free draw is unused and
 * the wheel was not shown today.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.LotteryInfo;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;

class LuckyWheelHandler$1 implements BaseGetObjectCallback<LotteryInfo> {
    LuckyWheelHandler handler;

    @Override
    public void onFetched(LotteryInfo data) {
        boolean hasUnusedFree = data.hasUnusedFree();
        long lastShowTime = SharedPrefUtils.getInstance().getLong("SHOW_LUCKY_WHEEL_TIME");
        // For example, an unused free draw last shown yesterday gives true; an error leaves the
        // flag unchanged.
        this.handler.shouldShowWheel = hasUnusedFree && !TimeUtil.isToday(lastShowTime);
    }

    @Override
    public void onError(String e) {
    }
}
