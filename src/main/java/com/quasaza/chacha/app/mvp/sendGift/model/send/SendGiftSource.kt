/*
 * Enumerates the origins from which a gift send can be started.
 */
package com.quasaza.chacha.app.mvp.sendGift.model.send

/**
 * 送禮來源
 */
enum class SendGiftSource {
    Common,
    NewCouponPop,
    AutoRequestCouponGift
}
