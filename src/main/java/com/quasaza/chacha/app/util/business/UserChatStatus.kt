/*
 * Names seven chat states as plain enum constants, with no data or behaviour attached.
 */
package com.quasaza.chacha.app.util.business

enum class UserChatStatus {
    NEED_PAY,

    MULTILIKE_FRIENDS,

    MULTILIKE_OUTDATE,

    CONVERSATIONED,

    SUPER_CONV,

    TEXT_MATCH,

    SUPER_CONV_COIN
}
