/*
 * Builds readable device and country labels from the build properties and from country codes, with
 * country names in English.
 */
package com.apkfuns.commomlibrary.util

import android.os.Build
import java.util.Locale

object DeviceUtil {
    /**
     * Uppercases the first letter after each whitespace and leaves every other character as it is,
     * so "galaxy s21" becomes "Galaxy S21". A non-letter keeps the pending capital, so "(pro"
     * becomes "(Pro".
     */
    private fun capitalizeWords(str: String): String {
        if (str.isEmpty()) return str

        var capitalizeNext = true
        val result = StringBuilder()
        for (ch in str.toCharArray()) {
            if (capitalizeNext && ch.isLetter()) {
                result.append(ch.uppercaseChar())
                capitalizeNext = false
            } else {
                if (ch.isWhitespace()) capitalizeNext = true
                result.append(ch)
            }
        }
        return result.toString()
    }

    fun getCountryName(nationCode: String): String {
        if (nationCode.isEmpty()) return ""

        val countryLocale = Locale("", nationCode)
        val countryName = countryLocale.getDisplayCountry(Locale.ENGLISH)
        return countryName
    }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The containment test is case-sensitive. With manufacturer "acme", model "X1" gives "Acme
        // X1", while model "acme x1" already contains it and gives "Acme X1" without repeating the
        // name.
        return if (model.contains(manufacturer)) {
            capitalizeWords(model)
        } else {
            capitalizeWords(manufacturer) + " " + model
        }
    }
}
