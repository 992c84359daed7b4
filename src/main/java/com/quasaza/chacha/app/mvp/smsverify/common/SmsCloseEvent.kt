/*
 * Wraps a result flag in an event posted on the default EventBus to close SMS verification
 * screens.
 */
package com.quasaza.chacha.app.mvp.smsverify.common

import org.greenrobot.eventbus.EventBus

/**
 * 关闭Sms Verify 相关页面事件
 */
data class SmsCloseEvent(val result: Boolean = false){
    companion object{
        fun post(result: Boolean){
            EventBus.getDefault().post(SmsCloseEvent(result))
        }
    }
}
