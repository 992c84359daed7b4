package com.quasaza.chacha.app.exts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Resolved with the Application context, so no activity theme applies.
 */
fun getColor(@ColorRes id: Int) = ContextCompat.getColor(AppGlobals.getApplication(), id)

/**
 * Pixel width from current display metrics; it follows rotation.
 */
fun getScreenWidth() = AppGlobals.getApplication().resources.displayMetrics.widthPixels

fun Context.inflateLayout(
    @LayoutRes resId: Int,
    parent: ViewGroup? = null,
    attachToRoot: Boolean = false
): View = LayoutInflater.from(this).inflate(resId, parent, attachToRoot)

fun getString(@StringRes id: Int): String = AppGlobals.getApplication().getString(id)
