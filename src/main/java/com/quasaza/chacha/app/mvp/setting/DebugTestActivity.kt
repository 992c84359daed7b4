/*
 * Builds a debug settings screen whose rows open ad test tools and whose two switches and network
 * spinner store ad-test choices in shared preferences under fixed keys. onCreate inflates the
 * layout and restores each switch from its key before attaching the listener that writes it back.
 * It then calls initAdsTest to fill and restore the spinner. Lifecycle, touch, key and click
 * callbacks are wrapped in instrumentation begin/end calls around the framework or handler work.
 */
package com.quasaza.chacha.app.mvp.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.applovin.sdk.AppLovinSdk
import com.base.proxy.TestProxy
import com.quasaza.chacha.app.mvp.common.BaseActivity
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.databinding.ActDebugTestBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class DebugTestActivity : BaseActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later use
     * reuses the same binding.
     */
    private val binding: ActDebugTestBinding by lazy { ActDebugTestBinding.inflate(layoutInflater) }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin call precedes super.onCreate and the end call comes last, so the measured span
        // covers view setup and initAdsTest.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.itemTwo.setOnClickListener{
            NBSActionInstrumentation.onClickEventEnter(it);
            NBSActionInstrumentation.onClickEventExit();
        }
        binding.itemThree.setOnClickListener{
            NBSActionInstrumentation.onClickEventEnter(it);
            // Opens the proxy screen identified by the adsTestUI string, with this activity as the
            // context.
            TestProxy.open(this, "adsTestUI");
            NBSActionInstrumentation.onClickEventExit();
        }
        binding.itemFour.setOnClickListener{
            NBSActionInstrumentation.onClickEventEnter(it);
            // Shows the ad SDK's mediation debugger for the SDK instance tied to this context.
            AppLovinSdk.getInstance(this).showMediationDebugger();
            NBSActionInstrumentation.onClickEventExit();
        }
        // Checked state is restored before the listener is set, so restoring does not write the
        // stored value back; a missing key reads as false.
        binding.secondSwitch.isChecked = SharedPrefUtils.getInstance().getBooleanWithDefault("ads_test_noreward", false)
        binding.secondSwitch.setOnCheckedChangeListener {_, isChecked ->
            SharedPrefUtils.getInstance().putBoolean("ads_test_noreward", isChecked)
        }
        // Same restore-then-listen order as the second switch, on its own key.
        binding.firstSwitch.isChecked = SharedPrefUtils.getInstance().getBooleanWithDefault("ads_test_double_noreward", false)
        binding.firstSwitch.setOnCheckedChangeListener {_, isChecked ->
            SharedPrefUtils.getInstance().putBoolean("ads_test_double_noreward", isChecked)
        }

        initAdsTest()
        NBSAppInstrumentation.activityCreateEndIns();
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns();
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns();
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns();
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop()
    }

    /**
     * Fills the spinner with the nine network names and keeps the stored ads_test_network string
     * in step with the chosen entry. An empty stored value leaves the spinner on its first entry.
     */
    fun initAdsTest(){
        val network = SharedPrefUtils.getInstance().getStringWithDefault("ads_test_network", "")
        val networks = arrayOf("none", "TopOn" , "Vungle", "Pangle", "Mintegral", "ironSource", "Fyber", "UnityAds",  "InMobi")
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, networks)
        adapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.adapter = adapter
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                NBSActionInstrumentation.onItemSelectedEnter(view, position)
                // Stores the name itself, not the index, so the restore below matches by string;
                // picking position 2, for example, stores networks[2].
                SharedPrefUtils.getInstance().putString("ads_test_network", networks[position])
                NBSActionInstrumentation.onItemSelectedExit()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Restore the previously chosen network in the spinner
        if (!TextUtils.isEmpty(network)){
            // The range 0..8 covers exactly the nine names in networks, so adding a name means
            // widening it. A stored value matching no name selects nothing here. setSelection also
            // reaches onItemSelected, which rewrites the same name.
            for (i in 0..8){
                if (network.equals(networks[i])){
                    binding.spinner.setSelection(i)
                }
            }
        }

    }
}
