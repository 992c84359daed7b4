/*
 * Shows the same permission-row layout as PermissionDialog. It decides by itself whether to
 * request a permission or send the user to settings, remembering which permissions it has already
 * requested. Creating the dialog binds views, draws the granted or denied state and immediately
 * requests any missing permissions. Pressing next repeats the request. Permissions that are still
 * denied after being requested once, and whose rationale flag is false, lead to the settings
 * panel. A settings title set before the views exist is kept and applied when the dialog is
 * created.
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

import java.util.ArrayList;
import java.util.HashSet;

public class PermissionSettingsDialog extends DialogFragment {

    private int titleRes;
    private Runnable onCancel;
    private Dialog dialog;

    private int icon1DeniedRes;
    private int icon1GrantedRes;
    private int icon2DeniedRes;
    private int icon2GrantedRes;
    private int text1Res;
    private int text2Res;
    private boolean showCancel;
    private String[] permissions;
    private Runnable onAllGranted;
    private Activity activity;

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

    private Integer pendingSettingsTitleRes = null;

    /**
     * Permissions this instance has already passed to requestPermissions. It lives only as long as
     * the fragment object, so a new instance asks again.
     */
    private final HashSet<String> requestedPermissions = new HashSet<String>();

    /**
     * Opens the system app-details screen for this package in a new task left out of recents; a
     * null activity does nothing.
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
     * Permissions whose rationale flag is true, or not yet requested by this dialog, are requested;
     * the others are listed for the settings prompt, shown only when none remain to request. The
     * request code equals the count requested, e.g. 2 for two.
     */
    public void requestMissingPermissions() {
        ArrayList<String> denied = new ArrayList<String>();
        ArrayList<String> settings = new ArrayList<String>();
        int launchPermissionRequest = 0;
        for (String s: permissions) {
            if (ContextCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_GRANTED) {
                // Example: the first pass requests CAMERA and records it. If the user then denies
                // it with the rationale flag false, the next pass sends it to settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, s) || !requestedPermissions.contains(s)) {
                    requestedPermissions.add(s);
                    denied.add(s);
                    launchPermissionRequest++;
                } else {
                    settings.add(s);
                }
            }
        }
        if (denied.size() > 0) {
            String mArray[] = new String[denied.size()];
            ActivityCompat.requestPermissions(activity, denied.toArray(mArray), launchPermissionRequest);
        }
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
     * The title is kept for onCreateDialog only when the views are not bound yet. Otherwise the
     * regular rows are swapped for the settings panel, whose button opens app settings and
     * dismisses the dialog.
     */
    public void showSettingsDemand(int titleRes) {
        if (regularDemandFrame == null) {
            pendingSettingsTitleRes = titleRes;
        } else {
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
     * Both permissions[0] and permissions[1] are read without a length check, so at least two
     * permissions are required. A third, if present, must also be granted for row 2 to count as
     * granted.
     */
    public void refreshPermissionState() {
        if (activity == null) {

            if (getActivity() == null) {
                return;
            }

            activity = getActivity();
        }

        int passed = 0;
        for (String p: permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                passed++;
            }
        }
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
        if (ContextCompat.checkSelfPermission(activity, permissions[1]) == PackageManager.PERMISSION_GRANTED
                && (permissions.length < 3 || ContextCompat.checkSelfPermission(activity, permissions[2]) == PackageManager.PERMISSION_GRANTED)) {
            textview2.setAlpha(1.0f);
            icon2.setAlpha(1.0f);
            icon2.setImageResource(icon2GrantedRes);
        }
        else {
            textview2.setAlpha(0.64f);
            icon2.setAlpha(0.64f);
            icon2.setImageResource(icon2DeniedRes);
        }
        // The callback fires whenever every permission is granted, e.g. 2 of 2, and fires again on
        // each later refresh.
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
     * Unlike PermissionDialog, the cancelable default is left unchanged, so back or an outside tap
     * can close the dialog without running onCancel.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_permission_ask, null);
        builder.setView(dialogView);

        dialog = builder.create();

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
                requestMissingPermissions();
            }
        });
        cancel.setOnClickListener(doCancel);
        cancel2.setOnClickListener(doCancel);

        refreshPermissionState();

        // Applied after the listeners and the refresh, so an early settings request replaces the
        // regular rows.
        if (pendingSettingsTitleRes != null) {
            showSettingsDemand(pendingSettingsTitleRes);
        }

        // Requests on every dialog creation. Each first request marks the permission in
        // requestedPermissions, so pressing next afterwards routes permissions that are still
        // denied to settings unless their rationale flag is true.
        requestMissingPermissions();
        return dialog;
    }

}
