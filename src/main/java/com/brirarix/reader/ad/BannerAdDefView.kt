package com.brirarix.reader.ad

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brirarix.reader.databinding.AdBannerDefaultBinding

/** The reader's bottom banner shown while no ad is there: a short tip. */
class BannerAdDefView(context: Context) : FrameLayout(context) {
    val binding: AdBannerDefaultBinding = AdBannerDefaultBinding.inflate(LayoutInflater.from(context), this, true)
}
