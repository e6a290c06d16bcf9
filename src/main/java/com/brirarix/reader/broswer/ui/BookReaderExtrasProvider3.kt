/*
 * Resolves CreationExtras on each call: the supplied producer wins, and a null producer yields the
 * activity's default extras.
 */
package com.brirarix.reader.broswer.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class BookReaderExtrasProvider3(
    val extrasProducer: (() -> CreationExtras)?,
    val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
