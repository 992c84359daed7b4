/*
 * Turns an event name plus optional string key/value pairs into a DwhEvent and hands it to
 * DwhEventHelper for storage. Every trackEvent overload funnels into storeEvent. That method
 * stamps the event with the current time plus the configured local offset and serializes the
 * attributes and the current user to JSON. It also attaches the session id and assigns a loop id
 * taken from a static counter. The class is a lazily created singleton, built with double-checked
 * locking.
 */
package com.lanrario.datawarehouse;

import android.util.Log;

import com.common.datawarehouse.DwhConfig;
import com.common.datawarehouse.callback.BaseSetObjectCallback;
import com.common.datawarehouse.data.DwhEvent;
import com.common.datawarehouse.helper.DwhEventHelper;
import com.common.datawarehouse.util.DwhGsonConverter;
import com.common.datawarehouse.util.DwhTimeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据分析埋点 工具类 用于统计用户行为数据
 * */
public class DwhAnalyticUtil {
    /**
     * The field is volatile so that a thread passing the first null check never sees a partly
     * constructed instance.
     */
    private static volatile DwhAnalyticUtil mDwhHelper = null;
    /**
     * One counter shared by all calls and threads, read and advanced only under the class lock in
     * storeEvent. It starts at 1, so the first event gets loop id 1.
     */
    private static int loopId = 1;

    public static DwhAnalyticUtil getInstance() {
        if (mDwhHelper == null) {
            synchronized (DwhAnalyticUtil.class) {
                if (mDwhHelper == null) {
                    mDwhHelper = new DwhAnalyticUtil();
                }
            }
        }
        return mDwhHelper;
    }

    public void trackEvent(String newName) {
        storeEvent(newName,null);
    }

    public void trackEvent(String newName, String key, String value) {
        Map<String,String>attributes = new HashMap<>();
        attributes.put(key,value);
        storeEvent(newName,attributes);
    }

    /**
     * Keys go into a HashMap, so repeating a key keeps only the last value: ("a","1","a","2")
     * stores just a=2.
     */
    public void trackEvent(String newName, String key1, String value1, String key2, String value2) {
        Map<String,String>attributes = new HashMap<>();
        attributes.put(key1,value1);
        attributes.put(key2,value2);
        storeEvent(newName,attributes);
    }

    public void trackEvent(String newName, String key1, String value1, String key2, String value2, String key3, String value3) {
        Map<String,String>attributes = new HashMap<>();
        attributes.put(key1,value1);
        attributes.put(key2,value2);
        attributes.put(key3,value3);
        storeEvent(newName,attributes);
    }

    public void trackEvent(String newName, String key1, String value1, String key2, String value2, String key3, String value3, String key4, String value4) {
        Map<String,String>attributes = new HashMap<>();
        attributes.put(key1,value1);
        attributes.put(key2,value2);   attributes.put(key3,value3);
        attributes.put(key4,value4);
        storeEvent(newName,attributes);
    }

    public void trackEvent(String newName, Map<String, String> map) {
        storeEvent(newName,map);
    }

    public void trackEvent(String newName, Map<String, String> map, String firstKey, String firstValue) {
        // The caller's map is changed in place and keeps the added key afterwards. It must
        // therefore be mutable and non-null, or put throws.
        map.put(firstKey,firstValue);
        trackEvent(newName,map);
    }
    public void trackEvent(String newName, Map<String, String> map, String firstKey, String firstValue,
                           String secondKey, String secondValue) {
        map.put(firstKey,firstValue);
        map.put(secondKey,secondValue);
        trackEvent(newName,map);
    }


    private void storeEvent(String newName,Map<String,String>attributes) {
        DwhEvent event = new DwhEvent();
        // The timestamp is device time shifted by DwhConfig's local offset, and the log line
        // prints this same shifted value.
        event.setAt(DwhTimeUtil.getCurrentTimeMillis() + DwhConfig.getLocalOffset());
        Log.d("DWH", "storeEvent at:"+DwhTimeUtil.formatMillis(event.getAt())+",name:"+newName);
        event.setEventName(newName);
        // The single-argument trackEvent passes null here, so such events carry no attributes
        // field at all rather than an empty JSON object.
        if (attributes != null) {
            event.setAttributes(DwhGsonConverter.toJson(attributes));
        }
        if (DwhConfig.getCurrentDwhUser() != null) {
            event.setCommonProperty(DwhGsonConverter.toJson(DwhConfig.getCurrentDwhUser()));
        }

        event.setSessionId(DwhConfig.getSessionId());
        // Reading and incrementing under one lock keeps two threads from taking the same counter
        // value. Taking it modulo 500 makes ids cycle: the 499th event gets 499, the 500th gets 0
        // and the 501st gets 1.
        synchronized (DwhAnalyticUtil.class) {
            event.setLoopId(loopId % 500);
            loopId++;
        }
        // storeEvent returns nothing, so callers of trackEvent never learn whether storing
        // succeeded.
        DwhEventHelper.getInstance().setEvent(event, new BaseSetObjectCallback.SimpleCallback<>());
    }

}
