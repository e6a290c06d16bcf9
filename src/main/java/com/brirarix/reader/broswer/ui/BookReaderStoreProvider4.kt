/*
 * Returns the activity's ViewModelStore on every invocation, scoping resolved ViewModels to the
 * activity.
 */
package com.brirarix.reader.broswer.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class BookReaderStoreProvider4(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
