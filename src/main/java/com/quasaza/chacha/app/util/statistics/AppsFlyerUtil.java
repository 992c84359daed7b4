/*
 * Connects the app to the AppsFlyer SDK and records its events. init subscribes a deep-link
 * listener, passes a conversion listener into the SDK's init, and then starts the SDK. Both
 * listeners save attribution strings in SharedPrefUtils under fixed keys, and they share some of
 * those keys, so the later callback overwrites the earlier one. The trackEvent methods send events
 * to AppsFlyer and keep a copy in the local log database.
 */
package com.quasaza.chacha.app.util.statistics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.util.DBLogDataUtils;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppsFlyerUtil  implements StatisticUtils.AnalyticsBehavior {
    private static final Logger logger = LoggerFactory.getLogger(AppsFlyerUtil.class);
    private static AppsFlyerUtil instance;

    public static AppsFlyerUtil getInstance() {
        if (instance == null) {
            instance = new AppsFlyerUtil();
        }
        return instance;
    }

    /**
     * Returns an empty string when there is no application context, and otherwise whatever the SDK
     * reports.
     */
    public String getAppsFlyerUid() {
        String appsFlyerUid = "";
        Context context = CCApplication.getInstance().getApplicationContext();
        if (context != null) {
            appsFlyerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
        }
        return appsFlyerUid;
    }

    public void init(CCApplication application) {
        AppsFlyerLib.getInstance().subscribeForDeepLink(new DeepLinkListener(){
            @Override
            public void onDeepLinking(@NonNull DeepLinkResult deepLinkResult) {
                try {
                    logger.error("onDeepLinking:deepLinkResult = {}", deepLinkResult);
                    // Only a deep link with status FOUND is used. The value, media source and
                    // campaign are each saved only when non-empty, so an empty field keeps the
                    // value stored earlier.
                    if (deepLinkResult.getDeepLink() != null &&
                            deepLinkResult.getStatus() == DeepLinkResult.Status.FOUND) {
                        String deeplink = deepLinkResult.getDeepLink().getDeepLinkValue();
                        if (!TextUtils.isEmpty(deeplink)) {
                            SharedPrefUtils.getInstance().putString("LAUNCH_DEEP_LINK", deeplink);
                        }

                        String pa_source = deepLinkResult.getDeepLink().getMediaSource();
                        if (!TextUtils.isEmpty(pa_source)) {
                            SharedPrefUtils.getInstance().putString("DEEP_LINK_PA_SOURCE", pa_source);
                        }

                        String campaign = deepLinkResult.getDeepLink().getCampaign();
                        if (!TextUtils.isEmpty(campaign)) {
                            SharedPrefUtils.getInstance().putString("DEEP_LINK_CAMPAIGN", campaign);
                        }
                    }
                } catch (Exception e) {
                    // Any error is logged and also recorded in Crashlytics, so it does not escape
                    // the callback.
                    logger.error("onDeepLinking error", e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            }
        });
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                logger.error("onConversionDataSuccess:{}", conversionData);
                try {
                    // Values are cast from Object. A missing flag fails when it is unboxed, and a
                    // wrong type fails the cast; both are caught below, and then nothing is
                    // stored.
                    Boolean isFirstLaunch = (Boolean) conversionData.get("is_first_launch");
                    // Only conversion data from the first launch is stored, so later launches
                    // leave the saved values alone.
                    if (isFirstLaunch) {
                        String pa_source = (String) conversionData.get("media_source");
                        if (!TextUtils.isEmpty(pa_source)) {
                            // The deep-link callback writes this same key, so whichever callback
                            // runs last sets it. The link value itself goes to DEEP_LINK_SOURCE
                            // here, but to LAUNCH_DEEP_LINK there.
                            SharedPrefUtils.getInstance().putString("DEEP_LINK_PA_SOURCE", pa_source);
                        }

                        String deeplink = (String) conversionData.get("Custom_param");
                        if (!TextUtils.isEmpty(deeplink)) {
                            SharedPrefUtils.getInstance().putString("DEEP_LINK_SOURCE", deeplink);
                        }

                        String campaign = (String) conversionData.get("campaign");
                        if (!TextUtils.isEmpty(campaign)) {
                            SharedPrefUtils.getInstance().putString("DEEP_LINK_CAMPAIGN", campaign);
                        }
                    }
                } catch (Exception e) {
                    logger.error("onConversionDataSuccess error", e);
                }

            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                logger.debug("onConversionDataFail:{}", errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                logger.error("onAppOpenAttribution:{}", attributionData);
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                logger.error("onAttributionFailure:{}", errorMessage);
            }
        };
        // The conversion listener is attached at init, and start then begins the SDK session.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, application);
        AppsFlyerLib.getInstance().start(application);
    }

    @Override
    public void track(String eventName, Map eventParams) {
        AnalyticsBehaviorUtil.track(this, eventName, eventParams);
    }

    @Override
    public void trackEvent(String eventName) {
        // Sends an empty value map, so the log entry records it as value={}.
        Map<String, Object> values = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().logEvent(CCApplication.getInstance(), eventName, values);
        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTime(), "AppsFlyer Event: "+eventName,
                "value="+values.toString(), 1));

    }

    @Override
    public void track(boolean flag, String eventName, Map eventParams) {
        AnalyticsBehaviorUtil.trackWithFlag(this, flag, eventName, eventParams);
    }

    @Override
    public void trackEvent(String eventName, Map<String, String> params) {
        Map<String, Object> values = new HashMap<String, Object>();
        // Copies the entries into an Object-valued map for the SDK call. A null params map throws
        // at this point.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            values.put(entry.getKey(), entry.getValue());
        }
        AppsFlyerLib.getInstance().logEvent(CCApplication.getInstance(), eventName, values);
        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTime(), "AppsFlyer Event: "+eventName,
                "value="+values.toString(), 1));

    }

}
