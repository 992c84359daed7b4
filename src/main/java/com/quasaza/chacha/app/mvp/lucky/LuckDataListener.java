package com.quasaza.chacha.app.mvp.lucky;

/**
 * Data listener for {@link PcLotteryDataHelper}
 */
public interface LuckDataListener {
    /**
     * Called once per cool-down second with the remaining time, already formatted.
     */
    void onTick(String formattedMMSS);

    void onFinish();

    void onWaiting();

    void onLimitReached();

}
