/*
 * Declares the two sides of the lucky wheel screen: View, which the activity implements to show
 * the wheel, counters, results and dialogs, and Presenter, which holds the spin state and
 * decisions. A spin is requested with trySpin, its result is read with getSpinResponse, and
 * onSpinFinished ends it. The view waits on getFinishSignal before it finishes.
 */
package com.quasaza.chacha.app.mvp.lucky;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quasaza.chacha.app.data.LotteryInfo;
import com.quasaza.chacha.app.data.LotteryPrize;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.StartLotteryResponse;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;

public class LuckyWheelContract {
    public interface View {
        void setSpinEnabled(boolean enabled);

        void openGiftStore();

        void setPointerText(String msg);

        void showSpinningAnimation();

        void updatePointerCount(boolean isGift, int count);

        void setDescription(CharSequence msg);

        void setCoinValue(String retailPrice, boolean animate);

        void updateUserStats(OldUser oldUser);

        void setLotteryInfo(LotteryInfo info);

        void showSpinResult(int prizeIndex, StartLotteryResponse response);

        void showGift(@NonNull Gift gift);

        void showGemInsufficientDialog(int lackGemCount, int price);

        /**
         * The spin request failed: the wheel stops and can be spun again.
         */
        void onSpinFailed();
    }

    public interface Presenter extends BasePresenter {
        /**
         * The activity calls this when the wheel asks whether it may spin, and a false return
         * keeps the wheel still.
         */
        boolean trySpin(long ownnerId);

        StartLotteryResponse getSpinResponse();

        void onSpinFinished();

        MutableLiveData<Boolean> getFinishSignal();

        void handleGiftDiscount(LotteryPrize lotteryPrize);

        void useCoupon(LotteryPrize prize);

        @Override
        void onDestroy();
    }
}
