/*
 * Fills in the privacy prompt layouts when their ViewStub inflates, and picks the layout by
 * stubType: TYPE_ALERT gets the alert layout and any other value gets the denied layout. Each
 * branch binds the inflated view and turns an HTML string resource into text. It then swaps every
 * italic span for a clickable span that calls back into the owning fragment. Last, it wires the
 * two buttons to PrivacyClickListener with action codes.
 */
package com.brirarix.reader.welcome

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewStub
import androidx.core.text.HtmlCompat
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.ViewstubAppPrivacyAlertBinding
import com.brirarix.reader.databinding.ViewstubAppPrivacyDeniedBinding

/**
 * Keeps the fragment so that link spans and click listeners can reach it. One instance is
 * registered per stub.
 */
class PrivacyStubInflater(private val fragment: WelcomePrivacyFragment, private val stubType: Int) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, view: View) {
        if (stubType == TYPE_ALERT) {
            ViewstubAppPrivacyAlertBinding.bind(view).apply {
                titleView.text = titleView.context.getString(R.string.privacy_dialog_title)
                messageView.apply {
                    // A transparent highlight hides the colored box drawn behind a pressed link.
                    // LinkMovementMethod is what lets the clickable spans receive taps at all.
                    highlightColor = Color.TRANSPARENT
                    movementMethod = LinkMovementMethod.getInstance()
                    // 隐私政策链接
                    text = (HtmlCompat.fromHtml(
                        fragment.getString(
                            R.string.privacy_dialog_message,
                            fragment.getString(R.string.app_name)
                        ), HtmlCompat.FROM_HTML_MODE_LEGACY) as SpannableStringBuilder).apply {
                        // Italic runs in the HTML resource mark the link ranges. Each StyleSpan
                        // with ITALIC style is removed, and a PrivacyLinkSpan is set over the same
                        // start and end, so the link replaces the italic styling instead of being
                        // layered on top of it.
                        getSpans(0, length, StyleSpan::class.java).forEach {
                            if (it.style == Typeface.ITALIC) {
                                val start = getSpanStart(it)
                                val end = getSpanEnd(it)
                                removeSpan(it)
                                setSpan(
                                    PrivacyLinkSpan(fragment, fragment.linkColor), start, end,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                }
                cancelView.setOnClickListener(PrivacyClickListener(fragment, ACTION_CANCEL))
                doneView.setOnClickListener(PrivacyClickListener(fragment, ACTION_DONE))
            }
        } else {
            ViewstubAppPrivacyDeniedBinding.bind(view).apply {
                messageView.apply {
                    highlightColor = Color.TRANSPARENT
                    movementMethod = LinkMovementMethod.getInstance()
                    text = (HtmlCompat.fromHtml(
                        context.getString(R.string.privacy_dialog_confirm_message),
                        HtmlCompat.FROM_HTML_MODE_LEGACY) as SpannableStringBuilder).apply {
                        // index counts every StyleSpan returned, not only italic ones. With spans
                        // [bold, italic, italic], the links get indices 1 and 2, and each
                        // AgreementLinkSpan receives its position in that array.
                        getSpans(0, length, StyleSpan::class.java).forEachIndexed { index, span ->
                            if (span.style == Typeface.ITALIC) {
                                val start = getSpanStart(span)
                                val end = getSpanEnd(span)
                                removeSpan(span)
                                setSpan(
                                    AgreementLinkSpan(index, fragment, fragment.linkColor), start, end,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                }
                // The denied layout reuses PrivacyClickListener but sends the RATIONALE codes
                // instead of the ACTION codes.
                cancelView.setOnClickListener(PrivacyClickListener(fragment, RATIONALE_CANCEL))
                doneView.setOnClickListener(PrivacyClickListener(fragment, RATIONALE_CONTINUE))
            }
        }
    }
}
