/*
 * Finds the name of the running process and whether it is the app's main process. On API 28 and
 * later the platform call answers directly. Earlier versions search the ActivityManager list of
 * running processes for this pid and, failing that, invoke ActivityThread.currentProcessName by
 * reflection. Failures and blank names are reported to Firebase Crashlytics rather than thrown, so
 * callers get null.
 */
package com.quasaza.chacha.app.util.framework

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.quasaza.chacha.app.CCApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.slf4j.Logger
import org.slf4j.LoggerFactory

val logger: Logger = LoggerFactory.getLogger("AppProcessUtils")

/** The logger of process-level events. */
fun appProcessLogger(): Logger = logger

fun getCurProcessName(): String? {
    val processName = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
            Application.getProcessName()
        }
        else -> {
            val app = CCApplication.getInstance()
            getProcessNameFromActivityManager(app) ?: getProcessNameByReflection()
        }
    }
    // A null or blank name is only reported, and it is still returned as is.
    if (processName.isNullOrBlank()) {
        FirebaseCrashlytics.getInstance()
            .recordException(IllegalStateException("CurProcessName is $processName"))
    }
    logger.debug("getCurProcessName: $processName")
    return processName
}

fun getProcessNameFromActivityManager(context: Context): String? {
    try {
        val pid = Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses may be null. That case and a pid with no match both end in null.
        am.runningAppProcesses?.let { runningAppProcesses ->
            for (info in runningAppProcesses) {
                if (info.pid == pid) {
                    return info.processName
                }
            }
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    return null
}

@SuppressLint("DiscouragedPrivateApi", "PrivateApi")
fun getProcessNameByReflection(): String? {
    var processName: String? = null
    try {
        @SuppressLint("PrivateApi") val activityThread =
            Class.forName("android.app.ActivityThread")
        val methodName = "currentProcessName"
        @SuppressLint("DiscouragedPrivateApi") val getProcessName =
            activityThread.getDeclaredMethod(methodName)
        // This is a static method, so it is invoked with a null receiver.
        processName = getProcessName.invoke(null) as String?
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    return processName
}

fun isMainProcess(context: Context): Boolean {
    // By default the main process is named after the package, so a null name counts as not main.
    return context.packageName == getCurProcessName()
}
