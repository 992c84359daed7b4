/*
 * Signs a string with HMAC-SHA256 keyed by a shared secret and returns the tag as Base64.
 */
package com.apkfuns.publicroomlibrary.util

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object SecureUtil {

    private const val algorithm = "HmacSHA256"

    @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class)
    fun sign(parameters: String, secret: String): String {
        val sha256HMAC = Mac.getInstance(algorithm)
        val secretKey = SecretKeySpec(secret.toByteArray(), algorithm)
        sha256HMAC.init(secretKey)
        // Both strings are encoded as UTF-8, and the 32-byte tag becomes 44 Base64 characters with
        // padding included.
        return StringUtil.encodeBase64(sha256HMAC.doFinal(parameters.toByteArray()))
    }

}
