/*
 * Records an item id with a mutable start time and duration.
 */
package com.quasaza.chacha.app.modules.staggeredcard

data class ExposureRecord(
    var startTime: Long = 0,
    val itemId: Long = 0,
    var durationTime: Long = 0
)
