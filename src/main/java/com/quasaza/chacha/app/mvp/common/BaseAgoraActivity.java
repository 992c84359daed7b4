/*
 * Builds on the payment base to manage camera, microphone and Bluetooth-connect permissions for
 * call screens, plus a looping ringtone player, a connectivity receiver and a headset profile
 * proxy. Requests go out under codes 2 (microphone), 3 (camera), 8 (Bluetooth connect) and 9
 * (camera and microphone together). onRequestPermissionsResult turns each result into analytics
 * events, stored never-ask flags and calls on the single OnAgoraPermissionListener.
 * listenerNotified makes onAllPermissionsGranted fire at most once per activity instance, from
 * whichever path first sees both permissions held. onCreate registers the receiver and proxy, and
 * onDestroy releases them.
 */
package com.quasaza.chacha.app.mvp.common;

import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.videoanswer.VideoAnswerActivity;
import com.quasaza.chacha.app.mvp.videocall.VideoCallActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.NetworkBroadcastReceiver;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseAgoraActivity extends BasePaymentActivity {

    private static final Logger logger11 = LoggerFactory.getLogger(BaseAgoraActivity.class);
    /**
     * Only one listener is held; setting a new one replaces the old. Every call on it goes through
     * canNotifyPermissionListener.
     */
    private OnAgoraPermissionListener permissionListener;
    /**
     * Assigned by startMusic; released and set to null by stopMusic.
     */
    private MediaPlayer musicPlayer;
    private NetworkBroadcastReceiver networkReceiver;
    /**
     * Set by checkAudioVideoPermissions when it starts a request, and cleared by
     * requestCameraPermission and requestMicrophonePermission whenever they start one. The code 3
     * result reads it to chain a microphone request after the camera request.
     */
    private boolean permissionRequested;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Holds the headset profile proxy between onServiceConnected and onServiceDisconnected;
     * requestBluetoothConnectPermission goes ahead only while it is set.
     */
    private BluetoothHeadset bluetoothHeadset;

    /**
     * 是否已回调了[OnAgoraPermissionListener.onAllPermissionsGranted]方法
     * 避免重复回调
     */
    private boolean listenerNotified = false;

    /**
     * On VideoAnswerActivity or VideoCallActivity that already hold both call permissions, a
     * connected headset proxy may trigger the Bluetooth-connect request; other subclasses only
     * store the proxy.
     */
    private BluetoothProfile.ServiceListener bluetoothListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
                bluetoothHeadset = (BluetoothHeadset) proxy;
                if (BaseAgoraActivity.this instanceof VideoAnswerActivity && hasCallPermissions()) {
                    requestBluetoothConnectPermission();
                } else if (BaseAgoraActivity.this instanceof VideoCallActivity && hasCallPermissions()) {
                    requestBluetoothConnectPermission();
                }
            }
        }

        @Override
        public void onServiceDisconnected(int state) {
            // The argument is compared with the headset profile constant; on a match the proxy is
            // dropped.
            if (state == BluetoothProfile.HEADSET) {
                bluetoothHeadset = null;
            }
        }
    };

    /**
     * Guards every listener call: a listener must be set and ActivityUtil must not report the
     * activity as destroyed.
     */
    private boolean canNotifyPermissionListener() {
        return permissionListener != null && !ActivityUtil.isActivityDestroyed(this);
    }

    /**
     * Returns true only when camera and microphone are both held, firing onAllPermissionsGranted
     * the first time.
     */
    public boolean checkAudioVideoPermissions(){
        //没权限
        if (!hasCallPermissions()) {
            boolean audioNeverAsk = SharedPrefUtils.getInstance().getBoolean("AUDIO_PERMISSION_NEVER_ASK", false);
            boolean cameraNeverAsk = SharedPrefUtils.getInstance().getBoolean("CAMERA_PERMISSION_NEVER_ASK", false);

            // Either stored flag, including the audio one, is reported through
            // onCameraNeverAskAgain, and no request is made.
            if (audioNeverAsk || cameraNeverAsk) {  // 之前已经勾选过不再提示
                if(canNotifyPermissionListener()) {
                    permissionListener.onCameraNeverAskAgain();
                }
                return false;
            }
            // Example with both permissions missing: requestCameraPermission starts code 3, clears
            // the flag and returns false. The && short-circuits, so the microphone is not asked
            // yet, and the flag is set true. The code 3 result then asks for the microphone. If
            // the camera is already held, the microphone request (code 2) starts here directly.
            if (!(requestCameraPermission() && requestMicrophonePermission())) {
                permissionRequested = true;
            }
            return false;
            //有了权限上报一次权限回调
        } else {
            if(canNotifyPermissionListener() && !listenerNotified) {
                permissionListener.onAllPermissionsGranted();
                listenerNotified = true;
            }
        }
        return true;
    }

    /**
     * 仅在 Android 12+ 已连接蓝牙耳机且没有蓝牙连接权限时申请权限
     * @return 发起了权限申请时返回true
     */
    public boolean requestBluetoothConnectPermission() {
        // All three must hold: a headset proxy is set, the device runs API 31 or above, and the
        // permission is missing.
        if (bluetoothHeadset != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && !PermissionUtil.hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            long lastRequestBluetoothPermission = SharedPrefUtils.getInstance().getLong("LAST_REQUEST_BLUETOOTH_PERMISSION");

            //距上次请求权限的时间间隔未到，直接返回false
            if (!TimeUtil.isIntervalPassed(lastRequestBluetoothPermission)) {
                return false;
            }

            if (SharedPrefUtils.getInstance().getBoolean("BLUETOOTH_CONNECT_NEVER_ASK")) {
                return false;
            }

            // Code 8 is handled in onRequestPermissionsResult. The timestamp is saved after the
            // request, so further calls within the interval return false.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 8);
            SharedPrefUtils.getInstance().putLong("LAST_REQUEST_BLUETOOTH_PERMISSION", TimeUtil.currentTimeMillis());
            return true;
        }
        return false;
    }

    /**
     * Returns false after starting a code 3 request; returns true when the camera is already held,
     * and also fires onAllPermissionsGranted once if the microphone is held too.
     */
    public boolean requestCameraPermission() {
        if (!requestPermissionIfNeeded(Manifest.permission.CAMERA, 3)) {
            permissionRequested = false;
            return false;
        } else if (hasCallPermissions() && canNotifyPermissionListener() && !listenerNotified) {
            permissionListener.onAllPermissionsGranted();
            listenerNotified = true;
            return true;
        } else {
            return true;
        }
    }

    /**
     * Same shape as requestCameraPermission, for RECORD_AUDIO under code 2.
     */
    public boolean requestMicrophonePermission() {
        if (!requestPermissionIfNeeded(Manifest.permission.RECORD_AUDIO, 2)) {
            permissionRequested = false;
            return false;
        } else if (hasCallPermissions() && canNotifyPermissionListener() && !listenerNotified) {
            permissionListener.onAllPermissionsGranted();
            listenerNotified = true;
            return true;
        }else {
            return true;
        }
    }

    public boolean hasCallPermissions() {
        return PermissionUtil.hasCameraPermission() && PermissionUtil.hasAudioPermission();
    }

    /**
     * Checks the camera permission only.
     */
    public boolean hasPermissionSupport() {
        return PermissionUtil.hasCameraPermission();
    }

    /**
     * Asks for both permissions in one dialog under code 9. It returns false both when blocked by
     * a never-ask flag and when a request starts, and true only when both are held.
     */
    public boolean requestCallPermissions() {
        if (!hasCallPermissions()) {
            boolean audioNeverAsk = SharedPrefUtils.getInstance().getBoolean("AUDIO_PERMISSION_NEVER_ASK", false);
            boolean cameraNeverAsk = SharedPrefUtils.getInstance().getBoolean("CAMERA_PERMISSION_NEVER_ASK", false);

            if (audioNeverAsk || cameraNeverAsk) {  // 之前已经勾选过不再提示
                if(canNotifyPermissionListener()) {
                    permissionListener.onCameraNeverAskAgain();
                }
                return false;
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 9);
            // 结果会回调至onRequestPermissionsResult
            return false;
        } else if(canNotifyPermissionListener() && !listenerNotified) {
            permissionListener.onAllPermissionsGranted();
            listenerNotified = true;
        }
        return true;
    }

    /**
     * Creates the RTC engine, if it is not there yet, once the call permissions are held. Call
     * screens do it before their presenter joins a channel.
     */
    public void initAgoraEngine() {
        // Delegates to the shared helper; this method itself checks no permissions.
        AgoraEngineWorkerHelper.getInstance().initEngine();
    }

    /**
     * An action a page asked to run once it shows with the call permissions granted; the page
     * runs it through handlePendingAction, once.
     */
    private Runnable pendingAction;

    /**
     * Replaces any earlier action, so only the latest one runs.
     */
    public void setPendingAction(Runnable action) {
        pendingAction = action;
    }

    public boolean hasPendingAction() {
        return pendingAction != null;
    }

    public void handlePendingAction() {
        // The field is cleared before running, so the action runs once even if it throws or
        // re-enters. An action set during run stays pending for the next call.
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }

    /**
     * A listener set after both permissions are held still gets onAllPermissionsGranted right
     * away. Because listenerNotified belongs to the activity, a second listener set after that
     * does not get it.
     */
    public void setPermissionListener(OnAgoraPermissionListener listener) {
        this.permissionListener = listener;

        if (hasCallPermissions() && canNotifyPermissionListener() && !listenerNotified) {
            permissionListener.onAllPermissionsGranted();
            listenerNotified = true;
        }
    }

    public void startMusic() {
        logger11.debug("startMusic");
        try {
            // Each call builds a new player; prepare is synchronous and reads the calling raw
            // resource.
            musicPlayer = new MediaPlayer();
            musicPlayer.setDataSource(this, ResourceUtil.getRawUri(R.raw.calling));
            musicPlayer.prepare();
            musicPlayer.start();
            // Restarting on completion loops the sound until stopMusic. The callback uses the
            // field, not mp.
            musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    musicPlayer.start();
                }
            });
        } catch (IOException e) {
            logger11.warn("Failed to play music", e);
        }
    }

    public void stopMusic() {
        logger11.debug("stopMusic");
        // Does nothing when no player is held; after it runs, startMusic is needed to play again.
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        logger11.debug("discover onRequestPermissionResult {} {} {}", requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Tagged onto every analytics event below: "discovery" when this is MainActivity,
        // otherwise "pc".
        String source = (this instanceof MainActivity) ? "discovery" : "pc";
        switch (requestCode) {
            case 9:
                // Results come in request order, camera at index 0 and microphone at 1; shorter
                // arrays, such as the empty ones from a cancelled request, skip this block.
                if (grantResults.length > 1) {
                    boolean cameraGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraShouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                    String cameraResult = cameraGranted ? "allow" : "refuse";
                    StatisticUtils.event("CAM_ACCESS").addParam("result", cameraResult).addParam("source", source).send();
                    //do not show, means users selected never ask anymore
                    if (!cameraGranted && !cameraShouldShowRationale) {
                        SharedPrefUtils.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                        if(canNotifyPermissionListener()) {
                            permissionListener.onCameraNeverAskAgain();
                        }
                    }
                    boolean audioGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean audioShouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);
                    String audioResult = audioGranted ? "allow" : "refuse";
                    StatisticUtils.event("MIC_ACCESS").addParam("result", audioResult).addParam("source", source).send();
                    //do not show, means users selected never ask anymore
                    if (!audioGranted && !audioShouldShowRationale) {
                        SharedPrefUtils.getInstance().putBoolean("AUDIO_PERMISSION_NEVER_ASK", true);
                        if(canNotifyPermissionListener()) {
                            permissionListener.onAudioNeverAskAgain();
                        }
                    }
                    // Records whether the last combined request left either permission missing.
                    if (cameraGranted && audioGranted) {
                        SharedPrefUtils.getInstance().putBoolean("DISCOVER_PERMISSION_HAS_DENIED", false);
                    } else {
                        SharedPrefUtils.getInstance().putBoolean("DISCOVER_PERMISSION_HAS_DENIED", true);
                    }


                    // Order of callbacks: onPermissionDenied if either was refused, then one call
                    // for each granted permission, then onAllPermissionsGranted once. Example:
                    // camera allowed, microphone refused gives onPermissionDenied, then
                    // onCameraGranted.
                    if(canNotifyPermissionListener()) {
                        if (!cameraGranted || !audioGranted){
                            permissionListener.onPermissionDenied();
                        }
                        if (cameraGranted){
                            permissionListener.onCameraGranted();
                        }
                        if (audioGranted){
                            permissionListener.onAudioGranted();
                        }
                        if (cameraGranted && audioGranted && !listenerNotified) {
                            permissionListener.onAllPermissionsGranted();
                            listenerNotified = true;
                        }
                    }
                }
                break;
            case 2:
                if (grantResults.length > 0) {
                    boolean audioGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);
                    String audioResult = audioGranted ? "allow" : "refuse";
                    StatisticUtils.event("MIC_ACCESS").addParam("result", audioResult).addParam("source", source).send();
                    // A refusal gives onPermissionDenied and then onAudioDenied. A grant gives
                    // onCallPermissionsGranted (when the camera is also held) and then
                    // onAudioGranted.
                    if(canNotifyPermissionListener() && !audioGranted) {
                        permissionListener.onPermissionDenied();
                        permissionListener.onAudioDenied();
                    }
                    if(canNotifyPermissionListener() && audioGranted) {
                        if (hasCallPermissions()) {
                            permissionListener.onCallPermissionsGranted();
                        }
                        permissionListener.onAudioGranted();
                    }
                    //do not show, means users selected never ask anymore
                    if (!audioGranted && !shouldShowRationale) {
                        SharedPrefUtils.getInstance().putBoolean("AUDIO_PERMISSION_NEVER_ASK", true);
                        if(canNotifyPermissionListener()) {
                            permissionListener.onAudioNeverAskAgain();
                        }
                    }
                }
                // onPermissionChanged runs even when grantResults is empty.
                if (canNotifyPermissionListener()) {
                    logger11.debug("DiscoverMainFragment onAgoraPermissionChanged");
                    permissionListener.onPermissionChanged();
                }
                if (hasCallPermissions() && canNotifyPermissionListener() && !listenerNotified) {
                    permissionListener.onAllPermissionsGranted();
                    listenerNotified = true;
                }
                break;
            case 3:
                if (grantResults.length > 0) {
                    boolean cameraGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                    String cameraResult = cameraGranted ? "allow" : "refuse";
                    StatisticUtils.event("CAM_ACCESS").addParam("result", cameraResult).addParam("source", source).send();
                    // A camera refusal has no callback of its own beyond onPermissionDenied and,
                    // when marked never-ask, onCameraNeverAskAgain.
                    if(canNotifyPermissionListener() && !cameraGranted) {
                        permissionListener.onPermissionDenied();
                    }
                    if(canNotifyPermissionListener() && cameraGranted) {
                        permissionListener.onCameraGranted();
                        if (hasCallPermissions()) {
                            permissionListener.onCallPermissionsGranted();
                        }
                    }
                    //do not show, means users selected never ask anymore
                    if (!cameraGranted && !shouldShowRationale) {
                        SharedPrefUtils.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                        if(canNotifyPermissionListener()) {
                            permissionListener.onCameraNeverAskAgain();
                        }
                    }
                }
                if (canNotifyPermissionListener()) {
                    logger11.debug("DiscoverMainFragment onAgoraPermissionChanged");
                    permissionListener.onPermissionChanged();
                }
                if (hasCallPermissions() && canNotifyPermissionListener() && !listenerNotified) {
                    permissionListener.onAllPermissionsGranted();
                    listenerNotified = true;
                } else if (permissionRequested && !PermissionUtil.hasAudioPermission()) {
                    requestMicrophonePermission();
                }
                break;
            case 8:
                if (grantResults.length > 0) {
                    boolean bluetoothGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT);
                    // Setting the never-ask flag makes requestBluetoothConnectPermission return
                    // false from then on.
                    if (!bluetoothGranted && !shouldShowRationale) {
                        SharedPrefUtils.getInstance().putBoolean("BLUETOOTH_CONNECT_NEVER_ASK", true);
                    }
                    String bluetoothResult = bluetoothGranted ? "allow" : "refuse";
                    StatisticUtils.event("BLUETOOTH_CONNECT_ACCESS").addParam("result", bluetoothResult).addParam("source", source).send();
                    // The listener gets onBluetoothResult for both outcomes and must check the
                    // permission itself.
                    if(canNotifyPermissionListener()) {
                        permissionListener.onBluetoothResult();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 24, CONNECTIVITY_ACTION reaches only receivers registered at runtime. A
        // registration failure is recorded in Crashlytics instead of crashing onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //动态注册监听网络异常
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            networkReceiver = new NetworkBroadcastReceiver();
            try {
                registerReceiver(networkReceiver, filter);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // The headset proxy is requested only when Bluetooth-connect is missing on API 31 and
        // above, since the proxy is used only to decide whether to ask for that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionUtil.hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter != null) {
                bluetoothAdapter.getProfileProxy(this, bluetoothListener, BluetoothProfile.HEADSET);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy. bluetoothHeadset can still be null if the proxy never
        // connected.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset);
        }
        try {
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so the listener re-reads permission state each time the activity
        // becomes visible, including after changes made in system settings.
        if (canNotifyPermissionListener()) {
            permissionListener.onPermissionChanged();
        }

        if (hasCallPermissions() && canNotifyPermissionListener() && !listenerNotified) {
            permissionListener.onAllPermissionsGranted();
            listenerNotified = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Billing availability is ignored at this level; subclasses override these hooks to react to
     * it.
     */
    @Override
    protected void onPurchaseAvailable() {

    }

    @Override
    protected void onPurchaseUnavailable() {

    }

    /**
     * Except for onAllPermissionsGranted, which listenerNotified gates, these callbacks can fire
     * on every matching result.
     */
    public interface OnAgoraPermissionListener {

        /**
         * 单独授予摄像头或麦克风权限后，两项权限均已被允许
         */
        void onCallPermissionsGranted();

        /**
         * 摄像头和麦克风权限均已获得（只回调一次）
         */
        void onAllPermissionsGranted();

        /**
         * 权限发生变化
         */
        void onPermissionChanged();

        /**
         * 摄像头权限被允许
         */
        void onCameraGranted();

        /**
         * 音频权限允许
         */
        void onAudioGranted();

        /**
         * 摄像头或音频权限被拒绝
         */
        void onPermissionDenied();

        /**
         * 音频权限拒绝
         */
        void onAudioDenied();

        /**
         * 权限被设为不再询问时的回调
         */
        void onCameraNeverAskAgain();

        /**
         * 麦克风权限被设为不再询问时的回调
         */
        void onAudioNeverAskAgain();

        /**
         * 蓝牙权限回调
         */
        void onBluetoothResult();
    }

}
