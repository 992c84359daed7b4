/*
 * A base DialogFragment that builds its dialog window itself and tracks whether it is shown.
 * onCreateDialog makes a titleless Dialog whose size, window animation, gravity, outside-touch and
 * back-key handling come from overridable methods and from fields set before showing; onCreateView
 * inflates getLayoutRes and runs ButterKnife; onViewCreated adds the root touch listener and the
 * immersion bar setup. Two flags carry shared state: added records that the fragment is attached,
 * so a second showDialog does not call show again, and showing records the last show or dismiss
 * request. showDialog and dismissInternal both check isStateSaved before touching the fragment
 * transaction.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public abstract class BaseDialog extends DialogFragment {
    /**
     * Set in onCreateView, released and nulled in onDestroyView.
     */
    private Unbinder unbinder;

    private static final Logger logger = LoggerFactory.getLogger(BaseDialog.class);

    /**
     * Read when onCreateDialog builds the dialog and, at touch time, by the root touch listener
     * from onViewCreated.
     */
    private boolean canceledOnTouchOutside;
    /**
     * The key listener from onCreateDialog reads this on each key event, so it may be changed
     * after the dialog exists.
     */
    private boolean backPressable;
    /**
     * The last requested state: true after showDialog, false after dismissInternal, onDestroyView
     * or onDismiss.
     */
    private boolean showing;
    /**
     * Read only in onCreateDialog, so it has to be set before the dialog is created to have any
     * effect.
     */
    private boolean fullScreen = false;
    /**
     * Read in onCreateDialog; setFromBottom also pushes a change to a live window.
     */
    private boolean fromBottom;

    /**
     * True from onCreateView or a successful show until dismissInternal, onDestroyView or
     * onDismiss clears it; showDialog and dismissInternal test it to avoid a second show or a
     * second removal.
     */
    protected boolean added;

    private String getDialogTag() {
        // Class.toString yields "class " followed by the full class name, so all instances of one
        // dialog class share one tag.
        return this.getClass().toString();
    }

    protected void setupImmersionBar() {
        configImmersionBar(false);
    }

    public void setBackPressable(boolean enable) {
        backPressable = enable;
    }

    /**
     * Whether the back key reaches onBackPressed (set by setBackPressable); a dialog may answer
     * otherwise.
     */
    protected boolean isBackEnabled() {
        return backPressable;
    }

    /**
     * The dialog's layout. Dialogs whose views are bound with ButterKnife name it getLayoutId
     * instead; this falls back to that.
     */
    @LayoutRes
    protected int getLayoutRes() {
        return getLayoutId();
    }

    /**
     * The layout of a dialog bound with ButterKnife. A dialog must override this or getLayoutRes.
     */
    protected int getLayoutId() {
        throw new IllegalStateException(getClass().getName() + " names no layout");
    }

    @StyleRes
    protected int getThemeRes() {
        // Used as the window's windowAnimations style in onCreateDialog, not as the dialog's
        // theme.
        return 2132083026;
    }

    protected int getWidth() {
        // getWidth and getHeight feed Window.setLayout in onCreateDialog; both default to filling
        // the screen.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    protected int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    protected int getNavBarHeight(){
        // Only a BaseActivity host on API level 34 or higher yields the activity's navigation bar
        // height; every other case returns 0.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (getActivity() instanceof BaseActivity) {
                return ((BaseActivity) getActivity()).getNavigationBarHeight();
            }
            ImmersionBar.getNavigationBarHeight(getActivity());
        }

        return 0;
    }

    @Override
    public void dismiss() {
        // Routed through dismissInternal so dismiss calls get the state-saved check and the flag
        // updates.
        dismissInternal();
    }

    protected boolean isStateSavedSafe() {
        return isStateSaved();
    }

    protected int getStatusBarHeight(){
        return  ImmersionBar.getStatusBarHeight(getActivity());
    }

    protected void notifyActivityDismiss() {
        // Calls the host's dismissDialog only when the host is a BaseActivity; other hosts are
        // left alone.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissDialog();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    // Other names callers use for dismiss, isShowing, setCanceledOnTouchOutside and getActivity.

    public void dismissDialog() {
        dismiss();
    }

    public boolean isDialogShowing() {
        return isShowing();
    }

    public void setCancelableOutside(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void setCancelOnTouchOutside(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /** The activity the dialog is shown in (null once detached). */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Hook run by the root touch listener just before it dismisses; empty by default.
     */
    protected void onOutsideTouch() {

    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        // Stores the flag for the touch listener and for later dialog creation, and updates the
        // dialog itself if it already exists.
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    /**
     * Places the dialog window at the bottom of the screen; applied at once if the dialog exists.
     */
    public void setFromBottom(boolean fromBottom) {
        this.fromBottom = fromBottom;
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(fromBottom ? Gravity.BOTTOM : Gravity.CENTER);
        }
    }

    public void setFullScreen() {
        this.fullScreen = true;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    protected void configImmersionBar(boolean keyboardEnable) {
        ImmersionBar immersionBar;
        // Before a dialog exists ImmersionBar is tied to the activity, afterwards to this
        // fragment.
        if (getDialog() == null) {
            immersionBar = ImmersionBar.with(getActivity());
        } else {
            immersionBar = ImmersionBar.with(this);
        }

        immersionBar.navigationBarEnable(false)
                .statusBarDarkFont(true)
                .navigationBarColor(2131100875)
                .navigationBarDarkIcon(true)
                .init();
    }

    protected void applyStatusBarPadding(View contentView) {
        // Only the top padding is replaced, with the status bar height; left, right and bottom
        // keep their values.
        int top = ImmersionBar.getStatusBarHeight(this);
        int bottom = contentView.getPaddingBottom();
        contentView.setPadding(contentView.getPaddingLeft(), top, contentView.getPaddingRight(), bottom);
    }

    public void setDimAmount(float amount) {
        // Call only after onCreateDialog has built the dialog and its window.
        getDialog().getWindow().setDimAmount(amount);
    }


    protected void notifyActivityHidden() {
        // Calls the host's showDialog only when the host is a BaseActivity.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showDialog();
        }
    }

    /**
     * The fragment is removed only while attached and before state is saved. showing is cleared in
     * every case, so toggleShow and isShowing see it as hidden.
     */
    public void dismissInternal() {
        if (!isStateSavedSafe() && added) {
            // Clearing added first means a repeated dismissInternal does not remove the fragment
            // again until it is shown anew.
            added = false;
            super.dismissAllowingStateLoss();
        }
        showing = false;
    }

    /**
     * The key listener calls this on back key down when isBackEnabled; being empty here, the back
     * key is then consumed with no effect unless a subclass acts.
     */
    protected void onBackPressed() {}

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Placeholder content for the dialog window, filling it in both directions.
        RelativeLayout container = new RelativeLayout(getActivity());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog;
        if(fullScreen) {
            // Full-screen dialogs take the device default day-night theme; others use the default
            // dialog theme.
            dialog = new Dialog(getActivity(),android.R.style.Theme_DeviceDefault_DayNight);
        }else {
            dialog = new Dialog(getActivity());
        }
        // requestWindowFeature has to run before setContentView, as Android rejects feature
        // requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);
        // Dims the screen behind the dialog to 0.72; setDimAmount can change it later.
        dialog.getWindow().setDimAmount(0.72f);
        dialog.getWindow().setBackgroundDrawableResource(2131100819);
        dialog.getWindow().setLayout(getWidth(), getHeight());
        dialog.getWindow().getAttributes().windowAnimations = getThemeRes();
        // Only the bottom case changes gravity here; setFromBottom(false) on a live dialog sets
        // CENTER.
        if (fromBottom) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // With back enabled, only the back key's ACTION_DOWN is consumed and sent to
                // onBackPressed; its ACTION_UP, every other key, and all keys while back is
                // disabled return false and go on to the dialog's default handling.
                if (isBackEnabled()) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        BaseDialog.this.onBackPressed();
                        return true;
                    }
                    return false;
                }

                return false;
            }
        });
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Fills the @BindView fields and @OnClick handlers of dialogs that have a generated
        // _ViewBinding; for the others ButterKnife finds none and binds nothing.
        unbinder = ButterKnife.bind(this, view);
        // Marks the fragment added even when it was shown by a path other than showDialog.
        added = true;
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops ButterKnife's references to the destroyed views; the null check covers a view that
        // was never bound.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        this.added = false;
        showing = false;
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dialog calls this however it closes, including cancel by back key or outside touch,
        // so both flags reset here too.
        this.added = false;
        showing = false;
        super.onDismiss(dialog);
    }

    @Override
    @NBSInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @NBSInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View contentView = getView();
        if(contentView != null) {
            // Any touch that reaches the root without a child consuming it counts as an outside
            // touch: onOutsideTouch runs, then dismiss; with canceledOnTouchOutside false the
            // touch is passed on.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (canceledOnTouchOutside) {
                        onOutsideTouch();
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        // API level 29 skips the immersion bar setup; API level 28 also pads the bottom of the
        // content view by the navigation bar height.
        if (sdkVersion != 29) {
            setupImmersionBar();
        }
        if (sdkVersion == 28) {
            contentView.setPadding(0, 0, 0, ImmersionBar.getNavigationBarHeight(getActivity()));
        }

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void toggleShow(FragmentManager manager) {
        // When showing is already true this calls showDialog, which adds the fragment only if it
        // is not added; otherwise it runs dismissInternal.
        if (showing) {
            showDialog(manager);
        } else {
            dismissInternal();
        }
    }

    /**
     * Adds the fragment only before state is saved and when not already added. showing becomes
     * true even when show is skipped or throws, so isShowing reports the request, not the actual
     * window.
     */
    /**
     * Whether the dialog may show now. Dialogs that depend on their host's state (a screen that
     * allows no dialog at the moment) override this or {@link #canShowDialog()}.
     */
    protected boolean canShow() {
        return canShowDialog();
    }

    protected boolean canShowDialog() {
        return true;
    }

    public void showDialog(FragmentManager manager) {
        // When canShow refuses, the call returns before showing changes.
        if (!canShow()) {
            return;
        }
        if (!isStateSavedSafe() && !this.added) {
            // An exception from show is printed and added stays false, so a later call tries show
            // again.
            try {
                show(manager, getDialogTag());
                this.added = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showing = true;
    }

    @Override
    @NBSInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
