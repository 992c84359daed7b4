package com.quasaza.chacha.app.widget.lottery

import com.quasaza.chacha.app.data.LotteryItem

interface ILotteryView {
    interface OnLotteryViewEvent {
        fun onSpinStart() {}
        fun onSpinEnd(resultBonusIndex: Int) {}
        fun onItemSelected(bonus: LotteryItem) {}
        /**
         * Defaults to true, so a spin is allowed unless the implementer overrides this.
         */
        fun isSpinAllowed() = true
        fun onWinItem(bonus: LotteryItem) {}
    }
}
