/*
 * Supplies view-model creation extras by calling the optional function first and falling back to
 * the activity's default extras when the function is absent or returns null.
 */
package com.apkfuns.publicroomlibrary.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultViewModelExtrasProducer(
    private val function: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return function?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
