/*
 * Hosts the liveness fragment full screen and ties it to the shared config kept by Builder.
 * attachBaseContext applies the config's locale first. onCreate then fixes the orientation, reads
 * the extras Bundle, removes live fragments that the system restored and maximises brightness. It
 * either reports a permission failure and finishes or requests permissions and builds a new
 * fragment in initFragment. Every fragment, restored or new, is handed to a LiveFragmentBinder
 * with the current config, and later lifecycle calls forward back presses and restarts to the
 * fragment, each override wrapped in instrumentation begin and end calls.
 */
package com.telriren.liveness.cw.libproject;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.telriren.liveness.cw.R;
import com.telriren.liveness.cw.libproject.base.CwBaseActivity;
import com.telriren.liveness.cw.libproject.entity.ErrorInfo;
import com.telriren.liveness.cw.libproject.live.CwBaseLiveFragment;
import com.telriren.liveness.cw.libproject.live.LiveContract;
import com.telriren.liveness.cw.libproject.live.LiveFragmentBinder;
import com.telriren.liveness.cw.util.LoggerUtil;
import com.telriren.liveness.cw.util.TranslucentStatusUtil;

import java.util.List;

/**
 * 活体检测实现页面
 */
@NBSInstrumented
public class LiveActivity extends CwBaseActivity {

    /**
     * Default fragment class loaded by name when the config names no fragment class; FRAGMENT_TAG
     * is the tag it is added under.
     */
    private static final String FRAGMENT_CLASS_NAME = "com.telriren.liveness.cw.ui.CwLiveFragment";
    private static final String FRAGMENT_TAG = "CwLiveFragment";

    /**
     * Extras read in onCreate and set as the fragment's arguments; may be null.
     */
    protected Bundle bundle;
    /**
     * Refreshed from checkPermissions in every onResume and read by onRestart, which runs before
     * onResume and so sees the value from the previous resume.
     */
    protected boolean isRequestPermission;
    private CwBaseLiveFragment cwBaseLiveFragment;

    private void checkRoot(){
    }

