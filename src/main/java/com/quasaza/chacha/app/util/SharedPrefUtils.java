/*
 * Wraps one private SharedPreferences file named after the package in a lazily created singleton.
 * Getters use fixed defaults (false, 0, 0L, "") unless a WithDefault form is called. Setters write
 * asynchronously with apply, except putStringCommit, which writes synchronously and returns
 * whether the write succeeded. There are three key schemes: plain keys, "ForUser" keys with
 * CurrentUserHelper's current uid appended, and "ByLongKey" keys with an id and '@' in front. Most
 * remaining methods are aliases for these.
 */
package com.quasaza.chacha.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.apkfuns.commomlibrary.SharedPrefUtilsImpl;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.helper.CurrentUserHelper;

/**
 * 偏好设置存储类
 */
public class SharedPrefUtils implements SharedPrefUtilsImpl {
    private SharedPreferences preferences;
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile SharedPrefUtils instance;

    private SharedPrefUtils(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    private String buildKey(long fbID, String key){
        // Example: 42 and "tip" give "42@tip". String.valueOf keeps this string joining; 42 + '@'
        // alone would add numbers and give 106.
        return fbID + String.valueOf('@') + key;
    }

    public static SharedPrefUtils getInstance() {
        if (instance == null) {
            synchronized (SharedPrefUtils.class) {
                if (instance == null) {
                    // Whichever of the two getters runs first fixes the context; later contexts
                    // are ignored.
                    instance = new SharedPrefUtils(CCApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * The context is only used when no instance exists yet.
     */
    public static synchronized SharedPrefUtils getInstanceWithContext(Context context) {
        if (instance == null) {
            synchronized (SharedPrefUtils.class) {
                if (instance == null) {
                    instance = new SharedPrefUtils(context);
                }
            }
        }
        return instance;
    }

    public Boolean getBoolean(String key){
        return preferences.getBoolean(key, false);
    }

    public Boolean getBoolean(String key, boolean defaultValue){
        return getBooleanWithDefault(key, defaultValue);
    }

    public Boolean getBooleanWithDefault(String key, boolean defaultValue){
        return preferences.getBoolean(key, defaultValue);
    }

    public Boolean getBooleanForUser(String key){
        // The uid is appended with no separator: key "tip" for uid 123 reads "tip123".
        return preferences.getBoolean(key + CurrentUserHelper.getInstance().getCurrentUid(), false);
    }

    public Boolean getBooleanForUserWithDefault(String key, boolean defaultValue){
        return preferences.getBoolean(key + CurrentUserHelper.getInstance().getCurrentUid(), defaultValue);
    }

    public float getFloat(String key){
        return preferences.getFloat(key, 0);
    }

    public int getInt(String key){
        return preferences.getInt(key, 0);
    }

    public int getIntWithDefault(String key, int defaultValue){
        return preferences.getInt(key, defaultValue);
    }

    public int getIntForUser(String key){
        return preferences.getInt(key + CurrentUserHelper.getInstance().getCurrentUid(), 0);
    }

    public long getLong(String key){
        return preferences.getLong(key, 0);
    }

    public long getLongForUser(String key){
        // The uid is read on every call, so switching users changes which key is read.
        long currentUid = CurrentUserHelper.getInstance().getCurrentUid();
        return preferences.getLong(key + currentUid, 0);
    }

    public String getString(String key){
        return preferences.getString(key, "");
    }

    public String getString(String key, String defaultValue){
        return getStringWithDefault(key, defaultValue);
    }

    public String getStringWithDefault(String key, String defaultValue){
        return preferences.getString(key, defaultValue);
    }

    public Boolean getBooleanByLongKey(long fbID, String key){
        return getBooleanWithDefault(buildKey(fbID, key), false);
    }

    public void putBoolean(String key,boolean value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putBooleanForUser(String key,boolean value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key + CurrentUserHelper.getInstance().getCurrentUid(), value);
        editor.apply();
    }

    public void putInt(String key,int value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putIntForUser(String key,int value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key + CurrentUserHelper.getInstance().getCurrentUid(), value);
        editor.apply();
    }

    public void putLong(String key,long value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putLongForUser(String key,long value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key + CurrentUserHelper.getInstance().getCurrentUid(), value);
        editor.apply();
    }

    public void putString(String key,String value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public boolean putStringCommit(String key,String value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // Blocks until written and returns false if the write fails, unlike the apply-based
        // setters.
        return editor.commit();
    }

    public void putBooleanByLongKey(long fbID, String key, boolean value){
        putBoolean(buildKey(fbID, key), value);
    }

    public void remove(String key){
        SharedPreferences.Editor editor = preferences.edit();
        // Removes only the exact key; ForUser and ByLongKey entries need their full built key.
        editor.remove(key);
        editor.apply();
    }

    public boolean getBooleanValue(String key) {
        return getBoolean(key);
    }

    public boolean getBooleanFlag(String key) {
        return getBoolean(key);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return getIntWithDefault(key, defaultValue);
    }

    /**
     * The stored int; 0 when the key was never stored.
     */
    public Integer getInteger(String key) {
        // Never null: a missing key is boxed as 0.
        return getInt(key);
    }

    /**
     * A null value removes the key.
     */
    public void putInteger(String key, Integer value) {
        if (value == null) {
            remove(key);
        } else {
            putInt(key, value);
        }
    }

    public void setInt(String key, int value) {
        putInt(key, value);
    }

    public void setLong(String key, long value) {
        putLong(key, value);
    }

    public void setString(String key, String value) {
        putString(key, value);
    }

    public void put(String key, long value) {
        // Stored as a long, so reading this key back with getInt throws ClassCastException.
        putLong(key, value);
    }
}
