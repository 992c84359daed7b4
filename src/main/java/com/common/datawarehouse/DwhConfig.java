/*
 * Holds process-wide static state for a data-warehouse event uploader and regularly sends stored
 * events to a remote endpoint. init has to run first because createDwhUser writes the token
 * through DwhSharedPrefUtils. setServerTime records how far server time is from the local wall
 * clock and the monotonic clock. startDwhThread runs checkDwhEvent every 5000 ms; it reads stored
 * events through DwhEventHelper and, once they are old enough, numerous enough or forced, passes
 * them to trackDwhEvent in chunks of at most 20. trackDwhEvent turns each event into a request
 * item with a corrected timestamp, enqueues the upload and then deletes those events.
 */
package com.common.datawarehouse;

import android.app.Application;
import android.util.Log;

import com.common.datawarehouse.callback.BaseGetObjectCallback;
import com.common.datawarehouse.callback.BaseSetObjectCallback;
import com.common.datawarehouse.data.DwhEvent;
import com.common.datawarehouse.data.DwhUser;
import com.common.datawarehouse.data.request.TrackDwhEventRequest;
import com.common.datawarehouse.helper.DwhEventHelper;
import com.common.datawarehouse.util.DwhApiClient;
import com.common.datawarehouse.util.DwhDeviceUtil;
import com.common.datawarehouse.util.DwhGsonConverter;
import com.common.datawarehouse.util.DwhSharedPrefUtils;
import com.common.datawarehouse.util.DwhTimeUtil;
import com.common.datawarehouse.util.EventParamUtil;
import com.common.datawarehouse.util.PauseAndResumeableTimer;
import com.google.gson.JsonObject;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DwhConfig {

    private static Application mContext;
    /**
     * Server time minus DwhTimeUtil.getNanoTimeMillis() as of the last setServerTime. Adding it to
     * an event's at value gives server time. It stays 0 until setServerTime runs.
     */
    private static long nanoOffset = 0;
    /**
     * Server time minus wall-clock millis. Adding it to the current wall time gives an estimate of
     * server "now".
     */
    private static long localOffset = 0;
    /**
     * Created by startDwhThread and replaced on each call; cancelled by exitDwhThread.
     */
    private static PauseAndResumeableTimer mAutoCheckEventTimer;
    /**
     * Extra properties merged into the user JSON by getDwhUserString. Null or empty means none are
     * merged.
     */
    private static HashMap<String, Object> sCommonProperties;
    /**
     * Volatile, so a user set by createDwhUser is visible to threads that read it later.
     */
    private static volatile DwhUser mCurrentDwhUser;

    public static String getSessionId() {
        return sessionId;
    }

    private static String sessionId;
    private static boolean hasSetServerTime = false;

    /**
     * Must run before createDwhUser, which reads DwhSharedPrefUtils.getInstance().
     */
    public static void init(Application context) {
        mContext = context;
        DwhSharedPrefUtils.setup(context);
    }

    /**
     * Only error events built here read this id; stored events carry their own session id.
     */
    public static void updateProperty(String sessionId){
        DwhConfig.sessionId = sessionId;
    }

    public static void setCommonProperties(HashMap<String, Object> commonProperties) {
        sCommonProperties = commonProperties;
    }

    /**
     * Setting uid to 0 means user strings built after exit yield no userId, because trackDwhEvent
     * sets userId only when uid > 0.
     */
    public static void exitDwhThread() {
        DwhEventHelper.getInstance().exit();
        if (mAutoCheckEventTimer != null) mAutoCheckEventTimer.cancel();
        if (mCurrentDwhUser != null) {
            mCurrentDwhUser.setUid(0L);
        }
    }


    /**
     * Example: given 1,000,000 while the wall clock reads 999,000, localOffset becomes 1,000.
     * nanoOffset is found the same way against the monotonic clock.
     */
    public static void setServerTime(long nanoTime) {
        localOffset = nanoTime - DwhTimeUtil.getCurrentTimeMillis();
        nanoOffset = nanoTime - DwhTimeUtil.getNanoTimeMillis();
        hasSetServerTime = true;
    }


    public static DwhUser getCurrentDwhUser() {
        return mCurrentDwhUser;
    }

    /**
     * The caller's object is kept by reference, so later changes to it, such as exitDwhThread
     * zeroing the uid, affect the current user.
     */
    public static void createDwhUser(DwhUser dwhUser) {
        DwhSharedPrefUtils.getInstance().putString("CURRENT_DWH_AUTHORIZATION", dwhUser.getToken());
        dwhUser.setSdkVersion(DwhDeviceUtil.getMainVersion());
        mCurrentDwhUser = dwhUser;
    }


    public static long getNanoOffset() {
        return nanoOffset;
    }

    public static long getLocalOffset() {
        return localOffset;
    }

    /**
     * An empty list returns at once, so no empty request is sent and nothing is deleted.
     */
    private static void trackDwhEvent(List<DwhEvent> eventList) {
        if (eventList.isEmpty())
            return;
        TrackDwhEventRequest trackDwhEventRequest = new TrackDwhEventRequest();
        List<TrackDwhEventRequest.DwhEventItem> dwhEventItemList = new ArrayList<>();

        for (DwhEvent event : eventList) {
            TrackDwhEventRequest.DwhEventItem dwhEventItem = new TrackDwhEventRequest.DwhEventItem();
            // Each event stores the user JSON from when it was recorded. If that parses to null,
            // the item gets no user properties and no userId.
            DwhUser dwhUser = DwhGsonConverter.fromJson(event.getCommonProperty(), DwhUser.class);
            if (dwhUser != null) {
                dwhEventItem.setUserProperties(EventParamUtil.getUserPropertiesFromUser(dwhUser));
                if (dwhUser.getUid() > 0) {
                    dwhEventItem.setUserId(String.valueOf(dwhUser.getUid()));
                }
            }
            // A nonzero stored offset that differs from the current one wins, so events recorded
            // under an earlier sync keep that sync's offset. Example: stored 500 and current 800
            // gives 500; stored 0 gives 800.
            long nano = DwhConfig.getNanoOffset();
            if (event.getStoreTimeOffset() != nano && event.getStoreTimeOffset() != 0) {
                nano = event.getStoreTimeOffset();
            }
            long ts = event.getAt() + nano;
            long local = event.getLocalAt();
            long now = DwhTimeUtil.getCurrentTimeMillis() + DwhConfig.getLocalOffset();
            // A corrected time in the future combined with a local time in the past falls back to
            // local. Example: ts 2000, now 1500 and local 1400 give ts = 1400.
            if (ts > now && local < now) {
                ts = local;
            }
            // 事件时间
            dwhEventItem.setAt(ts);
            // 事件名称
            dwhEventItem.setEventName(event.getEventName());
            // 上传时间
            dwhEventItem.setUploadTime(now);
            // 项目ID
            dwhEventItem.setAppId(String.valueOf(DwhDeviceUtil.getProjectId()));
            // 日志来源，如client
            dwhEventItem.setLogSource("client");
            // 数据版本
            dwhEventItem.setDataVersion("1.0");
            // 会话ID
            dwhEventItem.setSessionId(event.getSessionId());
            // 永远唯一关联
            dwhEventItem.setLoopId(event.getLoopId());

            String attributes = event.getAttributes();
            Map attrMap = null;
            // On a parse failure, a DWH_JSON_SYNTAX event holding the raw string is stored for a
            // later check, and this item still goes out with an empty attribute map.
            try {
                attrMap = DwhGsonConverter.fromJsonWithException(attributes, Map.class);
            } catch (Exception e) {
                DwhEvent errorEvent = new DwhEvent();
                // at uses the raw monotonic clock, and storeTimeOffset is the current nanoOffset,
                // so upload adds the offset exactly as it does for normal events.
                errorEvent.setAt(DwhTimeUtil.getNanoTimeMillis());
                errorEvent.setLocalAt(DwhTimeUtil.getCurrentTimeMillis() + DwhConfig.getLocalOffset());
                errorEvent.setEventName("DWH_JSON_SYNTAX");
                Map map = new HashMap<String, Object>();
                map.put("json", attributes);
                errorEvent.setAttributes(DwhGsonConverter.toJson(map));
                if (getCurrentDwhUser() != null) {
                    errorEvent.setCommonProperty(DwhConfig.getDwhUserString());
                }
                errorEvent.setSessionId(DwhConfig.getSessionId());
                errorEvent.setStoreTimeOffset(DwhConfig.getNanoOffset());
                DwhEventHelper.getInstance().setEvent(errorEvent, new BaseSetObjectCallback.SimpleCallback<>());
            }

            // Also covers a parse that returns null without throwing.
            if (attrMap == null) {
                attrMap = new HashMap();
            }
            // Every item carries the device wall time as a string, even when ts was replaced.
            attrMap.put("local_event_ts", String.valueOf(local));
            dwhEventItem.setAttributes(attrMap);

            dwhEventItemList.add(dwhEventItem);
        }

        trackDwhEventRequest.setEvents(dwhEventItemList);
        // Deletion is requested right after enqueueing and does not depend on how the upload ends.
        DwhApiClient.getEndpoint().trackEvent(trackDwhEventRequest).enqueue(new DwhApiClient.IgnoreResponseCallback<>());
        DwhEventHelper.getInstance().deleteDwhEvents(eventList, new BaseSetObjectCallback.SimpleCallback<>());

    }

    /**
     * Cancelling the previous timer first keeps repeated calls from running several periodic
     * checks.
     */
    public static void startDwhThread() {
        if (mAutoCheckEventTimer != null) {
            mAutoCheckEventTimer.cancel();
        }
        mAutoCheckEventTimer = new PauseAndResumeableTimer(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                checkDwhEvent(false);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 0L, 5000L);
        mAutoCheckEventTimer.schedule();
    }

    /**
     * With force true, any stored events are sent whatever their age or count. Fetch errors are
     * ignored.
     */
    public static void checkDwhEvent(boolean force) {
        DwhEventHelper.getInstance().getEventList(new BaseGetObjectCallback<List<DwhEvent>>() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFetched(List<DwhEvent> eventList) {
                if (eventList.isEmpty()) return;
                // Only the first event's age is checked. Example: 9 fresh events with force false
                // are left until a later tick.
                if (DwhTimeUtil.isMoreThirtySecond(eventList.get(0).getLocalAt() - getLocalOffset())
                        || (DwhTimeUtil.isMoreThirtyNanoSeco(eventList.get(0).getAt()))
                        || eventList.size() >= 10
                        || force
                ) {
                    // Example: 45 events give groupCount 2 and remainCount 5, so the chunks are
                    // indexes 0–19, 20–39 and 40–44. Exactly 20 events go out in a single call.
                    int everyWriteCount = 20;
                    int totalItem = eventList.size();
                    if (totalItem <= everyWriteCount) {
                        trackDwhEvent(eventList);
                    } else {
                        int groupCount = totalItem / everyWriteCount;
                        int remainCount = totalItem % everyWriteCount;

                        for (int i = 0; i < groupCount; i++) {
                            List<DwhEvent> tempList = new ArrayList<>();
                            for (int j = 0; j < everyWriteCount; j++) {
                                tempList.add(eventList.get(i * everyWriteCount + j));
                            }
                            trackDwhEvent(tempList);
                        }
                        if (remainCount > 0) {
                            List<DwhEvent> tempList = new ArrayList<>();
                            for (int i = 0; i < remainCount; i++) {
                                tempList.add(eventList.get(groupCount * everyWriteCount + i));
                            }
                            trackDwhEvent(tempList);
                        }

                    }

                }
            }
        });
    }

    /**
     * A current user must exist, since every path calls methods on it. As a side effect, its
     * commonProperties field is overwritten.
     */
    public static String getDwhUserString() {
        if (sCommonProperties == null || sCommonProperties.isEmpty()) {
            getCurrentDwhUser().setCommonProperties("");
            return DwhGsonConverter.toJson(getCurrentDwhUser());
        } else {
            try {
                // The map is stored as a JSON string and also added entry by entry at the top
                // level. JsonObject.add replaces any user field that has the same name.
                String value = DwhGsonConverter.toJson(sCommonProperties);
                getCurrentDwhUser().setCommonProperties(value);
                JsonObject jsonObject = DwhGsonConverter.getAsJsonObject(getCurrentDwhUser());
                for (Map.Entry<String, Object> prop : sCommonProperties.entrySet()) {
                    jsonObject.add(prop.getKey(), DwhGsonConverter.toJsonTree(prop.getValue()));
                }
                return DwhGsonConverter.toJson(jsonObject);
            } catch (Exception e) {
                Log.e("DwhConfig", "set common properties error",e);
                // The fallback serializes the user as it is, which may already include the
                // commonProperties string set above.
                return DwhGsonConverter.toJson(getCurrentDwhUser());
            }

        }
    }

    /**
     * Returns the Application given to init, or null before init.
     */
    public static Application getApplication() {
        return mContext;
    }
}
