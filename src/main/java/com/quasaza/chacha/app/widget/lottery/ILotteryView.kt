package com.quasaza.chacha.app.widget.lottery

import com.quasaza.chacha.app.data.LotteryItem

interface ILotteryView {
    /**
     * Starts the open-ended spin shown while the result is fetched.
     */
    fun startSpin()

    /**
     * Spins on to the bonus at this index of the list set by setBonusList, then shows it.
     */
    fun spinToResult(resultBonusIndex: Int)

    fun setListener(listener: OnLotteryViewEvent)

    fun setBonusList(bonusList: MutableList<LotteryItem>)

    /**
     * 0: a spin can start; 1: spinning is disabled; 2: waiting for the next free spin.
     */
    fun setStatus(status: Int)

    fun setTickTime(time: String)

    fun setFreeTagVisible(isShow: Boolean)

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
