/*
 * Gives RecyclerView overscroll edge effects a transparent color, so the effect is still created
 * but its glow never shows.
 */
package com.brirarix.reader.util

import android.graphics.Color
import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView

class ZeroColorEdgeEffectFactory : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
        return super.createEdgeEffect(view, direction).apply {
            color = Color.TRANSPARENT
        }
    }
}
