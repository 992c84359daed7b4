/*
 * Keeps per-user daily counts of match requests and skips in shared preferences and checks them
 * against server limits. Each count restarts when its stored time is not today. The record methods
 * add one and stamp the current time. The check methods read the count and write back a reset
 * count. It also decides whether the auto-accept guide shows and sends auto-accept changes to the
 * server.
 */
package com.quasaza.chacha.app.helper

import com.quasaza.chacha.app.callback.BaseSetObjectCallback
import com.quasaza.chacha.app.data.AppConfigInformation
import com.quasaza.chacha.app.data.request.SetAutoAcceptRequest
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.data.response.SetAutoAcceptResponse
import com.quasaza.chacha.app.event.AutoAcceptChangeEvent
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.HttpRequestUtil
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.TimeUtil
import org.greenrobot.eventbus.EventBus
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AutoAcceptConditionHelper {

    /** The object itself, under the name some Java callers use. */
    @JvmField
    val instance: AutoAcceptConditionHelper = this
    
    /**
     * Set through setSkipCountLimit from the app info. The value 0 makes canSkipMatch return
     * false.
     */
    private var skipCountLimit:Int = 0
    
    private var requestCountLimit:Int = 0

    private val logger: Logger = LoggerFactory.getLogger(
            AutoAcceptConditionHelper::class.java
    )
    
    /**
     * Returns true only when today's count has reached the limit. Example: with limit 3 and a
     * request earlier today, a count of 3 returns true and a count of 2 returns false. If the last
     * request was yesterday with a count of 5, the count is reset to 0, stored, and false is
     * returned.
     */
    fun canSendMatchRequest():Boolean{
        if (requestCountLimit == 0) { //not limit
            return false
        }
        val lastRequestTime =
                SharedPrefUtils.getInstance().getLongForUser("LAST_MATCH_REQUEST_TIME")
        // The request count is stored as a Long and the skip count as an Int. Each key must be
        // read and written with the same type.
        var todayRequestCount =
                SharedPrefUtils.getInstance().getLongForUser("TODAY_MATCH_REQUEST_COUNT")
        
        if(TimeUtil.isNotToday(lastRequestTime)){
           todayRequestCount = 0
        }
        
        // The reset count is written back, so a count from an earlier day is cleared before the
        // next recordMatchRequest.
        SharedPrefUtils.getInstance().putLongForUser("TODAY_MATCH_REQUEST_COUNT",todayRequestCount)
        
        logger.debug("enableRequestCondition api:{}, local:{}", requestCountLimit, todayRequestCount)
        
        if (todayRequestCount >= requestCountLimit){
            return true
        }
        
        return false
    }
    
    /**
     * Works like canSendMatchRequest, using the skip keys and skipCountLimit. Example: with limit
     * 2 and two skips today, it returns true.
     */
    fun canSkipMatch():Boolean{
        if (skipCountLimit == 0) { //not limit
            return false
        }

        val lastSkipTime = SharedPrefUtils.getInstance().getLongForUser(
                "LAST_MATCH_USER_SKIPPED_TIME"
        )
        var todaySkipCount = SharedPrefUtils.getInstance().getIntForUser(
                "TODAY_MATCH_USER_SKIPPED_COUNT"
        )

        if (TimeUtil.isNotToday(lastSkipTime)) {
            todaySkipCount = 0
        }

        SharedPrefUtils.getInstance()
                .putIntForUser("TODAY_MATCH_USER_SKIPPED_COUNT",todaySkipCount)
        
        logger.debug("enableSkipCondition api:{}, local:{}", skipCountLimit, todaySkipCount)
        
        if(todaySkipCount >= skipCountLimit){
            return true
        }
        return false
    }

    fun setSkipCountLimit(skipCountLimit: Int) {
        AutoAcceptConditionHelper.skipCountLimit = skipCountLimit
    }

    fun setRequestCountLimit(requestCountLimit: Int) {
        AutoAcceptConditionHelper.requestCountLimit = requestCountLimit
    }
    
    /**
     * On the first call of a new day, this sets the flag to true and returns true. Later calls
     * that day return the stored flag. This method only reads the time key and never writes it.
     */
    fun shouldShowAutoAcceptGuide():Boolean{
        val lastShowTime = SharedPrefUtils.getInstance().getLongForUser(
                "LAST_SHOW_AUTO_ACCEPT_GUIDE_TIME"
        )
        val shouldShow: Boolean?

        if (TimeUtil.isNotToday(lastShowTime)) {
            SharedPrefUtils.getInstance()
                    .putBooleanForUser("ENABLE_SHOW_AUTO_ACCEPT_GUIDE_TIME",true)
            shouldShow = true
        } else {
            shouldShow = SharedPrefUtils.getInstance().getBooleanForUser(
                    "ENABLE_SHOW_AUTO_ACCEPT_GUIDE_TIME"
            )
        }
        
        logger.debug("todayNeedShow api:{}, local:{}", lastShowTime, shouldShow)

        // Both branches assign a value, so this never throws.
        return shouldShow!!
    }

    /** Same as updateAutoAccept: turns auto accept on or off on the server. */
    fun checkAutoAccept(autoAccept: Boolean, configInformation: AppConfigInformation?, callback: BaseSetObjectCallback<AppConfigInformation>?) =
        updateAutoAccept(autoAccept, configInformation, callback)

    /**
     * On a valid response, the server's isAutoAccept and isShowAutoAccept are copied onto the
     * given configInformation, which must then be non-null. It is then saved through
     * AppInformationHelper.
     */
    fun updateAutoAccept(autoAccept: Boolean,configInformation: AppConfigInformation?, callback: BaseSetObjectCallback<AppConfigInformation>?){
        val request = SetAutoAcceptRequest()
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken())
        request.setAutoAccept(autoAccept)
        val call: Call<HttpResponse<SetAutoAcceptResponse>> = ApiEndpointClient.getApiService().setAutoAccept(request)
        
        call.enqueue(object : Callback<HttpResponse<SetAutoAcceptResponse>> {
            override fun onResponse(
                    call: Call<HttpResponse<SetAutoAcceptResponse>>,
                    response: Response<HttpResponse<SetAutoAcceptResponse>>
            ) {
                if (HttpRequestUtil.isResponseValid(response)) {
                    val apiInfo = response.body()!!.data
                    configInformation!!.isAutoAccept = apiInfo.isAutoAccept
                    configInformation.isShowAutoAccept = apiInfo.isShowAutoAccept
                    AppInformationHelper.getInstance().setAppConfigInformation(configInformation, object:
                            BaseSetObjectCallback<AppConfigInformation> {
                        override fun onFinished(informationcurrentInform: AppConfigInformation?) {
                            // The change event is posted only after the save succeeds. The caller
                            // then receives the same object it passed in.
                            EventBus.getDefault().post(
                                AutoAcceptChangeEvent()
                            )
                            callback?.onFinished(configInformation)
                        }

                        // Each failure reaches the caller as a fixed message: "set failed" here,
                        // "api no data" for an invalid response and "api failed" for a network
                        // failure.
                        override fun onError(reason: String?) {
                            callback?.onError("set failed")
                        }
                    })
                } else {
                    callback?.onError("api no data")
                }
            }

            override fun onFailure(call: Call<HttpResponse<SetAutoAcceptResponse>>, t: Throwable) {
                callback?.onError("api failed")
            }
            
        })
        
    }

    /**
     * Example: with a request earlier today and a count of 2, the count becomes 3. If the last
     * request was on an earlier day, it becomes 1. The time is then stamped to now, which starts
     * the day for canSendMatchRequest.
     */
    fun recordMatchRequest(){
        val lastRequestTime =
            SharedPrefUtils.getInstance().getLongForUser("LAST_MATCH_REQUEST_TIME")
        var todayRequestCount =
            SharedPrefUtils.getInstance().getLongForUser("TODAY_MATCH_REQUEST_COUNT")


        if(!TimeUtil.isNotToday(lastRequestTime)){
            todayRequestCount++
        } else {
            todayRequestCount = 1
        }

        SharedPrefUtils.getInstance().putLongForUser("TODAY_MATCH_REQUEST_COUNT",todayRequestCount)
        SharedPrefUtils.getInstance()
                .putLongForUser("LAST_MATCH_REQUEST_TIME", TimeUtil.getCurrentTime())
    }

    /**
     * Counts skips the same way as recordMatchRequest counts requests, but stores the count as an
     * Int.
     */
    fun recordMatchSkip(){
        val lastSkipTime =
            SharedPrefUtils.getInstance().getLongForUser("LAST_MATCH_USER_SKIPPED_TIME")
        var todaySkipCount =
            SharedPrefUtils.getInstance().getIntForUser("TODAY_MATCH_USER_SKIPPED_COUNT")

        if(!TimeUtil.isNotToday(lastSkipTime)){
            todaySkipCount++
        }else {
            todaySkipCount = 1
        }

        SharedPrefUtils.getInstance()
            .putIntForUser("TODAY_MATCH_USER_SKIPPED_COUNT", todaySkipCount)
        SharedPrefUtils.getInstance()
            .putLongForUser("LAST_MATCH_USER_SKIPPED_TIME", TimeUtil.getCurrentTime())

    }

}
