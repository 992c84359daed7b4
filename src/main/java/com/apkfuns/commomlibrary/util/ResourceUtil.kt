/*
 * Looks up strings, colors, drawables and flag images through the application held in Config. The
 * guarded lookups return null, 0 or an empty string instead of throwing.
 */
package com.apkfuns.commomlibrary.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.ContextCompat
import java.util.Locale

object ResourceUtil {

    fun getFlagResourceId(nationCode: String): Int {
        if (nationCode.isEmpty() || com.apkfuns.commomlibrary.Config.application == null) {
            return 0
        }

        val countryName = DeviceUtil.getCountryName(nationCode)
        // Turns the English country name into a drawable name, so "US" gives "United States" and
        // then "united_states". getIdentifier returns 0 when no such drawable exists.
        val resourceName = countryName.lowercase(Locale.ENGLISH).replace(" ", "_").replace("'", "_")
        return com.apkfuns.commomlibrary.Config.application!!.resources.getIdentifier(
            resourceName,
            "drawable",
            com.apkfuns.commomlibrary.Config.application!!.packageName
        )
    }

    fun getString(strResId: Int): String?{
        var ret: String? = null
        // Ids of 0 or below skip the lookup and return null, and a failing lookup is logged and
        // also gives null.
        if(strResId > 0) {
            try {
                ret = com.apkfuns.commomlibrary.Config.application!!.getString(strResId)
            } catch (e: Exception) {
                Log.e("ResourceUtil", "ResourceUtil getString id = $strResId")
            }
        }
        return ret
    }

    fun formatString(strResId: Int, vararg objects: Any): String {
        // A null string is replaced by "", so an unknown id formats to an empty string instead of
        // failing.
        return String.format(getString(strResId)?:"", *objects)
    }

    fun formatStringByName(context: Context, resName: String, vararg objects: Any): String {
        // An unknown name resolves to id 0, which getString rejects, so the result is "".
        val resId = context.resources.getIdentifier(resName, "string", context.packageName)
        return formatString(resId, *objects)
    }

    fun getColor(colorResId: Int): Int{
        return ContextCompat.getColor(com.apkfuns.commomlibrary.Config.application!!,colorResId)
    }

    fun getDrawable(drawableResId: Int): Drawable?{
        var ret: Drawable? = null
        if(drawableResId != 0) {
            try {
                ret = ContextCompat.getDrawable(com.apkfuns.commomlibrary.Config.application!!,drawableResId)
            } catch (e: Exception) {
            }
        }
        return ret
    }


}
