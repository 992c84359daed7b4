/*
 * Base fragment that tracks saved state the same way BaseActivity does and re-applies a
 * transparent ImmersionBar status bar each time it resumes or is unhidden. It forwards
 * loading-dialog requests to a BaseActivity host and ignores them under any other host. It unbinds
 * ButterKnife views in onDestroyView and reports pause, hide, visibility and view creation to a
 * fragment tracking helper.
 */
package com.quasaza.chacha.app.mvp.common;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quasaza.chacha.R;
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import butterknife.Unbinder;

@NBSInstrumented
public class BaseFragment extends Fragment{

    /**
     * Subclasses read this field directly; it is true from onSaveInstanceState until the next
     * onResume.
     */
    protected boolean instanceStateSaved;
    /**
     * Set by subclasses that bind their views with ButterKnife in onViewCreated; released with
     * the view.
     */
    protected Unbinder unbinder;

    @Override
    public void onResume() {
        super.onResume();
        instanceStateSaved = false;
        // A style set with setStatusBarStyle or setNavigationBarStyle lasts only until the next
        // resume or unhide.
        setTransparentStatusBar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        instanceStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    protected int getStatusBarHeight() {
        return ImmersionBar.getStatusBarHeight(this);
    }

    protected void dismissActivityDialog() {
        // Does nothing when the fragment is detached (getActivity returns null) or the host is not
        // a BaseActivity.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissDialog();
        }
    }
    protected void setNavigationBarStyle(boolean isDark){
        // isDark true gives colorBlack7 with dark icons, false gives colorWhite. Any exception
        // from ImmersionBar is dropped.
        int statusBarColorRes = isDark ? R.color.colorBlack7 : R.color.colorWhite;
        try {
            ImmersionBar.with(this)
                    .navigationBarColor(statusBarColorRes)
                    .navigationBarDarkIcon(isDark)
                    .init();
        }catch (Exception ignored){

        }

    }

    protected void setTransparentStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar() // 设置为透明
                .statusBarDarkFont(true) // 状态栏文字/图标设置为深色
                .navigationBarColor(R.color.colorBlack7) // 设置导航栏颜色
                .navigationBarDarkIcon(true) // 导航栏图标为深色
                .init(); // 初始化
    }
    protected void setStatusBarPadding(View view){
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // Sets the top padding to the status bar height instead of adding to it; the other three
        // sides are kept.
        view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }
    protected void setStatusBarStyle(boolean isDark) {
        int statusBarColorRes = isDark ? R.color.colorBlack7 : R.color.colorWhite;
        try {
            ImmersionBar.with(this)
                    .statusBarColor(statusBarColorRes)
                    .statusBarDarkFont(isDark)
                    .init();
        }catch (Exception ignored){

        }

    }

    protected void showActivityDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding with the view and clearing the field stops a later onDestroyView from
        // unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The bar style is re-applied only when the fragment becomes visible; tracking runs in
        // both directions.
        if (!hidden){
            setTransparentStatusBar();
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


}