    /**
     * 初始化活体界面
     */
    private void initFragment() {
        // Repeats the removal from onCreate; because commit() only schedules a transaction,
        // fragments removed there can still be listed here.
        List<Fragment> localFragments = this.getSupportFragmentManager().getFragments();
        //跟随系统配置变化，Fragment可能会自动恢复，这里将这些旧的活体Fragment移除
        if(localFragments != null && !localFragments.isEmpty()) {
            FragmentTransaction removeTransaction = this.getSupportFragmentManager().beginTransaction();
            for(Fragment localFragment : localFragments) {
                if(localFragment instanceof CwBaseLiveFragment) {
                    removeTransaction.remove(localFragment);
                    new LiveFragmentBinder(getContext(), Builder.getCwLiveConfig(),
                            (LiveContract.LiveFragmentView)localFragment);
                }
            }
            removeTransaction.commit();
        }

        Class fragmentCls;
        // The shared config must be set at this point; a configured class is built with its no-arg
        // constructor and any failure is swallowed, leaving the field null for the check below.
        fragmentCls = Builder.getCwLiveConfig().getFragmentClass();
        if(fragmentCls != null){
            try {
                cwBaseLiveFragment =(CwBaseLiveFragment) fragmentCls.newInstance();
            } catch (IllegalAccessException e1) {
            } catch (InstantiationException e1) {
            } catch (ClassCastException e){
            }
        }else{
            cwBaseLiveFragment =
            (CwBaseLiveFragment) createFragment(FRAGMENT_CLASS_NAME);
        }

        // Null means neither the configured class nor the default name gave a fragment; the screen
        // reports the error to the front detect callback, logs and closes.
        if(cwBaseLiveFragment == null){
            if(Builder.getCwLiveConfig().getFrontDetectCallback() != null){
                // 717: 界面获取失败
                Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessFail(new ErrorInfo(717));
            }
            LoggerUtil.e("LiveActivity.onCreate：使用了不受支持的UI");
            finish();
            return;
        }
        // Arguments are set before the fragment is added; a null bundle leaves the fragment
        // without arguments.
        cwBaseLiveFragment.setArguments(bundle);
        new LiveFragmentBinder(getContext(), Builder.getCwLiveConfig(), cwBaseLiveFragment);
        // The container comes from the layout set in onCreate, so setContentView must run before
        // initFragment; commitAllowingStateLoss does not throw if state was already saved.
        getSupportFragmentManager().beginTransaction().add(R.id.cwFragmentLayout, cwBaseLiveFragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Same size-class test as Builder.isPad: large or xlarge screens count as tablets.
     */
    public static boolean isPad(Context mContext) {
        Configuration config = mContext.getResources().getConfiguration();
        return (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 设置屏幕亮度值
     *
     * @param brightness 屏幕亮度值
     */
    private void setScreenBrightness(float brightness) {
        // screenBrightness ranges from 0 to 1 and applies to this window only; onCreate passes 1
        // for full brightness without touching the system setting.
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.screenBrightness = brightness;
        getWindow().setAttributes(layout);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the locale must already be in Builder's config when the
        // activity is created; a null config or locale keeps the base context as given.
        super.attachBaseContext(Builder.getCwLiveConfig() != null
                && Builder.getCwLiveConfig().getLocale() != null ?
                updateLanguage(newBase, Builder.getCwLiveConfig().getLocale())
                : newBase);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void forbidPermissions() {
        super.forbidPermissions();
        // Called when permissions are denied; reports the same permission error code as onCreate
        // and then closes the screen.
        if (Builder.getCwLiveConfig().getFrontDetectCallback() != null) {
            // 710: 权限被拒绝
            Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessFail(new ErrorInfo(710));
        }
        finish();
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Until initFragment has created a fragment, the default back handling applies; afterwards
        // the fragment handles it.
        if (cwBaseLiveFragment != null) {
            cwBaseLiveFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TranslucentStatusUtil.translucentStatusBar(this, true);
        TranslucentStatusUtil.setTextDark(this, true);
        // Tablets follow the sensor, or are held in landscape when the config asks for it; phones
        // are always portrait regardless of the landscape flag.
        setRequestedOrientation(isPad(this) ?
                (Builder.getCwLiveConfig().isLandscape() ?
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_SENSOR)
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Read before super.onCreate so it is ready for initFragment; null when the launcher
        // passed no extras.
        bundle = getIntent().getBundleExtra(Builder.KEY_LIVE_PARAMS);
        if(bundle != null){
            LoggerUtil.i("LiveActivity.onCreate:接收到参数：" + bundle.toString());
        }
        super.onCreate(savedInstanceState);

        List<Fragment> localFragments = this.getSupportFragmentManager().getFragments();
        //跟随系统配置变化，Fragment可能会自动恢复，这里将这些旧的活体Fragment移除
        if(localFragments != null && !localFragments.isEmpty()) {
            FragmentTransaction removeTransaction = this.getSupportFragmentManager().beginTransaction();
            for(Fragment localFragment : localFragments) {
                if(localFragment instanceof CwBaseLiveFragment) {
                    removeTransaction.remove(localFragment);
                    new LiveFragmentBinder(getContext(), Builder.getCwLiveConfig(),
                            (LiveContract.LiveFragmentView)localFragment);
                }
            }
            removeTransaction.commit();
        }

        setScreenBrightness(1f);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.cw_activity_live);

        if(VersionUtil.isBODLLVersion()){
            findViewById(R.id.cwFragmentLayout).setBackgroundColor(Color.parseColor("#273b6d"));
        }

        // Only an empty licence combined with missing permissions ends the screen here; with a
        // licence set, the fragment is created right after requestPermissions asks for them, even
        // before they are granted.
        if(TextUtils.isEmpty(Builder.getCwLiveConfig().getLicence()) && !checkPermissions()){
            if (Builder.getCwLiveConfig().getFrontDetectCallback() != null) {
                Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessFail(new ErrorInfo(710));
            }
            finish();
        }else{
            checkRoot();
            requestPermissions();
            initFragment();
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        // Because isRequestPermission appears on both sides of the AND, the condition is true
        // exactly when a fragment exists and permissions were granted at the last resume.
        if (cwBaseLiveFragment != null && isRequestPermission && (Builder.getCwLiveConfig()
                .isErrorDialog() || isRequestPermission)) {
            cwBaseLiveFragment.onActivityRestart();
        }
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        isRequestPermission = checkPermissions();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    protected void passPermissions() {
        super.passPermissions();
    }
}
