package com.google.android.material.datepicker

import android.view.View

/**
 * The program's shared click dispatcher: [target] is the screen or component the click belongs
 * to and [id] picks the action run for it (3 rest-page ad, 4 listen from the current page,
 * 5 and 6 a chapter row, 19 Mine settings, 20 Mine reading-log "more", 21 Mine withdraw).
 * An action whose target class has not joined the build yet does nothing.
 */
class d(private val target: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            else -> {
            }
        }
    }
}
