/*
 * Maps a ban to its statistics type label; the first matching condition wins, and permanent is
 * checked first.
 */
package com.quasaza.chacha.app.mvp.discover.view

import com.quasaza.chacha.app.helper.MatchBanBean

fun getBanType(bean: MatchBanBean) = when {
    bean.limitEndMs < 0L -> "permanent"
    bean.remainingMs <= 0L -> "clock_end"
    bean.nextLifeLimit -> "last_count_down"
    else -> "count_down"
}
