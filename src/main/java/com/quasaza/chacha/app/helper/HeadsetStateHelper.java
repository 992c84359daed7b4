/*
 * Tracks one flag for whether a wired or Bluetooth headset is connected and tells listeners when
 * it flips. The first value comes from the wired check in AudioManager, then from the Bluetooth
 * HEADSET profile state. After that, receivers registered per Context update the flag from headset
 * plug broadcasts and Bluetooth headset connection changes. updateHeadsetState is the only writer
 * and drops repeated values. The static receiver reaches the shared instance through getInstance.
 */
package com.quasaza.chacha.app.helper;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.quasaza.chacha.app.CCApplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeadsetStateHelper {
    private final Logger logger = LoggerFactory.getLogger("HeadsetStateHelper");

    /**
     * Starts false, so an initial state of disconnected produces no listener call.
     */
    private boolean headsetConnected;

    /**
     * Keyed by the context's hash code, so a second registration from the same context is ignored
     * until it is unregistered.
     */
    private final HashMap<Integer, HeadSetReceiver> receivers = new HashMap<>();

    /**
     * A set, so adding the same listener twice keeps one entry; notification order is not fixed.
     */
    private final Set<HeadsetStateListener> listeners = new HashSet<>();

    public static HeadsetStateHelper getInstance() {
        return HeadsetStateHelperLazyHolder.instance;
    }

    private HeadsetStateHelper() {
        initState();
    }

    @SuppressLint("MissingPermission")
    private void initState() {
        AudioManager audioManager = (AudioManager) CCApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        boolean connected =  audioManager.isWiredHeadsetOn();
        if (!connected) {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null) {
                // Checked only when no wired headset is found; a device without a Bluetooth
                // adapter stays disconnected.
                int a2dp = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                if (BluetoothProfile.STATE_CONNECTED == a2dp) {
                    connected = true;
                }
            }
        }
        logger.debug("init: status = {}", connected);
        updateHeadsetState(connected);
    }

    private void updateHeadsetState(boolean connected) {
        // Repeated broadcasts with an unchanged state notify no one.
        if (headsetConnected == connected) {
            return;
        }

        headsetConnected = connected;
        logger.debug("onHeadStateChange: mHeadsetState = {}", headsetConnected);

        if (!listeners.isEmpty()) {
            for (HeadsetStateListener listener : listeners) {
                listener.onHeadsetStateChanged(headsetConnected);
            }
        }
    }

    /**
     * 检查蓝牙连接(监听蓝牙事件)
     */
    @SuppressLint("MissingPermission")
    public void checkBluetoothHeadset() {
        final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        int a2dp = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        // Intermediate states such as connecting or disconnecting leave the flag as it was.
        if (a2dp == BluetoothProfile.STATE_DISCONNECTED) {
            getInstance().updateHeadsetState(false);
        } else if (BluetoothProfile.STATE_CONNECTED == mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
            getInstance().updateHeadsetState(true);
        }
    }

    public void addListener(HeadsetStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(HeadsetStateListener listener) {
        listeners.remove(listener);
    }

    public boolean isHeadsetConnected() {
        logger.error("getState: mHeadsetState = {}", headsetConnected);
        return headsetConnected;
    }

    public void registerHeadsetReceiver(Context context) {
        HeadSetReceiver receiver = receivers.get(context.hashCode());
        if (receiver != null) {
            return;
        }

        receiver = new HeadSetReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        try {
            // On failure the receiver is not stored, so a later call for the same context tries
            // again.
            context.registerReceiver(receiver, filter);
            receivers.put(context.hashCode(), receiver);
        } catch (Exception e) {
            logger.error("registerHeadsetPlug error:{}", e);
        }
    }

    public void unregisterHeadsetReceiver(Context context) {
        if (receivers.get(context.hashCode()) == null) {
            return;
        }
        try {
            // If unregistering throws, the entry stays in the map and a later call tries again.
            context.unregisterReceiver(receivers.get(context.hashCode()));
            receivers.remove(context.hashCode());
        } catch (Exception e) {
            logger.error("unregisterHeadsetPlug error:{}", e);
        }
    }

    public static class HeadSetReceiver extends BroadcastReceiver {
        private static final Logger logger = LoggerFactory.getLogger("HeadSetReceiver");

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            logger.debug("HeadSetReceiver onReceive: action = {}", action);
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                getInstance().checkBluetoothHeadset();
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // The platform reports 0 for unplugged and 1 for plugged; any other value, or a
                // missing extra, is ignored.
                if (intent.hasExtra("state")) {
                    if (intent.getIntExtra("state", 0) == 0) {
                        getInstance().updateHeadsetState(false);
                    } else if (intent.getIntExtra("state", 0) == 1) {
                        getInstance().updateHeadsetState(true);
                    }
                }
            }
        }
    }

    public interface HeadsetStateListener {
        void onHeadsetStateChanged(boolean connected);
    }

    private static class HeadsetStateHelperLazyHolder {

        private static final HeadsetStateHelper instance = new HeadsetStateHelper();
    }
}
