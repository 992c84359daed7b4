/*
 * Orders gift coupon tickets by creation time, newest first, by swapping the arguments to
 * compareValues.
 */
package com.quasaza.chacha.app.mvp.sendGift.model.table

import com.quasaza.chacha.app.modules.backpack.data.GiftCouponTicket

class NewCouponComparator : Comparator<GiftCouponTicket> {
    override fun compare(g1: GiftCouponTicket, g2: GiftCouponTicket): Int {
        return compareValues(g2.createAt, g1.createAt)
    }
}
