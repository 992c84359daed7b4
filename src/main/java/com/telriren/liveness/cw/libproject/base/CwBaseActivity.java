package com.telriren.liveness.cw.libproject.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telriren.liveness.cw.util.LoggerUtil;

import java.util.Locale;

/**
 * Base of the liveness pages: the camera permission request and its outcome
 * ({@link #passPermissions()} / {@link #forbidPermissions()}), the page language, the optional
 * action bar with its back button, and fragments loaded by class name.
 */
public abstract class CwBaseActivity extends AppCompatActivity {

    private static final int REQUEST_PERMISSIONS = 0x6c;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (hasActionBar()) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            } else {
                actionBar.hide();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onLeftClick(null);
        return true;
    }

    public Context getContext() {
        return this;
    }

    /** Whether the page shows an action bar with a back button. */
    protected boolean hasActionBar() {
        return true;
    }

    /** The action bar's back button. */
    protected void onLeftClick(View v) {
        finish();
    }

    /** True when every permission the pages need is granted. */
    protected boolean checkPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the missing permissions; when all are held, goes on at once. */
    protected void requestPermissions() {
        if (checkPermissions()) {
            passPermissions();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        if (checkPermissions()) {
            passPermissions();
        } else {
            forbidPermissions();
        }
    }

    /** All permissions are granted. */
    protected void passPermissions() {
        LoggerUtil.i(getClass().getSimpleName() + ": permissions granted");
    }

    /** A permission was refused. */
    protected void forbidPermissions() {
        LoggerUtil.e(getClass().getSimpleName() + ": permissions refused");
    }

    /** A context whose resources use the given locale. */
    protected Context updateLanguage(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /** Creates a fragment by class name; null when the class is absent or not a fragment of that kind. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T createFragment(String className) {
        try {
            return (T) Class.forName(className).newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | ClassCastException e) {
            LoggerUtil.e("createFragment: " + className + " " + e);
            return null;
        }
    }
}
