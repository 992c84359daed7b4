/*
 * Open activity base whose one helper reports whether camera and audio permissions are both held.
 */
package com.apkfuns.publicroomlibrary.room

import androidx.appcompat.app.AppCompatActivity
import com.quasaza.chacha.app.util.PermissionUtil

open class BaseLiveActivity : AppCompatActivity() {

    /**
     * True only when both checks pass; && skips the audio check if camera permission is missing.
     */
    fun hasRequiredPermissions(): Boolean {
        return PermissionUtil.hasCameraPermission() && PermissionUtil.hasAudioPermission()
    }
}
