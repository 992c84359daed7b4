/*
 * Specializes the shared lottery-chance helper for the PC chest. initData reads the per-call limit
 * from remote config and the enabled flag from the app-log utility. reset zeroes the count,
 * reloads the cooldown and starts the countdown with it, and getInstance returns the one instance.
 */
package com.quasaza.chacha.app.mvp.lucky.treasurechest;

import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.mvp.lucky.PcLotteryDataHelper;
import com.quasaza.chacha.app.util.statistics.RangersAppLogUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <h3>PC聊天-轮盘抽奖机会数据辅助类</h3>
 */
public class PcTrasureDataHelper extends PcLotteryDataHelper {
    private static final Logger logger = LoggerFactory.getLogger("PcTrasureDataHelper");

    @Override
    protected Logger getLogger() {
        return logger;
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance() call, and class initialization
     * guarantees one instance even if first calls are concurrent.
     */
    private static class PcLotteryDataHelperLazyHolder {
        private static final PcTrasureDataHelper INSTANCE = new PcTrasureDataHelper();
    }

    public static PcTrasureDataHelper getInstance() {
        return PcLotteryDataHelperLazyHolder.INSTANCE;
    }

    @Override
    protected void initData() {
        perCallLimit = FirebaseRemoteConfigHelper.getInstance().getPcChestPerCallLimit();
        enabled = RangersAppLogUtil.getInstance().isPcChestEnabled();
        getLogger().debug("initData(): enable = {},perCallLimit = {}", enabled, perCallLimit);
    }

    /**
     * 重置计数,且重置计时器
     */
    @Override
    public void reset() {
        count = 0;
        // The cooldown is read from remote config on each reset, so a changed remote value takes
        // effect at the next reset.
        cooldownSeconds = FirebaseRemoteConfigHelper.getInstance().getPcChestCooldown();
        startCountDown(cooldownSeconds);
    }
}
