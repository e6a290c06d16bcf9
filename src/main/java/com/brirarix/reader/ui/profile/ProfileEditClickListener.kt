/*
 * Click handler for the profile edit screen, with one instance per action code. Some codes open
 * dialogs on the fragment's parent fragment manager: gender, and a date picker seeded with the
 * current birthday. Others start text-input screens for the nickname or the signature, passing the
 * current value along. The results come back through ProfileEditResultListener, and the input
 * screens save through their own click listeners.
 */
package com.brirarix.reader.ui.profile

import android.os.Bundle
import android.view.View
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.profile.datedialog.KMDateDialog
import com.brirarix.reader.ui.profile.dialog.ProfileGenderDialogFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import image.ImageLoader

internal class ProfileEditClickListener(
    private val fragment: ProfileEditFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            // Code 1 finishes the whole activity, while code 0 goes through the back dispatcher,
            // which lets fragments intercept the press.
            1 -> fragment.requireActivity().finish()
            2 -> {
                val genderDialog = ProfileGenderDialogFragment()
                ImageLoader.showDialog(
                    genderDialog,
                    ProfileGenderDialogFragment::class.java,
                    fragment.parentFragmentManager,
                    false
                )
            }

            3 -> {
                val dateDialog = KMDateDialog()
                val bundle = Bundle()
                // With no stored birthday, no timestamp is put in the bundle, so the dialog falls
                // back to whatever default it has.
                if (!fragment.birthday.isNullOrEmpty()) {
                    // The pattern must match the one ProfileEditResultListener uses to write the
                    // birthday, or parsing here fails. For example, "1995-03-20" parses to local
                    // midnight of that day in milliseconds.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                    try {
                        // If parse returns null, the current date is sent instead of leaving the
                        // key out.
                        val date = dateFormat.parse(fragment.birthday) ?: Date()
                        bundle.putLong("bundle_timestamp", date.time)
                    } catch (e: ParseException) {
                        // An unparseable birthday is only logged, and the bundle goes out without
                        // a timestamp.
                        e.printStackTrace()
                    }
                }
                // Arguments are set even when empty, so the dialog always receives a non-null
                // bundle.
                dateDialog.arguments = bundle
                ImageLoader.showDialog(
                    dateDialog,
                    KMDateDialog::class.java,
                    fragment.parentFragmentManager,
                    false
                )
            }

            4 -> {
                val context = fragment.requireContext()
                val currentName = fragment.binding.nameView.text.toString()
                val name = ProfileNameInputFragment::class.java.name
                val bundle = BaseActivity.createDefaultBundle()
                val params = Bundle().apply {
                    // An empty name is not sent, so the input screen opens blank.
                    if (currentName.isNotEmpty()) {
                        putString("bundle_name", currentName)
                    }
                }
                ImageLoader.startFragment(context, name, bundle, params)
            }

            else -> {
                val context = fragment.requireContext()
                val currentSign = fragment.signature
                val name = ProfileSignInputFragment::class.java.name
                val bundle = BaseActivity.createDefaultBundle()
                val params = Bundle().apply {
                    // The signature also travels under "bundle_name", the same key the nickname
                    // screen receives.
                    if (!currentSign.isNullOrEmpty()) {
                        putString("bundle_name", currentSign)
                    }
                }
                ImageLoader.startFragment(context, name, bundle, params)
            }
        }
    }
}
