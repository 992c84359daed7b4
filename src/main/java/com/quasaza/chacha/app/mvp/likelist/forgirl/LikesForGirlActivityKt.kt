/*
 * Preference key that records that the like tip was dismissed.
 */
package com.quasaza.chacha.app.mvp.likelist.forgirl

internal const val CLOSE_GIRL_LIKE_TIP = "CLOSE_GIRL_LIKE_TIP"
