/*
 * Receives the result of a PixelCopy request and ignores every result code.
 */
package com.brirarix.reader.util;

import android.view.PixelCopy;

public final class EmptyPixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int copyResult) {
    }
}
