/*
 * Routes taps on the about screen by the index given at construction. Index 0 and 1 open web pages
 * in SimpleWebViewActivity, and 2 opens CredentialFragment through ImageLoader.startFragment with
 * a default bundle and no arguments. Any other index acts as back.
 */
package com.brirarix.reader.ui.setting

import android.view.View
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.web.SimpleWebViewActivity
import image.ImageLoader

class AboutClickListener(private val fragment: AboutFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                SimpleWebViewActivity.startActivity(
                    context = fragment.requireContext(),
                    url = "http://web.app.example/agreements/user.html"
                )
            }

            1 -> {
                SimpleWebViewActivity.startActivity(
                    context = fragment.requireContext(),
                    url = "http://web.app.example/agreements/privacy.html"
                )
            }

            2 -> {
                ImageLoader.startFragment(
                    fragment.requireActivity(),
                    CredentialFragment::class.java.name,
                    BaseActivity.createDefaultBundle(),
                    null
                )
            }

            else -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
