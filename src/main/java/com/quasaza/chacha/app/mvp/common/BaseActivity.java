/*
 * Sets up the window look on create, tracks whether instance state has been saved, and owns one
 * shared loading dialog for each activity. onCreate applies the API 26 orientation workaround
 * before super.onCreate, then enables edge-to-edge on API 35 and above, then applies the default
 * ImmersionBar style when immersionEnabled is true. Subclasses opt into inset padding with
 * setupWindowInsets; its listener stores the latest system-bar insets, and getNavigationBarHeight
 * reads them. showDialog and dismissDialog re-post themselves to the main thread when called from
 * another thread, so dialog changes happen on the UI thread.
 */
package com.quasaza.chacha.app.mvp.common;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DialogUtils;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.gyf.immersionbar.ImmersionBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in onSaveInstanceState and cleared in onResume, so it is true from the moment state is
     * saved until the activity resumes again.
     */
    private boolean instanceStateSaved;
    /**
     * The loading dialog from showDialog; it is null before the first show and after a dismissal.
     */
    private Dialog dialog;
    private static final Logger logger = LoggerFactory.getLogger(BaseActivity.class);
    /**
     * When false, the three ImmersionBar style methods return without touching the bars; it must
     * be false before onCreate runs for the default style to be skipped.
     */
    protected boolean immersionEnabled = true;
    /**
     * Stays null until a view passed to setupWindowInsets receives insets; until then
     * getNavigationBarHeight asks ImmersionBar.
     */
    private Insets windowInsets; // 记录导航栏高度

    protected boolean isInstanceStateSaved() {
        return instanceStateSaved;
    }

    /**
     * Has an effect only on API 35 and above: it enables edge-to-edge, turns off the system
     * contrast scrim behind the navigation bar, and passes false to request light status bar
     * icons.
     */
    private void setupEdgeToEdge() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdge.enable(this);
            logger.debug("EdgeToEdge = enable");

            Window window = getWindow();
            window.setNavigationBarContrastEnforced(false);

            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            if (controller == null) {
                return;
            }
            controller.setAppearanceLightStatusBars(false);
        }
    }

    /**
     * Leaves the top padding at 0 so content draws under the status bar. Returning CONSUMED stops
     * the insets from reaching child views. Example: bars of left 0, top 63, right 0, bottom 48
     * give padding (0, 0, 0, 48), and getNavigationBarHeight then returns 48.
     */
    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        // 设置左右和底部的内边距
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        windowInsets = systemBars;
        v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
        logger.debug("setWindowInsets = {}", systemBars);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // This runs only after super.onResume returns; if super throws, the exception is
            // swallowed and the flag keeps its old value.
            instanceStateSaved = false;
        } catch (Exception e) {

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The flag is set before super, so code that runs during the save already sees it as true.
        instanceStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Android 8.0 (API 26) 上修正屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && ActivityCore.INSTANCE.needFixOrientation(this)) {
            boolean fixResult = ActivityCore.INSTANCE.fixOrientation(this);
            logger.debug("onCreate fixOrientation when O, result = " + fixResult);
        }
        super.onCreate(savedInstanceState);
        setupEdgeToEdge();
        applyStatusBarStyle();
    }

    /**
     * Each later inset dispatch to root re-pads it and refreshes windowInsets.
     */
    protected void setupWindowInsets(View root) {
        ViewCompat.setOnApplyWindowInsetsListener(root, this::applyWindowInsets);
    }

    public void showDialog() {
        // When called off the main thread, this posts itself to the UI thread and returns; the
        // re-run then passes this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialog();
                }
            });
            return;
        }
        // A new dialog is built only when none is showing, so repeated calls keep a single visible
        // dialog; a stale dialog that is not showing is replaced.
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogUtils.getInstance().createLoadingDialog(BaseActivity.this);
            try {
                dialog.show();
            } catch (Exception e) {

            }
        }
    }

    public void dismissDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                }
            });
            return;
        }
        // A dialog that was created but never shown stays referenced here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before super.onDestroy, so it is not left attached to the window of
        // a destroyed activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        try {
            super.onDestroy();
        } catch (Exception e) {

        }
    }

    protected void applyNavigationBarStyle(boolean isDark) {
        if (!immersionEnabled) {
            return;
        }
        // isDark true gives colorBlack7 with dark icons; false gives colorWhite with light icons.
        int statusBarColorRes = isDark ? R.color.colorBlack7 : R.color.colorWhite;
        ImmersionBar.with(this)
                .navigationBarColor(statusBarColorRes)
                .navigationBarDarkIcon(isDark)
                .init();
    }

    /**
     * This is the default style that onCreate applies: both bars colorBlack7 with dark font and
     * dark icons.
     */
    protected void applyStatusBarStyle() {
        if (!immersionEnabled) {
            return;
        }
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorBlack7)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.colorBlack7)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Only the status bar changes; the navigation bar keeps whatever style it had.
     */
    protected void applyStatusBarFont(boolean isLightDarkFont) {
        if (!immersionEnabled) {
            return;
        }
        int statusBarColorRes = isLightDarkFont ? R.color.colorBlack7 : R.color.colorWhite;
        ImmersionBar
                .with(this)
                .statusBarColor(statusBarColorRes)
                .statusBarDarkFont(isLightDarkFont)
                .init();
    }

    /**
     * Returns true when the permission is already held. Otherwise it starts the system request
     * with callback as the request code and returns false; the answer arrives in
     * onRequestPermissionsResult.
     */
    public boolean requestPermissionIfNeeded(String permission, int callback) {
        if (!PermissionUtil.hasPermission(permission)) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, callback);
            return false;
        }
        return true;
    }

    protected void setStatusBarMargin(View view) {
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // The cast requires the view's layout params to be FrameLayout.LayoutParams, otherwise it
        // throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = statusBarHeight;
    }

    protected int getStatusBarHeight() {
        return ImmersionBar.getStatusBarHeight(this);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 (API 26) 上需修正方向的 Activity 不设置屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && ActivityCore.INSTANCE.needFixOrientation(this)) {
            logger.debug("avoid calling setRequestedOrientation when O");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public int getNavigationBarHeight() {
        // The bottom system-bar inset from the last dispatch takes priority over ImmersionBar's
        // figure.
        if (windowInsets != null) {
            return windowInsets.bottom;
        } else {
            return ImmersionBar.getNavigationBarHeight(this);
        }
    }

    public boolean hasMediaPermission() {
        // On API 33 and above it asks for READ_MEDIA_IMAGES, otherwise WRITE_EXTERNAL_STORAGE,
        // under request code 4. A false return means a request was started, not that access was
        // refused.
        return requestPermissionIfNeeded(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
    }
}
