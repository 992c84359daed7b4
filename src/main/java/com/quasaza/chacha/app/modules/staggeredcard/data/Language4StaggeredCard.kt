/*
 * Status labels whose defaults are read through ResourceUtil at construction, with busy taken from
 * R.string.offline_status.
 */
package com.quasaza.chacha.app.modules.staggeredcard.data

import com.quasaza.chacha.R
import com.quasaza.chacha.app.util.ResourceUtil

data class Language4StaggeredCard(
    var online: String = ResourceUtil.getFormattedString(R.string.online_status),
    var busy: String = ResourceUtil.getFormattedString(R.string.offline_status)
)
