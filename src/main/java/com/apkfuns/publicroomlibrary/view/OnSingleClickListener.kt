/*
 * Click listener that passes the view given at construction, not the clicked one, to the callback.
 * Unless isInner is true, it drops clicks that arrive within delay milliseconds of the last
 * accepted click. The instrumentation exit call runs on both paths.
 */
package com.apkfuns.publicroomlibrary.view

import android.view.View
import com.apkfuns.publicroomlibrary.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlin.math.abs

@NBSInstrumented
class OnSingleClickListener(private val isInner: Boolean?,private val callback: (View)->Unit,private val view: View,private val delay: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        if (isInner == true) {
            callback.invoke(view)
            NBSActionInstrumentation.onClickEventExit()
            return
        }

        //防止快速点击
        val key = R.id.c
        val lastClickTime = (view.getTag(key) as? Long) ?: 0L
        val currentTime = System.currentTimeMillis()
        // The time is stored only when a click is accepted. With delay 500 and a last click at
        // 1000, a click at 1300 is dropped and one at 1600 runs. The abs() means a clock moved
        // backwards by more than delay also lets a click through.
        if (abs(currentTime - lastClickTime) > delay) {
            view.setTag(key, currentTime)
            callback.invoke(view)
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
