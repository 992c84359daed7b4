/*
 * Supplies a fixed footer view for the refresh layout through its IBottomView interface. Every
 * pull, release and animation callback is empty, so the footer neither moves nor animates with the
 * gesture, and getView only inflates the bottom-view layout.
 */
package com.quasaza.chacha.app.modules.staggeredcard

import android.content.Context
import android.view.View
import com.quasaza.chacha.R
import com.quasaza.chacha.app.exts.inflateLayout
import com.lcodecore.tkrefreshlayout.IBottomView

class NoMoreDataView(private val context: Context) : IBottomView {
    override fun reset() {
    }

    override fun onPullReleasing(fraction: Float, maxBottomHeight: Float, bottomHeight: Float) {
    }

    override fun onPullingUp(fraction: Float, maxBottomHeight: Float, bottomHeight: Float) {
    }

    override fun startAnim(maxBottomHeight: Float, bottomHeight: Float) {
    }

    override fun onFinish() {
    }

    override fun getView(): View = context.inflateLayout(R.layout.refresh_layout_bottom_view)
}
