package com.quasaza.chacha.app.exts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.quasaza.chacha.app.util.ResourceUtil

/**
 * Resolved with the Application context, so no activity theme applies.
 */
fun getColor(@ColorRes id: Int) = ContextCompat.getColor(AppGlobals.getApplication(), id)

/**
 * Pixel width from current display metrics; it follows rotation.
 */
fun getScreenWidth() = AppGlobals.getApplication().resources.displayMetrics.widthPixels

/**
 * Pixel height from current display metrics; it follows rotation.
 */
fun getScreenHeight() = AppGlobals.getApplication().resources.displayMetrics.heightPixels

/**
 * The flag drawable of the country with this code (a user's nation); 0 when none is known.
 */
@Suppress("UNUSED_PARAMETER")
fun getFlagResId(context: Context, countryCode: String?): Int = ResourceUtil.getFlagResId(countryCode)

fun Context.inflateLayout(
    @LayoutRes resId: Int,
    parent: ViewGroup? = null,
    attachToRoot: Boolean = false
): View = LayoutInflater.from(this).inflate(resId, parent, attachToRoot)

fun getString(@StringRes id: Int): String = AppGlobals.getApplication().getString(id)
