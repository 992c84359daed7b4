/*
 * Mutable holder for a user's account, location, app, device and membership details, filled
 * through setters and read through getters. Nearly every field is a plain value with no checks, so
 * an unset string stays null, a number 0 and a boolean false. The one derived value is
 * getBanStatus, which turns the int bannedType into a label using the DwhConstant.BannedType
 * codes.
 */
package com.common.datawarehouse.data;

import androidx.annotation.NonNull;

import com.common.datawarehouse.common.DwhConstant;

/**
 * equals and hashCode come from Object, so two instances with identical field values are still
 * unequal, and a HashMap treats them as different keys.
 */
public class DwhUser {

    private String token;
    /**
     * Primitive long, so an unset uid reads as 0 rather than null.
     */
    private long uid;

    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit age of 0.
     */
    private int age;
    private String gender;
    private String country;
    /**
     * These text location fields are independent of latitude and longitude; nothing keeps the two
     * in agreement.
     */
    private String region;
    private String city;
    /**
     * Free-form string; this class does no time zone parsing.
     */
    private String timeZone;
    /**
     * Primitive doubles default to 0.0, so an unset position reads as 0,0 rather than as missing.
     */
    private double latitude;
    private double longitude;
    /**
     * Kept apart from bannedType: getBanStatus never reads it, so setting only this field leaves
     * the label at "normal".
     */
    private int serverBanStatus;
    /**
     * Meant to hold a DwhConstant.BannedType code, but any int is accepted and an unknown one is
     * later labelled "normal".
     */
    private int bannedType;

    private String appVersion;
    private String os;
    private String osVersion;
    private String device;
    private String deviceLanguage;
    /**
     * deviceId, gaid, androidId and shumeiId are separate strings, and none is derived from
     * another here.
     */
    private String deviceId;
    private String gaid;
    private String androidId;
    private String shumeiId;
    private String sdkVersion;
    /**
     * A string, not a number, so no parsing or format check takes place here.
     */
    private String createAt;
    private String versionCode;
    private String tpSource;
    /**
     * Stored as a string rather than a boolean, so it holds whatever text the caller sets.
     */
    private String ageVerified;
    private String matchUserTag;
    /**
     * One string for all the common properties together; this class neither builds nor parses it.
     */
    private String commonProperties;

    //应用信息
    private String appsFlyerId;
    private String appId;
    private String appName;

    //设备信息
    private String netType;
    /**
     * Hardware figures such as core counts and memory sizes are strings, so their units and format
     * depend on whoever sets them.
     */
    private String cpuAbi;
    private String cpuModel;
    private String cpuFreq;
    private String cpuCores;
    private String ramMemoryTotal;
    private String ramMemoryAvailable;
    private String romMemoryTotal;
    private String romMemoryAvailable;
    private String deviceType;
    private String deviceBrand;     //设备品牌

    private String deviceManufacturer;  //设备制造商
    private String deviceRoot;
    private String systemVersion;


    /**
     * Both booleans default to false, and their accessors follow the bean pattern of isVip and
     * setVip.
     */
    private boolean isVip;
    private boolean isVcp;
    /**
     * Flags kept as strings rather than booleans, so null, empty or any other text passes through
     * unchanged.
     */
    private String hasGMS;
    private String hasPaid;
    private String pcGirlState;
    /**
     * A single string; any list structure inside it is left to the caller.
     */
    private String previousAccounts;

    public int getAge() {
        return age;
    }

