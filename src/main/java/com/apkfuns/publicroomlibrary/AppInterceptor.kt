/*
 * Rewrites outgoing requests. For a POST it merges user and room fields into the JSON body and
 * adds a Sign header computed over token, timestamp, region and that body. Every request gets
 * BundleId, Timestamp, Version and User-Agent headers, optional gzip and a swapped Authorization
 * token. The response body is read once, test-parsed as HttpResponse for logging, then rebuilt so
 * it can still be read downstream.
 */
package com.apkfuns.publicroomlibrary

import android.os.Build
import com.apkfuns.commomlibrary.util.GsonConverter
import com.apkfuns.commomlibrary.util.TimeUtil
import com.apkfuns.publicroomlibrary.data.HttpResponse
import com.apkfuns.publicroomlibrary.util.SecureUtil
import com.apkfuns.publicroomlibrary.util.StringUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSink
import okio.GzipSink
import okio.buffer
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

public class AppInterceptor : Interceptor {
    private val logger: Logger = LoggerFactory.getLogger("AppInterceptor")
    private val appSecret = "YOUR_APP_SECRET"

    // Adds the user's token and the room ids to a JSON request body
    private fun addUserParams(body: String?): String {
        // With no room user the body passes through untouched; a body that is not JSON also comes
        // back unchanged through the catch.
        if (PublicRoomConfig.roomUser == null) {
            return body!!
        }
        return try {
            val json = JSONObject(body!!)
            json.put("token", PublicRoomConfig.roomUser!!.token)
            json.put("live_room_id", PublicRoomConfig.roomParameter!!.liveRoomId)
            val roomId = PublicRoomConfig.roomParameter!!.roomId
            if (roomId != null) {
                json.put("room_id", roomId)
            }
            json.toString()
        } catch (e: Throwable) {
            body!!
        }
    }

    private fun gzipBody(body: RequestBody?): RequestBody = object : RequestBody() {
        // A length of -1 means unknown, because the compressed size is only known after writing.
        override fun contentLength(): Long = -1

        override fun contentType(): MediaType? = body!!.contentType()

        override fun writeTo(sink: BufferedSink) {
            val outSink = GzipSink(sink).buffer()
            body!!.writeTo(outSink)
            // Closing the gzip sink writes the gzip trailer; skipping it would leave a truncated
            // stream.
            outSink.close()
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        val method = request.method

        // Server-adjusted seconds, floored: 12_345 ms with offset 0 gives 12. The signature and
        // the Timestamp header share this value.
        val timestamp = TimeUtil.getServerTimeSeconds()

        try {
            if ("POST" == method) {
                var bodyString = ""
                val sb = java.lang.StringBuilder()

                // The signature source is token, timestamp, region, then the rewritten body. Token
                // a, 12, region r and body {} give a12r{}; an absent body adds nothing.
                sb.append(PublicRoomConfig.token)
                    .append(timestamp)
                    .append(PublicRoomConfig.region)

                val body = request.body

                val buffer = Buffer()
                if (body != null) {
                    body.writeTo(buffer)
                    // Writing the body into the buffer consumes it, so a new body built from the
                    // rewritten string takes its place.
                    bodyString = addUserParams(buffer.readUtf8())

                    val requestBody = RequestBody.create(
                        body.contentType(),
                        bodyString
                    )

                    builder.post(requestBody)
                }
                sb.append(bodyString)

                val sourceString = sb.toString()
                val sign = SecureUtil.sign(sourceString, appSecret)
                builder.header("Sign", sign)
            }
        } catch (e: Exception) {
            // On any failure the request still goes out, just without a Sign header.
            e.printStackTrace()
            logger.error("AppInterceptor e = ${e.message}")
        }

        builder.header("BundleId", PublicRoomConfig.token)
        builder.header("Timestamp", timestamp.toString())
        builder.header("Version", PublicRoomConfig.region)

        // Compression applies only when the caller set Content-Encoding. The body wrapped is the
        // builder's rebuilt one, so the added user fields are compressed too.
        if (request.body != null && request.header("Content-Encoding") != null) {
            builder
                .header("Content-Encoding", "gzip")
                .method(request.method, gzipBody(builder.build().body))
        }

        var userAgent = "0 Android v${PublicRoomConfig.region}/${Build.MODEL}"
        userAgent = StringUtil.sanitize(userAgent)

        builder.header("User-Agent", userAgent)

        val originalToken = request.header("Authorization")

        // The token is replaced only when the caller already sent a non-empty Authorization header
        // and startText is set.
        if (!originalToken.isNullOrEmpty()) {
            if (!PublicRoomConfig.startText.isNullOrEmpty()) {
                builder.header("Authorization", "Bearer ${PublicRoomConfig.startText}")
            }
        }

        val response = chain.proceed(builder.build())

        // string() reads the whole body and closes it, so the response has to be rebuilt with the
        // saved text before it is returned.
        val responseBody = response.body!!.string()

        try {
            GsonConverter.fromJson(responseBody, HttpResponse::class.java)
        } catch (e: Exception) {
            logger.warn("failed to request ${e.localizedMessage}")
        }

        return response.newBuilder()
            .body(
                responseBody.toResponseBody(response.body!!.contentType())
            )
            .build()

    }
}
