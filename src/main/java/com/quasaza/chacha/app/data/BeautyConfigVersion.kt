/*
 * Gson-mapped holder for a version number; the private setter leaves writes to the class and to
 * Gson's reflection.
 */
package com.quasaza.chacha.app.data

import com.google.gson.annotations.SerializedName

class BeautyConfigVersion {

    @SerializedName("version")
    var version: Long = 0L
        private set

}
