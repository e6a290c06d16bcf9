/*
 * Shows one row per device login, with the device name as the title and the day of the last login
 * as the description. onCreateViewHolder inflates the row and throws if a required child view is
 * missing. onBindViewHolder casts each item to DeviceLoginInfo and fills both texts.
 */
package com.brirarix.reader.ui.setting.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.anythink.basead.util.SmallUtils
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.ItemSafeManagerBinding
import com.brirarix.reader.model.profile.DeviceLoginInfo
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SafeManagerPageAdapter:SimpleDiffAdapter<Any, RecyclerView.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = SmallUtils.inflate(parent, R.layout.item_safe_manager, parent, false)
        // Resource id of the child view that is checked next, reported if it is missing
        var missingId = R.id.desc_view
        val descView = ViewBindings.findChildViewById<TextView>(view, R.id.desc_view)
        if (descView != null) {
            missingId = R.id.title_view
            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.title_view)
            if (titleView != null) {
                return SafeManagerPageViewHolder(
                    ItemSafeManagerBinding(view as FrameLayout, descView, titleView)
                )
            }
        }
        // missingId holds the view that was checked last, so the message names the first one that
        // is absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SafeManagerPageViewHolder
        // Any item that is not a DeviceLoginInfo throws ClassCastException here.
        val deviceLoginInfo = getItem(position) as DeviceLoginInfo
        holder.binding.apply {
            titleView.text = deviceLoginInfo.device
            // loginAt is read as milliseconds since the epoch and formatted as year.month.day in
            // the default locale and time zone, after a fixed label.
            descView.text = "最近使用：${SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date(deviceLoginInfo.loginAt))}"
        }
    }
}
