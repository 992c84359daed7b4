/*
 * Shows a dialog with up to two permission rows, each with a granted or denied icon, asks Android
 * for the missing permissions, and switches to a "go to settings" panel for those that can only be
 * granted from app settings. Callers pass their configuration through setup before the dialog is
 * shown. onCreateDialog inflates dialog_permission_ask, binds its views with ButterKnife, wires
 * the buttons and draws the current state with refreshPermissionState. showSettingsDemand and
 * showSettingsButton may be called before the views exist, so they record their state in fields
 * that onCreateDialog applies again. The activity field is shared by every permission check and
 * request, and onAttach, setup, startRequest and onCreateDialog all reassign it.
 */
package com.quasaza.chacha.views;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.activity.MainActivity;
import com.quasaza.chacha.utils.PermissionUtil;

import java.util.ArrayList;

public class PermissionDialog extends DialogFragment {

    /**
     * String id for the dialog title, stored by setup and applied in onCreateDialog.
     */
    private int titleRes;
    private Runnable onCancel;
    private Dialog dialog;

    /**
     * Drawable ids for row 1 and row 2 in the denied and granted states; refreshPermissionState
     * picks between each pair.
     */
    private int icon1DeniedRes;
    private int icon1GrantedRes;
    private int icon2DeniedRes;
    private int icon2GrantedRes;
    private int text1Res;
    private int text2Res;
    private boolean showCancel;
    /**
     * Permissions shown by the dialog. refreshPermissionState reads index 0 without a length
     * check, so the array must not be empty.
     */
    private String[] permissions;
    private Runnable onAllGranted;
    private Activity activity;
    /**
     * Passed to PermissionUtil.shouldGoToSettings for each missing permission.
     */
    private String permissionTag;

    @InjectView(R.id.settings_demand_title)
    protected TextView settingsDemandTitle;

    @InjectView(R.id.settings_demand)
    protected RelativeLayout settingsDemandFrame;

    @InjectView(R.id.regular_demand)
    protected RelativeLayout regularDemandFrame;

    @InjectView(R.id.go_to_settings)
    protected TextView goToSettings;
    @InjectView(R.id.cancel_button_2)
    protected TextView cancel2;
    private View dialogView;

    /**
     * Holds the title from the last showSettingsDemand call. onCreateDialog applies it again, so a
     * call made before the views were bound still takes effect.
     */
    private Integer pendingSettingsTitleRes = null;
    /**
     * When true and no settings title is pending, onCreateDialog starts one permission request and
     * then clears the flag.
     */
    public boolean openSettingsOnShow = false;
    /**
     * Non-null once showSettingsButton has run, so that onCreateDialog applies the settings button
     * again after wiring the default next listener.
     */
    private Integer settingsButtonTextRes = null;

    /**
     * Opens the system app-details screen for this package; a null activity does nothing. The
     * settings screen opens in a new task and is left out of recents.
     */
    public static void openAppSettings(Activity activity) {
        if (activity != null) {
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
            localIntent.setData(Uri.parse("package:" + activity.getPackageName()));
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activity.startActivity(localIntent);
        }
    }

    @InjectView(R.id.permission_alert_choice1_icon)
    protected ImageView icon1;

    @InjectView(R.id.permission_alert_choice2_icon)
    protected ImageView icon2;

    @InjectView(R.id.permission_alert_choice1_text)
    protected TextView textview1;

    @InjectView(R.id.permission_alert_choice2_text)
    protected TextView textview2;

    @InjectView(R.id.permission_alert_title)
    protected TextView titleTextview;

    @InjectView(R.id.permission_next)
    protected TextView next;

    @InjectView(R.id.permission_cancel)
    protected TextView cancel;

    /**
     * Missing permissions that PermissionUtil routes to settings are collected for the settings
     * panel; all others are requested at once. The request code is the number requested, for
     * example 2 when two permissions are requestable. The settings panel appears only when nothing
     * is requested.
     */
    public void requestMissingPermissions() {
        ArrayList<String> denied = new ArrayList<>();
        ArrayList<String> settings = new ArrayList<>();
        int launchPermissionRequest = 0;
        for (String s : permissions) {
            if (ContextCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_GRANTED) {
                if (!PermissionUtil.shouldGoToSettings(activity, s, permissionTag)) {
                    denied.add(s);
                    launchPermissionRequest++;
                } else {
                    settings.add(s);
                }
            }
        }
        if (denied.size() > 0) {
            String[] mArray = new String[denied.size()];
            ActivityCompat.requestPermissions(activity, denied.toArray(mArray), launchPermissionRequest);
        }
        // Exactly two settings-bound permissions use the combined camera-and-microphone text.
        // Otherwise the first one decides: CAMERA gives the camera text, and anything else gives
        // the microphone text, e.g. [RECORD_AUDIO] gives access_des_microphone.
        if (denied.size() == 0 && settings.size() > 0) {
            int resId = R.string.access_des_camera_microphone;
            if (settings.size() != 2) {
                if (Manifest.permission.CAMERA.equals(settings.get(0))) {
                    resId = R.string.access_des_camera;
                } else {
                    resId = R.string.access_des_microphone;
                }
            }
            showSettingsDemand(resId);
        }
    }

