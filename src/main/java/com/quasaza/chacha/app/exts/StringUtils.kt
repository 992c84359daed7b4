package com.quasaza.chacha.app.exts

import com.quasaza.chacha.app.util.DeviceUtil

/**
 * 将map中的值 强制转成字符串
 */
fun Map<String, Any?>?.toStringMap(): HashMap<String, String>? =
    this?.mapValues {
        var newValue = it.value
        newValue?.let { value ->
            when (value) {
                is String -> {
                    newValue = value
                }
                is Int, is Long -> {
                    newValue = value.toString()
                }
                is Float -> {
                    // Whole floats drop the fraction: 3.0f gives "3", but 3.5f gives "3.5".
                    if (value % 1 == 0f) {
                        newValue = value.toInt().toString()
                    }
                }
                is Double -> {
                    if (value % 1 == 0.0) {
                        // toLong keeps whole values past the Int range, so 1e10 gives "10000000000".
                        newValue = value.toLong().toString()
                    }
                }
                is Boolean -> {
                }
            }
        }
        // Null becomes "", and Booleans use toString, giving "true" or "false".
        return@mapValues newValue?.toString() ?: ""
    }?.toMap(HashMap())


fun Map<String, Any?>?.toObjectMap(): HashMap<String, Any?>? {
    return this?.mapValues {
        var newValue = it.value
        newValue?.let { value ->
            when (value) {
                is String,is Int, is Long,is Float -> {
                }
                is Double -> {
                    if (value % 1 == 0.0) {
                        // Whole doubles become Long: 2.0 gives 2, while 2.5 stays a Double.
                        newValue = value.toLong()
                    }
                }
                is Boolean -> {
                }
            }
        }
        // Nulls become "", so no value in the result is null.
        return@mapValues newValue ?: ""
    }?.toMap(HashMap())
}

fun String?.orDefault(default: String = ""): String = this ?: default

/** True when the text holds at least one non-blank character. */
fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

/** The English name of the country with this code (a user's nation); "" for an empty code. */
fun String?.toCountryName(): String = DeviceUtil.getCountryName(this)
