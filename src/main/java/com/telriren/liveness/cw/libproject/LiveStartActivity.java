/*
 * Opens a liveness session. It sets the window style and orientation, drops restored fragments,
 * calls requestPermissions and then adds a start fragment to cw_activity_live. The fragment comes
 * from the config's guide fragment class when one is set, and otherwise from a fixed class name.
 * If neither yields a CwBaseFragment, the front-detect callback gets error 717 and the activity
 * finishes. forbidPermissions reports 710 the same way. Back presses go to the fragment when one
 * exists, and the lifecycle overrides wrap the base calls in NBS instrumentation hooks.
 */
package com.telriren.liveness.cw.libproject;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.telriren.liveness.cw.R;
import com.telriren.liveness.cw.libproject.base.CwBaseActivity;
import com.telriren.liveness.cw.libproject.base.CwBaseFragment;
import com.telriren.liveness.cw.libproject.entity.ErrorInfo;
import com.telriren.liveness.cw.libproject.live.CwBaseLiveFragment;
import com.telriren.liveness.cw.libproject.live.LiveContract;
import com.telriren.liveness.cw.libproject.live.LiveFragmentBinder;
import com.telriren.liveness.cw.util.LoggerUtil;
import com.telriren.liveness.cw.util.TranslucentStatusUtil;

import java.util.List;

@NBSInstrumented
public class LiveStartActivity extends CwBaseActivity {

    /**
     * Used only when the config has no guide fragment class.
     */
    private static final String FRAGMENT_CLASS_NAME = "com.telriren.liveness.cw.ui.CwLiveStartFragment";
    /**
     * Null when creation failed; onBackPressed then falls back to the default handling.
     */
    private CwBaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        NBSAppInstrumentation.activityCreateBeginIns(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TranslucentStatusUtil.translucentStatusBar(this, true);
        TranslucentStatusUtil.setTextDark(this, true);
        // Same rule as the result screen: portrait on phones, and on large screens landscape or
        // sensor depending on the config.
        setRequestedOrientation(isPad(this) ? (Builder.getCwLiveConfig().isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR) : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);

        // Only CwBaseLiveFragment instances are handled in this pass. Each one is removed and
        // handed to a new LiveFragmentBinder with the current config. The cast relies on every
        // such fragment implementing LiveContract.LiveFragmentView; otherwise it throws a
        // ClassCastException.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment instanceof CwBaseLiveFragment) {
                    transaction.remove(fragment);
                    // Bind the restored live fragment to a new binder
                    new LiveFragmentBinder(getContext(),Builder.getCwLiveConfig(), (LiveContract.LiveFragmentView) fragment);
                }
            }
            transaction.commit();
        }

        setContentView(R.layout.cw_activity_live);
        // Only when VersionUtil.isBODLLVersion is true does the container get this fixed
        // background color.
        if (VersionUtil.isBODLLVersion()) {
            findViewById(R.id.cwFragmentLayout).setBackgroundColor(Color.parseColor("#273b6d"));
        }

        requestPermissions();
        initFragment();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;    // 大于等于7寸的平板
    }


    private void initFragment() {

        // Commits are asynchronous, so fragments removed above may still be listed here. Removing
        // everything again leaves the container empty before the new fragment is added.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            transaction.commit();
        }

        // A guide class set in the config overrides the fixed name. It is created through its
        // no-argument constructor, and an access, instantiation or cast failure leaves fragment
        // null, so the 717 path below runs.
        Class<?> guideFragmentClass = Builder.getCwLiveConfig().getGuideFragmentClass();
        if (guideFragmentClass != null) {
            try {
                fragment = (CwBaseFragment) guideFragmentClass.newInstance();
            } catch (IllegalAccessException | InstantiationException | ClassCastException e) {
            }
        } else {
            fragment = createFragment(FRAGMENT_CLASS_NAME);
        }

        // Same failure handling as the result screen: report 717 if a callback is set, log, and
        // finish without adding anything.
        if (fragment == null) {
            if (Builder.getCwLiveConfig().getFrontDetectCallback() != null) {
                Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessFail(new ErrorInfo(717));
            }
            LoggerUtil.e("LiveStartActivity.onCreate：使用了不受支持的UI");
            finish();
            return;
        }

        getSupportFragmentManager().beginTransaction().add(R.id.cwFragmentLayout, fragment).commit();
    }

    /**
     * Sends error 710 to the front-detect callback when one is set, then closes the activity.
     */
    @Override
    protected void forbidPermissions() {
        if (Builder.getCwLiveConfig().getFrontDetectCallback() != null) {
            Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessFail(new ErrorInfo(710));
        }
        finish();
    }

    @Override
    protected void passPermissions() {
        super.passPermissions();
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    protected void onLeftClick(View view) {
        onBackPressed();
    }

    /**
     * Unlike the result screen, the fragment takes over back handling entirely when present. The
     * default back action runs only when no fragment was created.
     */
    @Override
    public void onBackPressed() {
        if (fragment != null) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Locale handling matches the result screen: updateLanguage is applied only when both the
        // config and its locale are non-null.
        super.attachBaseContext(Builder.getCwLiveConfig() != null && Builder.getCwLiveConfig().getLocale() != null
            ? updateLanguage(newBase, Builder.getCwLiveConfig().getLocale())
            : newBase);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent (ev);
        return super.dispatchTouchEvent (ev);
    }

    @Override
    public void onStart() {
        // Begin and end hooks bracket each base lifecycle call here and in the overrides that
        // follow.
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction (keyCode);
        return super.onKeyDown (keyCode, event);
    }


    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
