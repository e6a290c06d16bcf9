/*
 * Presents PlayFloatController's currentPosition and maxPosition as a FloatPositionStore, returned
 * as X and Y and overwritten together by update. clear leaves both values unchanged.
 */
package com.brirarix.reader.ui.tts

import floatconfig.FloatPositionStore

class PlayProgressHolder : FloatPositionStore {
    override fun getX(): Float {
        return PlayFloatController.currentPosition
    }

    override fun getY(): Float {
        return PlayFloatController.maxPosition
    }

    override fun clear() {}

    override fun update(currentPosition: Float, maxPosition: Float) {
        PlayFloatController.currentPosition = currentPosition
        PlayFloatController.maxPosition = maxPosition
    }
}
