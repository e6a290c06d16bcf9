package com.brirarix.reader.broswer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brirarix.bigger.R
import com.brirarix.reader.data.detail.BookDetail
import com.brirarix.reader.databinding.ReadPageCopyrightBinding
import com.brirarix.reader.view.textview.CustomTextView
import com.brirarix.reader.util.show
import com.brirarix.reader.util.hide

/**
 * 阅读器中展示书名、作者和版权信息的页面
 */
class CopyrightPageView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private val binding: ReadPageCopyrightBinding

    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.read_page_copyright, this, false)
        addView(root)
        // 记录当前查找的 id，缺失时用于报错
        var missingId = R.id.tv_book_auth
        // missingId is updated before each lookup, so when the block yields null the exception
        // names the view that was not found. For example, a missing tv_book_name reports
        // tv_book_name even though the other two views resolved.
        binding = run {
            val tvBookAuth = ViewBindings.findChildViewById<CustomTextView>(root, R.id.tv_book_auth)
                ?: return@run null
            missingId = R.id.tv_book_copyright
            val tvBookCopyright = ViewBindings.findChildViewById<CustomTextView>(root, R.id.tv_book_copyright)
                ?: return@run null
            missingId = R.id.tv_book_name
            val tvBookName = ViewBindings.findChildViewById<CustomTextView>(root, R.id.tv_book_name)
                ?: return@run null
            ReadPageCopyrightBinding(
                root as ConstraintLayout,
                tvBookAuth,
                tvBookCopyright,
                tvBookName
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    fun setContent(bookDetail: BookDetail?) {
        // With a null detail the views keep whatever text they had before.
        if (bookDetail == null) {
            return
        }
        val copyrightName = bookDetail.copyrightName
        if (copyrightName.isNullOrEmpty()) {
            binding.tvBookCopyright.hide()
        } else {
            binding.tvBookCopyright.text = String.format(
                context.getString(R.string.book_copyright_text),
                copyrightName, context.getString(R.string.app_factory_name)
            )
            binding.tvBookCopyright.show()
        }
        binding.tvBookName.text = bookDetail.displayName
        binding.tvBookAuth.text = bookDetail.author
    }
}
