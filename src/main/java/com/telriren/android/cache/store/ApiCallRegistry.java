package com.telriren.android.cache.store;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.location.Location;
import android.location.LocationManager;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public class ApiCallRegistry {

	public static final List entries = new ArrayList<ApiCallRegistry>();
	public int index;
	public String className;
	public String methodName;
	public Class[] paramTypes;

	static{
		// Settings.System
		entries.add(new ApiCallRegistry(0, Settings.System.class.getName(),decryptString("",17), new Class[]{ContentResolver.class, String.class}));

		// SharedPreferences.Editor
		entries.add(new ApiCallRegistry(1,SharedPreferences.Editor.class.getName(),decryptString("",67),new Class[]{String.class, String.class}));

		entries.add(new ApiCallRegistry(3, TelephonyManager.class.getName(),decryptString("",83), new Class[]{}));
		entries.add(new ApiCallRegistry(4, TelephonyManager.class.getName(), decryptString("",0), new Class[]{}));
		entries.add(new ApiCallRegistry(5,TelephonyManager.class.getName(), decryptString("",14), new Class[]{}));
		entries.add(new ApiCallRegistry(6,TelephonyManager.class.getName(), decryptString("",82), new Class[]{}));
		entries.add(new ApiCallRegistry(7,TelephonyManager.class.getName(), decryptString("",29), new Class[]{}));
		entries.add(new ApiCallRegistry(8,TelephonyManager.class.getName(), decryptString("",56), new Class[]{}));
		entries.add(new ApiCallRegistry(9,TelephonyManager.class.getName(), decryptString("",34), new Class[]{}));
		entries.add(new ApiCallRegistry(10,TelephonyManager.class.getName(), decryptString("",29), new Class[]{}));
		entries.add(new ApiCallRegistry(11, TelephonyManager.class.getName(),decryptString("",15), new Class[]{}));
		entries.add(new ApiCallRegistry(12, TelephonyManager.class.getName(),decryptString("",104), new Class[]{}));
		entries.add(new ApiCallRegistry(13, TelephonyManager.class.getName(),decryptString("",36), new Class[]{}));
		entries.add(new ApiCallRegistry(14, TelephonyManager.class.getName(),decryptString("",33), new Class[]{}));

		entries.add(new ApiCallRegistry(15,WifiInfo.class.getName(), decryptString("",1), new Class[]{}));
		entries.add(new ApiCallRegistry(16, WifiInfo.class.getName(),decryptString("",98), new Class[]{}));
		entries.add(new ApiCallRegistry(17, WifiInfo.class.getName(),decryptString("",33), new Class[]{}));
		entries.add(new ApiCallRegistry(18, WifiInfo.class.getName(),decryptString("",50), new Class[]{}));

		entries.add(new ApiCallRegistry(19,WifiManager.class.getName(), decryptString("",79), new Class[]{}));
		entries.add(new ApiCallRegistry(20,WifiManager.class.getName(), decryptString("",124), new Class[]{}));
		entries.add(new ApiCallRegistry(21,WifiManager.class.getName(), decryptString("",94), new Class[]{}));

		entries.add(new ApiCallRegistry(22, NetworkInterface.class.getName(),decryptString("",24), new Class[]{}));

		entries.add(new ApiCallRegistry(23,Proxy.class.getName(), decryptString("",36), new Class[]{Context.class}));
		entries.add(new ApiCallRegistry(24, Proxy.class.getName(),decryptString("",26), new Class[]{Context.class}));

		entries.add(new ApiCallRegistry(25, System.class.getName(),decryptString("",107), new Class[]{String.class}));
		
		entries.add(new ApiCallRegistry(26, PackageManager.class.getName(),decryptString("",103), new Class[]{String.class}));
		entries.add(new ApiCallRegistry(27, PackageManager.class.getName(),decryptString("",100), new Class[]{String.class, int.class}));

		entries.add(new ApiCallRegistry(28, PackageManager.class.getName(),decryptString("",51), new Class[]{int.class}));

		entries.add(new ApiCallRegistry(29, File.class.getName(),decryptString("",104), new Class[]{}));

		entries.add(new ApiCallRegistry(30, ActivityManager.class.getName(),decryptString("",10), new Class[]{int.class}));
		entries.add(new ApiCallRegistry(31, ComponentName.class.getName(),decryptString("",64), new Class[]{}));

		entries.add(new ApiCallRegistry(32,Modifier.class.getName(), decryptString("",65), new Class[]{int.class}));
		entries.add(new ApiCallRegistry(33, Debug.class.getName(),decryptString("",98), new Class[]{}));

		entries.add(new ApiCallRegistry(34, android.os.Process.class.getName(),decryptString("",12), new Class[]{}));

		entries.add(new ApiCallRegistry(35, TimeZone.class.getName(),decryptString("",89), new Class[]{}));
		entries.add(new ApiCallRegistry(36, TimeZone.class.getName(),decryptString("",126), new Class[]{}));
		entries.add(new ApiCallRegistry(37, Locale.class.getName(),decryptString("",112), new Class[]{}));
		entries.add(new ApiCallRegistry(38, Intent.class.getName(),decryptString("",111), new Class[]{String.class}));

		// 如果当前版本小于 28
		if (Build.VERSION.SDK_INT<28) {
			entries.add(new ApiCallRegistry(39, Intent.class.getName(),decryptString("",21), new Class[]{String.class}));
			entries.add(new ApiCallRegistry(2,decryptString("",120),decryptString("",26),new Class[]{String.class, String.class}));
			entries.add(new ApiCallRegistry(63,decryptString("",55),decryptString("",66),new Class[]{String.class}));
		}

		entries.add(new ApiCallRegistry(40, Intent.class.getName(),decryptString("",109), new Class[]{String.class, boolean.class}));
		entries.add(new ApiCallRegistry(41, Intent.class.getName(),decryptString("",28), new Class[]{String.class, byte.class}));
		entries.add(new ApiCallRegistry(42, Intent.class.getName(),decryptString("",94), new Class[]{String.class, short.class}));
		entries.add(new ApiCallRegistry(43, Intent.class.getName(),decryptString("",28), new Class[]{String.class, char.class}));
		entries.add(new ApiCallRegistry(44, Intent.class.getName(),decryptString("",89), new Class[]{String.class, int.class}));
		entries.add(new ApiCallRegistry(45, Intent.class.getName(),decryptString("",2), new Class[]{String.class, long.class}));
		entries.add(new ApiCallRegistry(46, Intent.class.getName(),decryptString("",97), new Class[]{String.class, float.class}));
		entries.add(new ApiCallRegistry(47, Intent.class.getName(),decryptString("",123), new Class[]{String.class, double.class}));

		entries.add(new ApiCallRegistry(48, Intent.class.getName(),decryptString("",20), new Class[]{String.class }));
		
		entries.add(new ApiCallRegistry(49, Display.class.getName(),decryptString("",93), new Class[]{}));
		entries.add(new ApiCallRegistry(50, Display.class.getName(),decryptString("",27), new Class[]{}));
		entries.add(new ApiCallRegistry(51, BluetoothAdapter.class.getName(),decryptString("",19), new Class[]{}));
		entries.add(new ApiCallRegistry(52, Settings.Secure.class.getName(),decryptString("",82), new Class[]{ContentResolver.class, String.class}));
		

		
		entries.add(new ApiCallRegistry(53, ActivityManager.class.getName(),decryptString("",1), new Class[]{ActivityManager.MemoryInfo.class}));

		// StatFs篇
		entries.add(new ApiCallRegistry(54, StatFs.class.getName(),decryptString("",15), new Class[]{}));
		entries.add(new ApiCallRegistry(55, StatFs.class.getName(),decryptString("",22), new Class[]{}));
		entries.add(new ApiCallRegistry(56, StatFs.class.getName(),decryptString("",102), new Class[]{}));
		entries.add(new ApiCallRegistry(57, StatFs.class.getName(),decryptString("",118), new Class[]{}));
		entries.add(new ApiCallRegistry(58, StatFs.class.getName(),decryptString("",72), new Class[]{}));
		entries.add(new ApiCallRegistry(59, StatFs.class.getName(),decryptString("",90), new Class[]{}));
		entries.add(new ApiCallRegistry(60, Location.class.getName(),decryptString("",38), new Class[]{}));
		entries.add(new ApiCallRegistry(61, Location.class.getName(),decryptString("",21), new Class[]{}));
		entries.add(new ApiCallRegistry(62, InetAddress.class.getName(),decryptString("",108), new Class[]{}));

		entries.add(new ApiCallRegistry(64, LocationManager.class.getName(),decryptString("",90), new Class[]{String.class}));

		entries.add(new ApiCallRegistry(65, Camera.class.getName(),decryptString("",109), new Class[]{SurfaceTexture.class}));
		entries.add(new ApiCallRegistry(66, Camera.class.getName(),decryptString("",68), new Class[]{Camera.PreviewCallback.class}));
		entries.add(new ApiCallRegistry(67, Camera.class.getName(),decryptString("",4), new Class[]{byte[].class}));
		entries.add(new ApiCallRegistry(68, Camera.class.getName(),decryptString("",56), new Class[]{Camera.PreviewCallback.class}));
		entries.add(new ApiCallRegistry(69, Camera.class.getName(),decryptString("",66), new Class[]{Camera.PreviewCallback.class}));
		entries.add(new ApiCallRegistry(70, Camera.class.getName(),decryptString("",62), new Class[]{Camera.ShutterCallback.class}));
		entries.add(new ApiCallRegistry(71, Camera.class.getName(),decryptString("",82), new Class[]{}));
		entries.add(new ApiCallRegistry(72, Camera.class.getName(),decryptString("",46), new Class[]{SurfaceHolder.class}));
		entries.add(new ApiCallRegistry(73, CameraManager.class.getName(),decryptString("",34), new Class[]{String.class, CameraDevice.StateCallback.class, Handler.class}));
		entries.add(new ApiCallRegistry(74, CameraManager.class.getName(),decryptString("",1), new Class[]{String.class, Executor.class, CameraDevice.StateCallback.class}));

		entries.add(new ApiCallRegistry(75, CaptureRequest.Builder.class.getName(),decryptString("",15), new Class[]{Surface.class}));
		entries.add(new ApiCallRegistry(76, CaptureRequest.Builder.class.getName(),decryptString("",76), new Class[]{}));
	}



	public ApiCallRegistry() {}

	public ApiCallRegistry(int index, String className, String methodName,
			Class[] paramTypes) {
		this.index = index;
		this.className = className;
		this.methodName = methodName;
		this.paramTypes = paramTypes;
	}

	public static int findIndex(String properties) {
		for (Object methodEntry : entries) {
			ApiCallRegistry entry = (ApiCallRegistry)methodEntry;
			if (properties.contains(entry.className) &&
					properties.contains(entry.methodName) &&
					properties.contains(joinParamTypes(entry.paramTypes))) {
				return entry.index;
			}
		}
		return -1;
	}

	private static String joinParamTypes(Class[] paramTypes) {
		StringBuilder builder = new StringBuilder();
		for (Class paramType : paramTypes) {
			if (builder.length() > 0) {
				builder.append(decryptString("",16));
			}
			builder.append(paramType.getName());
		}
		return builder.toString();
	}

	private Map trackedIndexes = new HashMap();

	@Override
	public String toString() {
		return new JSONObject(this.trackedIndexes).toString();
	}

	public void clearTracked() {
        this.trackedIndexes.clear();
    }

    public void recordIndex(String key, int index) {
        if (this.trackedIndexes.containsKey(key)) {
            Set indexes = (Set)this.trackedIndexes.get(key);
            if (indexes != null)
                indexes.add(index);
        } else {
			Set indexes = new HashSet();
			indexes.add(index);
            this.trackedIndexes.put(key,indexes);
        }
    }

// Hex-decodes the input, then XOR-chains each byte with the previous result and a key derived from flag.
private static String decryptString(String str, int flag) {
	try {
		byte[] pwds = new byte[str.length() / 2];
		char[] charTmps = str.toCharArray();
		for (int i = 0; i < pwds.length; i++) {
			int tmps = "".indexOf(charTmps[i * 2]) << 4;
			tmps |= "".indexOf(charTmps[i * 2 + 1]);
			pwds[i] = (byte) (tmps);
		}
		int paddling = flag ^ 0x12;
		pwds[0] = (byte) (pwds[0] ^ 0x43);
		for (int i = 1; i < pwds.length; i++) {
			pwds[i] = (byte) (pwds[i - 1] ^ pwds[i] ^ paddling);
		}
		return new String(pwds, "");
	} catch (Exception e) {
		e.printStackTrace();
	}
	return "";
}
}