    /**
     * Always records the title. regularDemandFrame serves as the sign that views are bound; only
     * then does it hide the regular rows and show the settings panel, whose button opens app
     * settings and dismisses the dialog.
     */
    public void showSettingsDemand(int titleRes) {
        pendingSettingsTitleRes = titleRes;
        if (regularDemandFrame != null) {
            regularDemandFrame.setVisibility(View.GONE);
            settingsDemandFrame.setVisibility(View.VISIBLE);
            settingsDemandTitle.setText(titleRes);

            goToSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAppSettings(getActivity());
                    dismiss();
                }
            });
        }
    }

    /**
     * Must run before the dialog is created, because onCreateDialog reads every value stored here.
     * getActivity() may still be null at this point; onAttach and onCreateDialog fill it in later.
     */
    public void setup(int titleRes, int icon1DeniedRes, int icon1GrantedRes, int icon2DeniedRes, int icon2GrantedRes, int text1Res, int text2Res, boolean showCancel, Runnable onCancel, Runnable onAllGranted, String[] permissions, String permissionTag) {


        this.titleRes = titleRes;
        this.icon1DeniedRes = icon1DeniedRes;
        this.icon1GrantedRes = icon1GrantedRes;
        this.icon2DeniedRes = icon2DeniedRes;
        this.icon2GrantedRes = icon2GrantedRes;
        this.text1Res = text1Res;
        this.text2Res = text2Res;
        this.showCancel = showCancel;
        this.onCancel = onCancel;
        this.onAllGranted = onAllGranted;
        this.permissions = permissions;
        this.activity = getActivity();
        this.permissionTag = permissionTag;
    }

    /**
     * Sets the activity used for the checks before requesting, so this works even when the
     * fragment is not attached.
     */
    public void startRequest(Activity a) {
        this.activity = a;
        requestMissingPermissions();
    }

    /**
     * Points the next button at app settings without dismissing the dialog, so the user can come
     * back and see refreshed rows.
     */
    public void showSettingsButton() {
        settingsButtonTextRes = R.string.access_btn_settings;
        if (next != null) {
            next.setText(R.string.access_btn_settings);
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAppSettings(getActivity());
                }
            });
        }
    }

    /**
     * Returns without drawing when neither a stored nor a current activity exists. passed counts
     * every granted permission, including any beyond index 2.
     */
    public void refreshPermissionState() {
        if (activity == null) {

            if (getActivity() == null) {
                return;
            }

            activity = getActivity();
        }

        int passed = 0;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                passed++;
            }
        }
        // Row 1 reflects only permissions[0]. A denied row is dimmed to 0.64 alpha and shows its
        // denied icon.
        if (ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED) {

            textview1.setAlpha(1.0f);
            icon1.setAlpha(1.0f);
            icon1.setImageResource(icon1GrantedRes);
        }
        else {
            textview1.setAlpha(0.64f);
            icon1.setAlpha(0.64f);
            icon1.setImageResource(icon1DeniedRes);
        }

        // Row 2 counts as granted only when permissions[1] is granted and, if present,
        // permissions[2] too. With a single permission, row 2 is hidden.
        if (permissions.length >= 2) {

            if (ContextCompat.checkSelfPermission(activity, permissions[1]) == PackageManager.PERMISSION_GRANTED
                && (permissions.length < 3 || ContextCompat.checkSelfPermission(activity, permissions[2]) == PackageManager.PERMISSION_GRANTED)) {
                textview2.setAlpha(1.0f);
                icon2.setAlpha(1.0f);
                icon2.setImageResource(icon2GrantedRes);
            } else {
                textview2.setAlpha(0.64f);
                icon2.setAlpha(0.64f);
                icon2.setImageResource(icon2DeniedRes);
            }
        } else {
            textview2.setVisibility(View.GONE);
            icon2.setVisibility(View.GONE);
        }

        // The callback runs on every refresh in which all permissions are granted, e.g. 3 of 3;
        // with 2 of 3 it does not run.
        if (passed >= permissions.length && onAllGranted != null) {
            onAllGranted.run();
        }
    }

    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        activity = a;
    }

    /**
     * Views are used only after ButterKnife.inject. The icons start in the denied state, and
     * refreshPermissionState then corrects them. Pending settings state is applied after the
     * default listeners are wired, so it overrides them.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {



        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_permission_ask, null);

        builder.setView(dialogView);

        dialog = builder.create();
        // Back and outside taps cannot close the dialog, so only the cancel buttons do; doCancel
        // runs onCancel before dismissing.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        ButterKnife.inject(this, dialogView);

        textview1.setText(text1Res);
        textview2.setText(text2Res);
        if (!showCancel) {
            cancel.setVisibility(View.GONE);
        }
        titleTextview.setText(titleRes);

        icon1.setImageResource(icon1DeniedRes);
        icon2.setImageResource(icon2DeniedRes);

        activity = getActivity();
        View.OnClickListener doCancel = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancel != null) {
                    onCancel.run();
                }
                dialog.dismiss();
            }
        };

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class is compared exactly, so a MainActivity subclass takes the first
                // branch. In MainActivity the request goes to
                // discoverFragment.permissionRequester, and nothing happens if either of them is
                // null.
                if (activity.getClass() != MainActivity.class) {
                    requestMissingPermissions();
                } else {
                    if (((MainActivity)activity).discoverFragment != null && ((MainActivity)activity).discoverFragment.permissionRequester != null) {
                        ((MainActivity) activity).discoverFragment.permissionRequester.requestPermissions(activity);
                    }
                }

            }
        });
        cancel.setOnClickListener(doCancel);
        cancel2.setOnClickListener(doCancel);

        refreshPermissionState();

        if (pendingSettingsTitleRes != null) {
            showSettingsDemand(pendingSettingsTitleRes);
        } else if (openSettingsOnShow) {
            startRequest(getActivity());
            openSettingsOnShow = false;
        }

        // Runs last so the settings listener replaces the one set on next above.
        if (settingsButtonTextRes != null) {
            showSettingsButton();
        }

        return dialog;
    }

}
