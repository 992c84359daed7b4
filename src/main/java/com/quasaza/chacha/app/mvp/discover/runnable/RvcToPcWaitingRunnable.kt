/*
 * Each run lowers the held counter by one and passes the new value to the presenter's
 * onTabSelected, between the instrumentation agent's pre- and post-run hooks.
 */
package com.quasaza.chacha.app.mvp.discover.runnable

import com.quasaza.chacha.app.mvp.discover.DiscoverContract
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation

@NBSInstrumented
class RvcToPcWaitingRunnable(val presenter: DiscoverContract.InternalPresenter, var time: Int) : Runnable {
    @JvmField
    @Transient
    var nbsHandler: NBSRunnableInspect = NBSRunnableInspect()

    override fun run() {
        NBSRunnableInstrumentation.preRunMethod(this)
        // Decrements first, so an instance built with 5 reports 4 on its first run.
        time--
        presenter.onTabSelected(time)
        NBSRunnableInstrumentation.sufRunMethod(this)
    }
}
