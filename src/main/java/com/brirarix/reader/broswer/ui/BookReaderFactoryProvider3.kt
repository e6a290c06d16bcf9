/*
 * Supplies the activity's default ViewModel factory, fetching it from the activity each time it is
 * invoked.
 */
package com.brirarix.reader.broswer.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class BookReaderFactoryProvider3(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
