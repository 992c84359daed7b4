/*
 * Each run lowers the held counter by one and reports the new value to the presenter's
 * setRetryCount, between the instrumentation agent's pre- and post-run hooks.
 */
package com.quasaza.chacha.app.mvp.discover.runnable

import com.quasaza.chacha.app.mvp.discover.DiscoverContract
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation

@NBSInstrumented
class MomentToPcWaitingRunnable(val presenter: DiscoverContract.InternalPresenter, var time: Int) : Runnable {
    @JvmField
    @Transient
    var nbsHandler: NBSRunnableInspect = NBSRunnableInspect()

    override fun run() {
        NBSRunnableInstrumentation.preRunMethod(this)
        // Decrements first, so an instance built with 3 reports 2 on its first run.
        time--
        presenter.setRetryCount(time)
        NBSRunnableInstrumentation.sufRunMethod(this)
    }
}
