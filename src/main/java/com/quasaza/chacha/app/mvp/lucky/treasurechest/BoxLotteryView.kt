/*
 * A treasure-chest lottery view that inflates its own layout when constructed and keeps the prize
 * list that setBonusList supplies. On startDraw it plays an animator on a cached image, selects
 * the item at the given index, and reports that item to the registered event at once and again 300
 * ms later. setBonusList must come before startDraw. Callbacks fire only after
 * setLotteryViewEvent, which also schedules onViewReady for one second later.
 */
package com.quasaza.chacha.app.mvp.lucky.treasurechest

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.quasaza.chacha.R
import com.quasaza.chacha.app.data.LotteryItem
import com.quasaza.chacha.app.util.ThreadExecutor
import com.quasaza.chacha.app.widget.lottery.ILotteryView
import java.util.ArrayList
import java.util.HashMap

class BoxLotteryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), ILotteryView {

    /**
     * Created on first use by getCachedView and maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private var lotteryEvent: ILotteryView.OnLotteryViewEvent? = null
    private val bonusList: MutableList<LotteryItem> = ArrayList()

    /**
     * The delayed reveal reads this when it runs, not when it is posted, so a second startDraw
     * within 300 ms changes which item is revealed.
     */
    private var selectedItem: LotteryItem? = null

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        // layout resource of the box lottery view
        inflate(context, 2131558803, this)
    }

    override fun onShow() {

    }

    override fun onHide() {

    }

    override fun startDraw(position: Int) {
        // animator resource played on the chest image
        val anim = AnimatorInflater.loadAnimator(context, 2130837530)
        anim.setTarget(getCachedView(R.id.m) as ImageView?)
        anim.start()

        // Indexes the stored list directly, so a position of 3 with a three-item list throws
        // IndexOutOfBoundsException.
        val item = bonusList[position]
        selectedItem = item
        lotteryEvent?.onItemSelected(item)

        handler.postDelayed({
            selectedItem?.let {
                lotteryEvent?.onItemRevealed(it)
            }
        }, 300)
    }

    override fun setStatus(status: Int) {
    }

    override fun setLotteryViewEvent(event: ILotteryView.OnLotteryViewEvent) {
        this.lotteryEvent = event

        // onViewReady is sent one second after registration through ThreadExecutor.
        ThreadExecutor.runDelayed(Runnable {
            lotteryEvent!!.onViewReady()
        }, 1000)
    }

    override fun setTickTime(tickTime: String) {

    }

    override fun setBonusList(itemList: List<LotteryItem>) {
        // The backing list is cleared and refilled rather than replaced, so positions passed to
        // startDraw index the latest list.
        bonusList.clear()
        bonusList.addAll(itemList)
    }

    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![viewId]
        // A cached null counts as a miss, so an id that is not in the layout is searched for again
        // on every call.
        if (v == null) {
            v = findViewById<View>(viewId)
            viewCache!![viewId] = v
        }
        return v
    }
}
