/*
 * A LinearLayout that takes its background from a resource id, read from XML attributes or set in
 * code, and applies it with setBackgroundResource.
 */
package com.brirarix.reader.view.box

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.brirarix.reader.R

open class ThemeLinearLayout : LinearLayout {
    var backgroundId = 0
    
    /**
     * With null attrs, parseAttributes returns at once and backgroundId stays 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        parseAttributes(context, attrs, 0)
    }
    
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        parseAttributes(context, attrs, defStyle)
    }
    
    fun parseAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeLinearLayout, defStyle, 0)
        // Reads attribute index 3 of the ThemeLinearLayout styleable, where 0 means the attribute
        // is absent and no background is applied.
        backgroundId = typedArray.getResourceId(3, 0)
        if (backgroundId != 0) {
            setTheme()
        }
        typedArray.recycle()
    }
    
    fun setBackgroundID(id: Int) {
        backgroundId = id
        setTheme()
    }
    
    fun setTheme() {
        // An id of 0 clears the background, and an exception from a bad id is ignored, leaving the
        // background unchanged.
        try {
            setBackgroundResource(backgroundId)
        } catch (ignore: Exception) {
        }
    }
}
