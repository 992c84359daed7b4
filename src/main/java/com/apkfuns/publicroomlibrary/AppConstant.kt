/*
 * Groups constants in nested objects; only EnterRoomSource holds values, each mapped to a
 * lowercase string.
 */
package com.apkfuns.publicroomlibrary

/**
 * Class contains application constants.
 */
public object AppConstant {

    public object IntentKey {
    }

    public object LiveChatMessageAdapterType {
    }

    public enum class EnterRoomSource(public val value: String) {
        RVC("rvc"),
        TRENDING("trending"),
        MESSAGE("message"),
        CONVO("convo"),
        PROFILE("profile")
    }

    public object AnalyticEvent {

    }

    public object CommandType {
    }
}