    public String getAgeVerified() {
        return ageVerified;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppsFlyerId() {
        return appsFlyerId;
    }

    /**
     * Checks bannedType against the constants in turn: 1 gives "ban_ever", 2 gives "ban_temp", and
     * 0 or any other value, such as 3 or -1, falls through to "normal".
     */
    public String getBanStatus() {
        if (bannedType == DwhConstant.BannedType.PERMANENT_BAN) {
            return "ban_ever";
        }
        if (bannedType == DwhConstant.BannedType.TEMPORARY_BAN) {
            return "ban_temp";
        }
        return "normal";
    }

    /**
     * Raw code, for a caller that needs the number rather than the label from getBanStatus.
     */
    public int getBannedType() {
        return bannedType;
    }

    public String getCity() {
        return city;
    }

    public String getCommonProperties() {
        return commonProperties;
    }

    public String getCountry() {
        return country;
    }

    public String getCpuAbi() {
        return cpuAbi;
    }

    public String getCpuCores() {
        return cpuCores;
    }

    public String getCpuFreq() {
        return cpuFreq;
    }

    public String getCpuModel() {
        return cpuModel;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getDevice() {
        return device;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getDeviceRoot() {
        return deviceRoot;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getGaid() {
        return gaid;
    }

    public String getGender() {
        return gender;
    }

    public String getHasGMS() {
        return hasGMS;
    }

    public String getHasPaid() {
        return hasPaid;
    }

    /**
     * Returns 0.0 when never set.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMatchUserTag() {
        return matchUserTag;
    }

    public String getNetType() {
        return netType;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPcGirlState() {
        return pcGirlState;
    }

    public String getPreviousAccounts() {
        return previousAccounts;
    }

    public String getRamMemoryAvailable() {
        return ramMemoryAvailable;
    }

    public String getRamMemoryTotal() {
        return ramMemoryTotal;
    }

    public String getRegion() {
        return region;
    }

    public String getRomMemoryAvailable() {
        return romMemoryAvailable;
    }

    public String getRomMemoryTotal() {
        return romMemoryTotal;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * A plain accessor with no label mapping, unlike getBanStatus.
     */
    public int getServerBanStatus() {
        return serverBanStatus;
    }

    public String getShumeiId() {
        return shumeiId;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getToken() {
        return token;
    }

    public String getTpSource() {
        return tpSource;
    }

    public long getUid() {
        return uid;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public boolean isVcp() {
        return isVcp;
    }

    /**
     * Bean-style boolean getter; the class has no getVip.
     */
    public boolean isVip() {
        return isVip;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAgeVerified(String ageVerified) {
        this.ageVerified = ageVerified;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppsFlyerId(String appsFlyerId) {
        this.appsFlyerId = appsFlyerId;
    }

    /**
     * No range check: any int is stored, and only getBanStatus gives it meaning.
     */
    public void setBannedType(int bannedType) {
        this.bannedType = bannedType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommonProperties(String commonProperties) {
        this.commonProperties = commonProperties;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCpuAbi(String cpuAbi) {
        this.cpuAbi = cpuAbi;
    }

    public void setCpuCores(String cpuCores) {
        this.cpuCores = cpuCores;
    }

    public void setCpuFreq(String cpuFreq) {
        this.cpuFreq = cpuFreq;
    }

    public void setCpuModel(String cpuModel) {
        this.cpuModel = cpuModel;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceRoot(String deviceRoot) {
        this.deviceRoot = deviceRoot;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHasGMS(String hasGMS) {
        this.hasGMS = hasGMS;
    }

    public void setHasPaid(String hasPaid) {
        this.hasPaid = hasPaid;
    }

    /**
     * Any double is stored unchanged, including values outside the -90 to 90 range of a latitude.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMatchUserTag(String matchUserTag) {
        this.matchUserTag = matchUserTag;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPcGirlState(String pcGirlState) {
        this.pcGirlState = pcGirlState;
    }

    public void setPreviousAccounts(String previousAccounts) {
        this.previousAccounts = previousAccounts;
    }

    public void setRamMemoryAvailable(String ramMemoryAvailable) {
        this.ramMemoryAvailable = ramMemoryAvailable;
    }

    public void setRamMemoryTotal(String ramMemoryTotal) {
        this.ramMemoryTotal = ramMemoryTotal;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRomMemoryAvailable(String romMemoryAvailable) {
        this.romMemoryAvailable = romMemoryAvailable;
    }

    public void setRomMemoryTotal(String romMemoryTotal) {
        this.romMemoryTotal = romMemoryTotal;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Independent of setBannedType; calling one leaves the other field as it was.
     */
    public void setServerBanStatus(int serverBanStatus) {
        this.serverBanStatus = serverBanStatus;
    }

    public void setShumeiId(String shumeiId) {
        this.shumeiId = shumeiId;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTpSource(String tpSource) {
        this.tpSource = tpSource;
    }

    /**
     * Any long, zero and negative values included, is stored as given.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * The parameter drops the is prefix, but the method sets the isVcp field.
     */
    public void setVcp(boolean vcp) {
        isVcp = vcp;
    }

    /**
     * versionCode is a string kept separately from appVersion; setting one does not touch the
     * other.
     */
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints token, uid, the profile, location and version fields, and bannedType as its raw
        // int rather than the getBanStatus label. It leaves out serverBanStatus, the app
        // identifiers, netType, the hardware and device brand, type and root fields,
        // systemVersion, the membership flags and previousAccounts, so these never appear in the
        // output.
        return "DwhUser{" +
                "token='" + token + '\'' +
                ", uid=" + uid +
                ", age=" + age +
                ", gender='" + gender + '\'' +
                ", country='" + country + '\'' +
                ", region='" + region + '\'' +
                ", city='" + city + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", bannedType=" + bannedType +
                ", appVersion='" + appVersion + '\'' +
                ", os='" + os + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", device='" + device + '\'' +
                ", deviceLanguage='" + deviceLanguage + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", gaid='" + gaid + '\'' +
                ", androidId='" + androidId + '\'' +
                ", shumeiId='" + shumeiId + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", createAt='" + createAt + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", tpSource='" + tpSource + '\'' +
                ", ageVerified='" + ageVerified + '\'' +
                ", matchUserTag='" + matchUserTag + '\'' +
                ", commonProperties='" + commonProperties + '\'' +
                '}';
    }
}
