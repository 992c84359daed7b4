/*
 * Builds the SDK's runtime settings from a TDOption by copying its values into the static Config2
 * fields, and from those picks the server address in RuntimeConfig. applyOption is the entry
 * point: it sets the platform first, fills a missing partner code and app name from
 * DeviceInfoCollector, and clamps sizes and timeouts. It then calls initEnvironment, which needs
 * the platform, domain, country, environment and enterprise URL to be set already. Last, it
 * unpacks the option mask into boolean flags and applies country overrides. verifyOrFail checks
 * that a required value is present and fails hard only in debuggable apps.
 */
package com.telriren.android.core.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telriren.android.core.RuntimeConfig;
import com.telriren.android.shell.Config2;
import com.telriren.android.core.util2.AppContextHolder;
import com.telriren.android.core.util2.PreferenceStore;
import com.telriren.android.shell.FMAgent;
import com.telriren.android.shell.TDOption;
import com.telriren.android.shell.common.CodeResolver;
import com.telriren.android.shell.common.CodeResult;
import com.telriren.android.shell.common.DeviceInfoCollector;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShellConfig {
	@Nullable
	private static String normalizeHost(String value) {
		if (TextUtils.isEmpty(value)) {
			return null;
		} else {
			String result;
			if (value.equals(decryptString("", 79))) {
				result = decryptString("", 62);
			} else if (value.equals(decryptString("", 13))) {
				result = decryptString("", 92);
			} else if (value.equals(decryptString("", 1))) {
				result = decryptString("", 54);
			} else if (value.equals(decryptString("", 80))) {
				result = decryptString("", 96);
			} else if (value.equals(decryptString("", 64))) {
				result = decryptString("", 41);
			} else {
				result = "";
			}

			return !TextUtils.isEmpty(result) ? result + decryptString("", 68) : result;
		}
	}

	@Nullable
	public static String extractMatch(String value) {
		if (value == null) {
			return null;
		} else {
			try {
				Pattern p = Pattern.compile(decryptString("", 4));
				Matcher matcher = p.matcher(value);
				if (matcher.find()) {
					return matcher.group(1);
				}
			} catch (Throwable ignored) {
			}

			return null;
		}
	}

	private static void initPlatformHook() {
		String value = decryptString("", 70);
		if (value.equals(Config2.platform)) {
			PreferenceStore.setPrefsName(decryptString("", 20));
		}

	}

	// Decodes a hex string, then undoes a chained XOR keyed by the given number.
	private static String decryptString(String hex, int key) {
		try {
			int len = hex.length() / 2;
			char[] hexChars = hex.toCharArray();
			byte[] encrypted = new byte[len];

			int i;
			for (i = 0; i < len; ++i) {
				encrypted[i] = (byte) (("".indexOf(hexChars[i * 2]) << 4) | "".indexOf(hexChars[i * 2 + 1]));
			}

			// Each output byte is the previous output byte XOR the current input byte XOR k, so
			// every byte depends on all bytes before it; for key 79, k is 79 ^ 96 = 47.
			byte k = (byte) (key ^ 96);
			byte previous = (byte) (encrypted[0] ^ 54);
			encrypted[0] = previous;

			for (i = 1; i < len; ++i) {
				previous = (byte) (previous ^ encrypted[i] ^ k);
				encrypted[i] = previous;
			}

			return new String(encrypted, "");
		} catch (Exception e) {
			// Any decoding failure yields "", which equals no non-empty value in the comparisons
			// that call this method.
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Precedence: a non-empty enterprise URL wins and returns at once; otherwise the host from the
	 * country is the default, and the platform, domain and environment branches below may replace
	 * it.
	 */
	private static void initEnvironment() {
		if (!TextUtils.isEmpty(Config2.enterpriseUrl)) {
			RuntimeConfig.serverUrl = Config2.enterpriseUrl;
			return;
		}
		// This is null when country is empty and stays null unless a later branch assigns a value.
		RuntimeConfig.serverUrl = normalizeHost(Config2.country);
		if (decryptString("", 43).equals(Config2.platform)) {
			if (!TextUtils.isEmpty(Config2.domain)) {
				RuntimeConfig.serverUrl = Config2.domain + decryptString("", 41);
			}
		} else if (TextUtils.isEmpty(Config2.domain)) {
			if (decryptString("", 65).equals(Config2.environment)) {
				RuntimeConfig.serverUrl = decryptString("", 55);
			} else if (decryptString("", 117).equals(Config2.environment)) {
				RuntimeConfig.serverUrl = decryptString("", 17);
			}
		} else if (Config2.domain.contains(decryptString("", 67))) {
			RuntimeConfig.serverUrl = Config2.domain + decryptString("", 2);
		} else {
			RuntimeConfig.serverUrl = Config2.domain + decryptString("", 29);
		}

	}

	public static void applyOption(TDOption option) {
		Config2.platform = option.getPlatform();
		initPlatformHook();
		Config2.partnerCode = option.getPartnerCode();
		Config2.appName = option.getAppName();
		if (TextUtils.isEmpty(Config2.partnerCode)) {
			// An empty partner code falls back to a value read from the app context; appName at
			// 136 gets the same treatment.
			Config2.partnerCode = DeviceInfoCollector.getAppId(AppContextHolder.getContext());
		}

		RuntimeConfig.partnerCode = Config2.partnerCode;
		if (TextUtils.isEmpty(Config2.appName)) {
			Config2.appName = DeviceInfoCollector.getChannelId(AppContextHolder.getContext());
		}

		Config2.environment = option.getEnvironment();
		Config2.waitTime = option.getWaitTime();
		// Sets a lower bound: 1000 becomes 5120, while 8000 is kept.
		Config2.blackBoxMaxSize = Math.max(option.getBlackBoxMaxSize(), 5120);
		Config2.domain = option.getDomain();
		Config2.country = option.getCountry();
		Config2.customProcessName = option.getCustomProcessName();
		Config2.enterpriseUrl = option.getEnterpriseUrl();
		Config2.customFilePath = option.getCustomFilePath();
		Config2.apkSignedSha256 = option.getApkSignedSHA256();
		Config2.applicationIdSha256 = option.getApplicationIdSHA256();
		String level = option.getCollectLevel();
		// A level that matches none of the three strings leaves collectLevel at its earlier value.
		if (decryptString("", 69).equals(level)) {
			Config2.collectLevel = 0;
		} else if (decryptString("", 123).equals(level)) {
			Config2.collectLevel = 1;
		} else if (decryptString("", 32).equals(level)) {
			Config2.collectLevel = 2;
		}

		// Also a lower bound: 500 becomes 2000.
		Config2.httpTimeout = Math.max(option.getHttpTimeout(), 2000);
		RuntimeConfig.tdChannel = option.getTDChannel();
		Config2.appKey = option.getAppKey();
		Config2.customMessage = option.getCustomMessage();
		initEnvironment();
		int mask = option.getMask();
		// Each flag mirrors one mask bit; for example, mask 18 (16 + 2) sets only maskBit2 and
		// maskBit10.
		Config2.maskBit2 = (mask & 2) != 0;
		Config2.maskBit8 = (mask & 8) != 0;
		Config2.maskBit10 = (mask & 16) != 0;
		Config2.maskBit20 = (mask & 32) != 0;
		Config2.maskBit100 = (mask & 256) != 0;
		Config2.maskBit1 = (mask & 1) != 0;
		Config2.maskBit200 = (mask & 512) != 0;
		Config2.maskBit1000 = (mask & 4096) != 0;
		Config2.maskBit4000 = (mask & 16384) != 0;
		Config2.maskBit40 = (mask & 64) != 0;
		Config2.maskBit800 = (mask & 2048) != 0;
		Config2.maskBit2000 = (mask & 8192) != 0;
		Config2.maskBit8000 = (mask & 32768) != 0;
		Config2.maskBit10000 = (mask & 65536) != 0;
		Config2.maskBit20000 = (mask & 131072) != 0;
		Config2.maskBit40000 = (mask & 262144) != 0;
		Config2.maskBit80000 = (mask & 524288) != 0;
		Config2.maskBit100000 = (mask & 1048576) != 0;
		// Runs after the mask is unpacked, so these country rules override the mask bits, and only
		// for one platform with a non-empty country.
		if (decryptString("", 114).equals(Config2.platform) && !TextUtils.isEmpty(Config2.country)) {
			if (decryptString("", 119).equals(Config2.country)) {
				Config2.maskBit4000 = false;
				Config2.flagOff2 = false;
			} else if (decryptString("", 70).equals(Config2.country) || decryptString("", 24).equals(Config2.country) || decryptString("", 26).equals(Config2.country) || decryptString("", 10).equals(Config2.country)) {
				Config2.maskBit8000 = false;
			}
		}

	}

	/**
	 * Returns true when the value is present; when it is missing, a debuggable app reports the
	 * parsed code through the callback and throws, while other apps just get false.
	 */
	public static boolean verifyOrFail(Context context, Object o, String msg) {
		if (isNullOrEmpty(o)) {
			if (DeviceInfo.isDebuggable(context)) {
				if (FMAgent.mFMGetBlackBoxCodeCallback != null) {
					CodeResult r = (new CodeResolver()).parseCode(msg);
					if (r != null) {
						FMAgent.mFMGetBlackBoxCodeCallback.onResult(r.code, r.message);
					}
				}

				throw new IllegalArgumentException(msg);
			}

			return false;
		} else {
			return true;
		}
	}

	/**
	 * Only Strings are checked for emptiness; any other non-null object counts as present.
	 */
	private static boolean isNullOrEmpty(Object value) {
		if (value == null) {
			return true;
		} else {
			return value instanceof String && TextUtils.isEmpty((String) value);
		}
	}
}
