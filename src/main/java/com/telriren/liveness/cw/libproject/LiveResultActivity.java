/*
 * Shows the result screen of a liveness check by hosting one fragment, built from a fixed class
 * name, inside cw_activity_live. Callers use start2LiveFrontResultActivity, which picks the
 * landscape subclass when the shared config asks for landscape and packs the result code, hack
 * flag and best-face bytes into the intent. onCreate then sets the window style and orientation,
 * clears any restored fragments and passes those three values to the new fragment as arguments.
 * The lifecycle overrides wrap each base call in NBS instrumentation hooks.
 */
package com.telriren.liveness.cw.libproject;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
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
import com.telriren.liveness.cw.util.LoggerUtil;
import com.telriren.liveness.cw.util.TranslucentStatusUtil;

import java.util.List;

@NBSInstrumented
public class LiveResultActivity extends CwBaseActivity {

    /**
     * These extra keys name both the intent extras written by start2LiveFrontResultActivity and
     * the argument Bundle built in initFragment, so the fragment reads the same names the caller
     * wrote.
     */
    public static final String KEY_RESULT_CODE = "result_code";
    public static final String KEY_HACK_MODE = "hack_mode";
    public static final String KEY_BEST_FACE = "best_face";

    private static final String FRAGMENT_CLASS_NAME = "com.telriren.liveness.cw.api.ui.TDLiveResultFragment";
    /**
     * Set by initFragment and left null when creation fails; onBackPressed checks it before
     * forwarding.
     */
    private CwBaseFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Window features must be requested before setContentView, so this runs ahead of
        // super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TranslucentStatusUtil.translucentStatusBar(this, true);
        TranslucentStatusUtil.setTextDark(this, true);
        // Phones are locked to portrait. Large screens use landscape when the config asks for it
        // and otherwise follow the sensor. Example: a large-layout tablet with isLandscape false
        // gets SCREEN_ORIENTATION_SENSOR.
        setRequestedOrientation(isPad(this) ? (Builder.getCwLiveConfig().isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR) : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.cw_activity_live);
        initFragment();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initFragment() {

        // After recreation the manager may hold fragments restored from saved state. Removing all
        // of them before adding a new one keeps a single result fragment in cwFragmentLayout.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            transaction.commit();
        }

        Intent intent = getIntent();

        fragment = createFragment(FRAGMENT_CLASS_NAME);
        // No fragment came back for the class name, so 717 goes to the front-detect callback, if
        // one is set, and the activity closes without showing a result.
        if (fragment == null) {
            LoggerUtil.e("LiveResultActivity.onCreate：使用了不受支持的UI");
            if (Builder.getCwLiveConfig().getFrontDetectCallback() != null) {
                Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessFail(new ErrorInfo(717));
            }
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        // Defaults apply when the intent lacks an extra: result code 706 and hack mode true. The
        // best-face array may be null and is passed on as is.
        bundle.putInt(KEY_RESULT_CODE, intent.getIntExtra(KEY_RESULT_CODE, 706));
        bundle.putBoolean(KEY_HACK_MODE, intent.getBooleanExtra(KEY_HACK_MODE, true));
        bundle.putByteArray(KEY_BEST_FACE, intent.getByteArrayExtra(KEY_BEST_FACE));
        fragment.setArguments(bundle);

        // Arguments are set before the add transaction, so the fragment has them once it is
        // attached.
        getSupportFragmentManager().beginTransaction()
            .add(R.id.cwFragmentLayout, fragment)
            .commit();
    }

    /**
     * Masks screenLayout down to its size bits and compares them with LARGE, so large and xlarge
     * layouts count as a pad while small and normal do not.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;    // 大于等于7寸的平板
    }

    /**
     * The target class depends on the config's isLandscape at call time. The three values become
     * intent extras under the shared keys, which initFragment later copies into the fragment's
     * arguments.
     */
    public static void start2LiveFrontResultActivity(Context context, int resultCode, boolean isHackMode, byte[] bestFaceImg) {
        Intent intent = new Intent(context, Builder.getCwLiveConfig().isLandscape() ? LiveResultActivityLandscape.class : LiveResultActivity.class);
        intent.putExtra(KEY_RESULT_CODE, resultCode);
        intent.putExtra(KEY_HACK_MODE, isHackMode);
        intent.putExtra(KEY_BEST_FACE, bestFaceImg);
        context.startActivity(intent);
    }

    //传递参数
    public static void start2LiveFrontResultActivity(Context context, int resultCode, boolean isHackMode, byte[] bestFaceImg,Bundle bundle) {
        // Does the same as the four-argument overload and also attaches bundle under
        // Builder.KEY_LIVE_PARAMS.
        Intent intent = new Intent(context, Builder.getCwLiveConfig().isLandscape() ? LiveResultActivityLandscape.class : LiveResultActivity.class);
        intent.putExtra(KEY_RESULT_CODE, resultCode);
        intent.putExtra(KEY_HACK_MODE, isHackMode);
        intent.putExtra(KEY_BEST_FACE, bestFaceImg);
        intent.putExtra(Builder.KEY_LIVE_PARAMS, bundle);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, and the fragment is told afterwards, only if one was
        // created.
        super.onBackPressed();
        if (fragment != null) {
            fragment.onBackPressed();
        }
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    protected void onLeftClick(View view) {
        // Left-button clicks take the same path as the back key.
        onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The incoming context is wrapped through updateLanguage only when both the config and its
        // locale are set; otherwise it passes through unchanged. The config null check matters
        // because this runs before onCreate.
        super.attachBaseContext(Builder.getCwLiveConfig() != null && Builder.getCwLiveConfig().getLocale() != null
            ? updateLanguage(newBase, Builder.getCwLiveConfig().getLocale())
            : newBase);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to the gesture instrumentation before normal dispatch, and the
        // base result is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent (ev);
        return super.dispatchTouchEvent (ev);
    }

    @Override
    public void onStart() {
        // Begin and end hooks bracket the base lifecycle call, the same pattern used in onResume
        // and onRestart.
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
