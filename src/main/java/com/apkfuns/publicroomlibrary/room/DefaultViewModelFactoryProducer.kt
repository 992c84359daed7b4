/*
 * Hands out the activity's default view-model factory, reading it from the activity on each
 * invocation instead of holding its own copy.
 */
package com.apkfuns.publicroomlibrary.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
