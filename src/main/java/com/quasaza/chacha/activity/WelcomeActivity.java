/*
 * Runs the launch screen. onCreate does global setup: the API base URL, a display-width flag,
 * config loading, the database, and a one-time wipe after install. It then either forwards
 * straight to MainActivity or, after a delay, checks storage permissions. While any storage
 * permission is missing, a non-cancelable PermissionDialog stays up. navigateToNextScreen is
 * retried from the permission result callback and from onResume, and it only leaves once nothing
 * is missing. The permissionDialog field is shared by the delayed check, the callback and
 * onResume.
 */
package com.quasaza.chacha.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.config.AppConstants;
import com.quasaza.chacha.data.DatabaseManager;
import com.quasaza.chacha.utils.DeepLinkParser;
import com.quasaza.chacha.utils.LogUtil;
import com.quasaza.chacha.utils.PermissionUtil;
import com.quasaza.chacha.utils.PrefsUtil;
import com.quasaza.chacha.views.PermissionDialog;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

public class WelcomeActivity extends BaseActivity {
    /**
     * Stays null until the delayed check finds a missing permission; onResume only rechecks and
     * re-shows when it is non-null.
     */
    private PermissionDialog permissionDialog = null;

    /**
     * Setup run on every onCreate before any navigation. The display check runs only on API 18 and
     * above: a default display at least 700 pixels wide sets CCApplication.initialized to true
     * (1080 sets it, 480 leaves it unchanged). Any exception while reading metrics is logged and
     * setup continues.
     */
    private void refresh() {
        AppConstants.apiBaseUrl = "https://api.videochat.example/API1_1/";
        if (Build.VERSION.SDK_INT >= 18) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // get display size
            try {
                if (getWindowManager().getDefaultDisplay() != null) {
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    if (displayMetrics.widthPixels >= 700) {
                        CCApplication.initialized = true;
                    }
                }
            } catch (Exception ex) {
                Log.e(getClass().getSimpleName(), "Couldn't get display size, disabling blur...");
            }
        }
        ((CCApplication) getApplication()).loadConfig();

