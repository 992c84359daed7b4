/*
 * Wraps one shared Gson instance that converts objects to and from JSON text.
 */
package com.apkfuns.commomlibrary.util

import com.google.gson.Gson

object GsonConverter {
    private val gson = Gson()

    /**
     * Any parse failure is printed and turned into null.
     */
    fun<T> fromJson(json: String, clazz: Class<T>): T?{
        return try{
            gson.fromJson(json, clazz)
        } catch (e:Exception){
            e.printStackTrace()
            null
        }
    }

    fun toJson(obj: Any): String {
        return gson.toJson(obj)
    }
}
