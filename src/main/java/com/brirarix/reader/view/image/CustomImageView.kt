/*
 * Provides ShapeableImageView under another class name with the three standard view constructors,
 * each passing its arguments unchanged to the superclass.
 */
package com.brirarix.reader.view.image

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class CustomImageView : ShapeableImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