        LogUtil.setEnabled(false);
        // DatabaseManager is initialised here because the first-install branch below calls
        // getInstance.
        DatabaseManager.init(this);
        // The flag defaults to true when absent, so this branch runs on the first launch after
        // install; it is cleared right away, so it never runs again.
        if (PrefsUtil.getBoolean(getApplicationContext(), "firstLogin", true)) {
            // 第一次安装到手机上,需要清空所有数据
            LogUtil.logInfo("------》", "安装清除所有数据");
            PrefsUtil.putBoolean(getApplicationContext(), "firstLogin", false);
            // The database is deleted and then reopened at the end of this block. Glide's disk
            // cache is cleared on a separate thread because Glide does not allow that call on the
            // main thread.
            DatabaseManager.getInstance().deleteDatabase();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(getApplicationContext()).clearDiskCache();
                }
            }).start();
            DatabaseManager.getInstance().openOrCreateDatabase();
        }
    }

    /**
     * Also called from the permission callback, once per result, and onResume; it returns quietly
     * while any storage permission is missing, and otherwise starts the next screen.
     */
    private void navigateToNextScreen() {
        if (PermissionUtil.getMissingPermissions(this, CCApplication.storagePermissions).length > 0) {
            // stay on this screen until we get all required permissions
            return;
        }
        // else we have all required permissions
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        Intent intent = null;
        DeepLinkParser.DeepLink deepLink = DeepLinkParser.getInstance().parse(getIntent());
        // Login is chosen when either the app user's token or the Firebase current user is
        // missing; both must be present to skip it.
        if (CCApplication.getCurrentUser().token == null || FirebaseAuth.getInstance().getCurrentUser() == null) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            // user is authenticated
            if (deepLink != null && deepLink.path != null) {
                // there is a deep link to use
                HashMap<String, Class> classHashMap = new HashMap<>();
                classHashMap.put("edit-profile", EditMyselfActivity.class);
                classHashMap.put("message-list", ChatActivity.class);
                classHashMap.put("store", StoreActivity.class);
                classHashMap.put("get-free-gems", RedeemActivity.class);
                classHashMap.put("settings", SettingsActivity.class);
                // A known path such as "store" opens StoreActivity, with each deep-link param
                // copied as an extra under its own key. An unknown path opens MainActivity with
                // the path in the "forward" extra.
                if (classHashMap.get(deepLink.path) != null) {
                    intent = new Intent(this, classHashMap.get(deepLink.path));

                    // some destinations may require parameters
                    if (deepLink.params != null) {
                        for (String key : deepLink.params.keySet()) {
                            intent.putExtra(key, deepLink.params.get(key));
                        }
                    }
                } else {
                    // pass destination to MainActivity so it can deal with it
                    intent = new Intent(this, MainActivity.class);
                    intent.putExtra("forward", deepLink.path);
                }
            }
        }
        // Reached when the user is authenticated but there is no deep link, or the link has no
        // path.
        if (intent == null) {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash screen from the back stack, so Back does not return to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and requestWindowFeature must come before setContentView; requesting a
        // feature after content is added throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        refresh();
        // A "lanuch_model" of 0 (also the default when the extra is absent) runs the delayed
        // permission flow. A value of 1 forwards all extras to MainActivity with the mode set to
        // 1. Any other value leaves this screen open with nothing scheduled.
        int lanuchModel = getIntent().getIntExtra("lanuch_model", 0);
        if (lanuchModel == 0) {
            // The Handler is created on the main thread, so the check runs there after
            // AppConstants.splashDelay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PermissionUtil.getMissingPermissions(WelcomeActivity.this, CCApplication.storagePermissions).length > 0) {
                        permissionDialog = new PermissionDialog();
                        permissionDialog.setup(R.string.access_pre_launch_des, R.mipmap.tick, R.mipmap.tick_selected, R.mipmap.tick, R.mipmap.tick_selected,
                                R.string.access_storage, R.string.access_phone, false, null, null,
                                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, "hasAskedPermissionsVideoChat");
                        // The dialog is not shown if the activity is already finishing; exceptions
                        // from show are swallowed and the splash simply stays.
                        if (!isFinishing()) {
                            try {
                                permissionDialog.show(getFragmentManager(), "permission_dialog");
                                permissionDialog.setCancelable(false);

                                // show settings button right away if we have previously asked for permission - user must have denied
                                if (PermissionUtil.isPermissionsAsked(WelcomeActivity.this, CCApplication.storagePermissions, "hasAskedPermissionsWelcomeScreen")) {
                                    permissionDialog.showSettingsButton();
                                }
                            } catch (Exception ex) {

                            }
                        }
                    } else {
                        navigateToNextScreen();
                    }
                }
            }, AppConstants.splashDelay);
        } else if (lanuchModel == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtras(getIntent().getExtras());
            intent.putExtra("lanuch_model", 1);
            startActivity(intent);
            finish();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Refreshes the dialog, shows its settings button for each denied permission already marked as
     * asked, then retries navigation.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionDialog.refreshPermissionState();
        for (int i = 0, len = permissions.length; i < len; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // user denied permission
                if (PermissionUtil.isPermissionAsked(WelcomeActivity.this, permissions[i], "hasAskedPermissionsWelcomeScreen")) {
                    // show settings button if user denied
                    permissionDialog.showSettingsButton();
                }
            }
        }
        // Leaves the screen if every storage permission is now granted; otherwise the dialog
        // stays.
        navigateToNextScreen();
        // Stored after the checks above, so those checks read the value saved by an earlier
        // answer, not by this one.
        PrefsUtil.putBoolean(this, "hasAskedPermissionsWelcomeScreen",true);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Handles returning, for example from system settings: it rechecks, tries to leave, and,
        // if the dialog is not on screen, sets it up again.
        if(permissionDialog != null){
            permissionDialog.refreshPermissionState();
            navigateToNextScreen();
            if (!permissionDialog.isVisible() && !permissionDialog.isResumed()) {
                permissionDialog.setup(R.string.access_pre_launch_des, R.mipmap.tick, R.mipmap.tick_selected,
                        R.mipmap.tick, R.mipmap.tick_selected,
                        R.string.access_storage, R.string.access_phone, false,
                        null, null,
                        new String[]{Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        "hasAskedPermissionsVideoChat");
                // The dialog is shown only if it is not already added, since adding the same
                // fragment twice throws.
                if (!permissionDialog.isAdded()) {
                    permissionDialog.show(getFragmentManager(), "permission_dialog");
                }
                permissionDialog.setCancelable(false);
                // show settings button right away if we have previously asked for permission - user must have denied
                if (PermissionUtil.isPermissionsAsked(WelcomeActivity.this, CCApplication.storagePermissions, "hasAskedPermissionsWelcomeScreen")) {
                    permissionDialog.showSettingsButton();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
