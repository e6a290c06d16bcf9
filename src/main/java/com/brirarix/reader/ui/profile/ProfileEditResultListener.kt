/*
 * Receives fragment results from the edit dialogs and pushes them to the profile through
 * updateProfile, with the field that was not edited passed as null. Action 0 handles the gender
 * choice and every other action handles the date choice.
 */
package com.brirarix.reader.ui.profile

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import java.text.SimpleDateFormat
import java.util.Date

internal class ProfileEditResultListener(
    private val fragment: ProfileEditFragment,
    private val action: Int,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val sex: Int?
        val birth: String?
        when (action) {
            0 -> {
                // Bundle.getInt returns 0 when "bundle_type" is missing, so an absent gender is
                // sent as 0.
                sex = result.getInt("bundle_type")
                birth = null
                fragment.updateProfile(birth, sex)
            }
            else -> {
                sex = null
                // A missing timestamp reads as 0 and formats as the epoch date in the local time
                // zone.
                result.getLong("bundle_timestamp").let {
                    birth = SimpleDateFormat("yyyy-MM-dd").format(Date(it))
                    // Storing the birthday on the fragment lets the next date dialog open on this
                    // same day.
                    fragment.birthday = birth
                }
                fragment.updateProfile(birth, sex)
            }
        }
    }
}
