/*
 * Builds the analytics warehouse user record from the current account and device state, and passes
 * it, along with lifecycle and property calls, to DwhConfig. Several of these calls also update
 * the app-log utility, so both analytics targets get the same user and common headers. A record is
 * built and sent each time createDwhUser runs. fetchCurrentUser sends one whether or not a user
 * could be loaded, leaving the user fields unset when none is available.
 */
package com.quasaza.chacha.app.helper;

import android.app.Application;
import android.os.Build;

import com.common.datawarehouse.DwhConfig;
import com.common.datawarehouse.data.DwhUser;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.UploadDeviceInfoUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.RangersAppLogUtil;

import common.faceu.util.FuDeviceUtils;

import java.util.Arrays;
import java.util.HashMap;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DwhAnalyticHelp {
    private static final Logger logger = LoggerFactory.getLogger(DwhAnalyticHelp.class);
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DwhAnalyticHelp instance = null;

    public static DwhAnalyticHelp getInstance() {
        if (instance == null) {
            synchronized (DwhAnalyticHelp.class) {
                if (instance == null) {
                    instance = new DwhAnalyticHelp();
                }
            }
        }
        return instance;
    }

    /**
     * Fills every device, app and hardware field. The app version, version code, app ID, app name
     * and source are fixed literals, so they do not change at runtime.
     */
    private void fillDeviceInfo(DwhUser dwhUser) {
        dwhUser.setTimeZone(String.valueOf(TimeUtil.getTimeZone()));
        dwhUser.setAppVersion("9.13.0");
        dwhUser.setVersionCode(String.valueOf(2025101501));
        dwhUser.setOs("Android");
        dwhUser.setOsVersion(Build.VERSION.RELEASE);
        dwhUser.setDevice(DeviceUtil.getDeviceModel());
        dwhUser.setDeviceLanguage(DeviceUtil.getAppLanguage());
        dwhUser.setGaid(DeviceUtil.getDeviceId());
        dwhUser.setDeviceId(DeviceUtil.getKeychainId());
        dwhUser.setAndroidId(DeviceUtil.getAndroidId());
        dwhUser.setTpSource("Play Store");
        dwhUser.setShumeiId(DeviceUtil.getShumeiDeviceId());
        // Read from stored preferences, so these hold the last saved location, not a live reading.
        dwhUser.setLongitude(SharedPrefUtils.getInstance().getFloat("USER_LONGITUDE"));
        dwhUser.setLatitude(SharedPrefUtils.getInstance().getFloat("USER_LATITUDE"));
        dwhUser.setHasGMS(String.valueOf(DeviceUtil.isGooglePlayAvailable()));
        dwhUser.setDeviceRoot(String.valueOf(DeviceUtil.isRooted()));
        dwhUser.setAppId("1");
        dwhUser.setAppName("HOLLA Android");
        dwhUser.setAppsFlyerId(AppsFlyerUtil.getInstance().getAppsFlyerUid());
        dwhUser.setDeviceType(Build.MODEL);
        dwhUser.setDeviceBrand(Build.BRAND);
        dwhUser.setDeviceManufacturer(Build.MANUFACTURER);
        dwhUser.setNetType(UploadDeviceInfoUtil.getNetType());
        dwhUser.setSystemVersion(Build.VERSION.RELEASE);
        dwhUser.setRamMemoryTotal(String.valueOf(UploadDeviceInfoUtil.getRamTotal()));
        dwhUser.setRamMemoryAvailable(String.valueOf(UploadDeviceInfoUtil.getRamAvailable()));
        dwhUser.setRomMemoryTotal(String.valueOf(UploadDeviceInfoUtil.getRomTotal()));
        dwhUser.setRomMemoryAvailable(String.valueOf(UploadDeviceInfoUtil.getRomAvailable()));
        dwhUser.setCpuModel(UploadDeviceInfoUtil.getCpuHardware());
        dwhUser.setCpuAbi(Arrays.toString(Build.SUPPORTED_ABIS));
        // The raw maximum frequency is divided by 1024 before it is written out as a float string,
        // for example 2048000 becomes 2000.0.
        float cpuMaxFrequency = FuDeviceUtils.getCpuMaxFreq() / 1024.0F;
        dwhUser.setCpuFreq(String.valueOf(cpuMaxFrequency));
        dwhUser.setCpuCores(String.valueOf(FuDeviceUtils.getCpuCoreCount()));
        // Lists the IDs of every account that has logged in before, as stored by the history
        // helper.
        dwhUser.setPreviousAccounts(HistoryLoginUserDaoHelper.getInstance().getAllIdString());
    }

    private void fillUserInfo(OldUser user, DwhUser dwhUser) {
        // With no user, the record keeps only the device fields that are filled next.
        if (user == null) {
            return;
        }

        dwhUser.setToken(user.getToken());
        dwhUser.setUid(user.getUid());
        dwhUser.setAge(user.getAge());
        dwhUser.setGender(user.getGender());
        dwhUser.setCountry(user.getCountry());
        dwhUser.setRegion(user.getRegion());
        dwhUser.setCity(user.getCity());
        dwhUser.setBannedType(user.getBannedType());
        // The creation timestamp is sent as a formatted time string, not the raw number.
        dwhUser.setCreateAt(TimeUtil.formatTime(user.getCreateTimeStamp()));
        dwhUser.setVip(user.getIsVip());
        dwhUser.setVcp(user.isVcp());
        dwhUser.setServerBanStatus(user.getBanStatus());
        dwhUser.setHasPaid(String.valueOf(user.getHasPaid()));
        dwhUser.setAgeVerified(user.getAgeVerified());
    }

    private void createUserSafely(@Nullable OldUser user) {
        // Always passes isLogin as true, even when user is null.
        DwhAnalyticHelp.getInstance().createDwhUser(user, true);
    }

    public void checkDwhEvent(boolean isDebug) {
        DwhConfig.checkDwhEvent(isDebug);
    }

    /**
     * The user fields are filled before the device fields, and the record goes to the warehouse
     * before the app-log utility is updated with the same user.
     */
    public void createDwhUser(OldUser user, boolean isLogin) {
        DwhUser dwhUser = new DwhUser();
        fillUserInfo(user, dwhUser);
        fillDeviceInfo(dwhUser);
        logger.debug("create dwh user:{}", dwhUser);
        DwhConfig.createDwhUser(dwhUser);
        RangersAppLogUtil.getInstance().updateUser(user, isLogin);
    }

    /**
     * Stops the warehouse thread and also clears the user data held by the app-log utility.
     */
    public void exit() {
        DwhConfig.exitDwhThread();
        RangersAppLogUtil.getInstance().resetUserData();
    }

    public void init(Application application) {
        DwhConfig.init(application);
    }

    /**
     * The same properties become warehouse common properties and app-log common headers.
     */
    public void setCommonProperties(HashMap<String, Object> properties) {
        DwhConfig.setCommonProperties(properties);
        RangersAppLogUtil.getInstance().updateCommonHeaders(properties);
    }

    public void setServerTime(long serverTimestamp) {
        DwhConfig.setServerTime(serverTimestamp);
    }

    public void startDwhThread() {
        DwhConfig.startDwhThread();
    }

    /**
     * Sends a warehouse user for each outcome of the lookup; an error or a required login sends a
     * record with device data only.
     */
    public void fetchCurrentUser() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser() {
            @Override
            public void onError() {
                createUserSafely(null);
            }

            @Override
            public void onFetched(OldUser user) {
                createUserSafely(user);
            }

            @Override
            public void onNeedLogin() {
                createUserSafely(null);
            }
        });
    }

    public void updateProperty(String token) {
        DwhConfig.updateProperty(token);
    }
}
