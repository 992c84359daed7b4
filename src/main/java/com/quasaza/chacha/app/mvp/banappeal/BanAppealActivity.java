/*
 * Hosts the ban appeal flow in a single container: it opens with AppealSheetFragment and swaps in
 * AppealResultFragment once the sheet reports a state. It also requests the storage permission the
 * sheet asks for, and every back press finishes it after ActivityUtil.handleBack.
 */
package com.quasaza.chacha.app.mvp.banappeal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.databinding.ActivityBanAppealBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BanAppealActivity extends BaseTwoPInviteActivity {

    private static final int REQUEST_STORAGE_PERMISSION = 201;

    private AppealResultFragment resultFragment;

    private ActivityBanAppealBinding binding;

    /**
     * Doesn't call super, so no fragment state is saved; if the activity is recreated, onCreate
     * shows a fresh sheet.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    public void showResult(int state) {
        // The result fragment is created once and reused, with its "state" argument replaced on
        // every call.
        if (resultFragment == null) {
            resultFragment = AppealResultFragment.newInstance();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        resultFragment.setArguments(bundle);
        showFragment(resultFragment);
    }

    /**
     * Asks for the storage permission the appeal's photo upload needs (READ_MEDIA_IMAGES from
     * Android 13, WRITE_EXTERNAL_STORAGE before); the sheet submits again when the user taps once
     * more.
     */
    public void requestStoragePermission() {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_STORAGE_PERMISSION);
    }

    /**
     * Replace keeps one fragment in the container, and without a back stack entry back goes
     * straight to onBackPressed.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appeal_fragment_container, fragment)
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityBanAppealBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showFragment(new AppealSheetFragment());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onBackPressed() {
        ActivityUtil.handleBack(this);
        // Finishes whatever handleBack did, which is what the sheet's forbidden-response path
        // counts on to close the flow.
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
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

}
