/*
 * Screen that hosts the backpack navigation graph and is started through its companion with a
 * ticket type extra. On a fresh create it builds a NavHostFragment whose start arguments are the
 * intent extras, so the type reaches the graph's first destination. Each lifecycle callback is
 * wrapped in the NBS instrumentation calls. Every start and every stop refreshes the shared
 * backpack data helper.
 */
package com.quasaza.chacha.app.modules.backpack.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.navigation.fragment.NavHostFragment
import com.quasaza.chacha.R
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper
import com.quasaza.chacha.app.modules.backpack.data.TicketType
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity
import com.quasaza.chacha.app.util.business.ReddotUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlin.jvm.JvmStatic

@NBSInstrumented
class BackpackActivity : BaseTwoPInviteActivity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity, type: TicketType?) {
            val intent = Intent(activity, BackpackActivity::class.java)
            // With no type, the whole backpack is asked for (as the plain backpack link does): the coupon list
            // requires a type.
            intent.putExtra("type", type ?: TicketType.All)
            activity.startActivity(intent)
        }

        /** The name most callers (ActivityUtil, the me tab, the lucky wheel) use for [start]. */
        @JvmStatic
        fun launch(activity: Activity, type: TicketType?) = start(activity, type)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin and end instrumentation calls bracket super.onCreate and the fragment setup,
        // so the measured span covers both.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_backpack)
        // Only on first creation: after recreation the fragment manager restores the host itself,
        // and replacing it here would put a fresh host over the restored one.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.backpack_graph, intent.extras)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragHost, host)
            // Making the host primary lets it take system back presses, so back pops the graph
            // before the activity finishes.
            transaction.setPrimaryNavigationFragment(host)
            // commitNow attaches the host synchronously, so its NavController exists once onCreate
            // returns.
            transaction.commitNow()
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        // Stores the red dot version for the backpack entry on every start.
        ReddotUtils.saveReddotVersion(ReddotUtils.ReddotType.backpack_entre)
        // Refreshes with a null argument here and again in onStop, so the shared data is reloaded
        // both on entering and on leaving the screen.
        BackpackDataHelper.instance.refresh(null)
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
        BackpackDataHelper.instance.refresh(null)
    }
}
