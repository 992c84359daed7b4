/*
 * Shows a loading screen while an ad loads, and closes it when the ad loading state reports false
 * or when the close button is tapped. `start` launches it from any activity. `onCreate` inflates
 * the layout, wires the close button, then observes `AdmobEngie`'s loading state with this
 * activity as the lifecycle owner. Because back is ignored, the close button and a false state are
 * the only exits shown. Lifecycle callbacks are wrapped in tracing-agent calls placed around their
 * super calls.
 */
package com.quasaza.chacha.app.modules.ads

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.quasaza.chacha.app.exts.clickWithDebounce
import com.quasaza.chacha.databinding.ActivityAdLoadingBinding
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine

@NBSInstrumented
class AdLoadingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAdLoadingBinding

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, AdLoadingActivity::class.java)
            activity.startActivity(intent)
        }
    }
    private fun initViews() {
        binding.btnClose.clickWithDebounce{
            finish()
        }
    }

    /**
     * Only a value of false finishes the screen; true and null both leave it open.
     */
    private fun onAdStateChanged(activity: AdLoadingActivity, it: Boolean?) {
        activity.finishIfAdFailed(it)
    }

    private fun finishIfAdFailed(it: Boolean?) {
        if (it == false) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing begins before `super.onCreate`, so inflation and observer setup fall inside the
        // span that `activityCreateEndIns` closes.
        NBSTraceEngine.startTracing(AdLoadingActivity::class.java.name)
        super.onCreate(savedInstanceState)
        // `binding` must be assigned before `initViews`, which reads `btnClose` from it; otherwise
        // the lateinit access throws.
        binding = ActivityAdLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // The observer is tied to this activity, so state changes are delivered only while it is
        // active.
        AdmobEngie.getLoadingState().observe(this) { onAdStateChanged(this, it) }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onBackPressed() {
        // disable back button
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AdLoadingActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AdLoadingActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AdLoadingActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AdLoadingActivity::class.java.name)
        super.onStop()
    }
}
