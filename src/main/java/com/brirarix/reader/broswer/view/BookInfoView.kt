/*
 * Shows a book's cover, name, rating, popularity, author with serial state, tags, and a
 * description that folds behind a "more" button when it overflows its container. onFinishInflate
 * must run before setContent, because setContent dereferences the looked-up views with !!.
 * setContent fills the views from the view model's bookDetail, then posts checkContentOverflow so
 * the fold is measured after layout. The expanded flag is shared between that check and the
 * button's click listener.
 */
package com.brirarix.reader.broswer.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.broswer.ui.data.BookReaderViewModel
import com.brirarix.reader.broswer.view.adapter.BookTagAdapter
import com.brirarix.reader.data.detail.BookTag
import image.ImageLoader
import java.text.DecimalFormat

class BookInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private var coverView: ImageView? = null

    private var nameView: TextView? = null

    private var authorView: TextView? = null

    //评分
    private var ratingView: TextView? = null

    //人气
    private var uvView: TextView? = null

    //容器
    private var contentArea: ViewGroup? = null

    private var contentView: TextView? = null

    private var contentTitleView: TextView? = null

    private var moreButton: TextView? = null
    /**
     * Attached to the tag list in onFinishInflate; setContent only submits new lists to it.
     */
    private val tagAdapter = BookTagAdapter()

    /**
     * True while the description is folded to the container height and the more button shows; the
     * click listener resets it when unfolding.
     */
    private var expanded: Boolean = false

    var viewModel: BookReaderViewModel? = null

    private fun bindTitleAndSubtitle(target: TextView, title: String, subTitle: String) {
        // Stays -1 when every character is a digit or '.', so no size or bold span is applied.
        var splitIndex = -1

        val sb = SpannableStringBuilder(title)
        // Finds the end of the leading numeric run; for "4.5分" splitIndex becomes 3, so "4.5" is
        // drawn at 18dp bold and "分" is left plain.
        for (i in 0 until sb.length) {
            if (sb[i] in '0'..'9' || sb[i] == '.') {
                continue
            } else {
                splitIndex = i
                break
            }
        }

        // 标题部分设置样式
        if (splitIndex > 0) {
            sb.setSpan(
                AbsoluteSizeSpan(18, true),
                0,
                splitIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(StyleSpan(Typeface.BOLD), 0, splitIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // 追加换行符分隔
        sb.append('\n')

        // 副标题部分设置样式
        val subtitleSb = SpannableStringBuilder(subTitle).apply {
            // 设置副标题字体大小
            setSpan(AbsoluteSizeSpan(14, true), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // 设置副标题颜色
            setSpan(
                TextAppearanceSpan(
                    null,
                    0,
                    0,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_text_40
                        )
                    ),
                    null
                ),
                0,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // 将副标题追加到主标题后
        sb.append(subtitleSb)

        target.text = sb
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        coverView = findViewById(R.id.iv_book_cover)
        nameView = findViewById(R.id.tv_book_name)
        authorView = findViewById(R.id.tv_book_author)

        ratingView = findViewById(R.id.tv_rating)
        uvView = findViewById(R.id.tv_uv)

        contentArea = findViewById(R.id.vg_content_area)
        moreButton = findViewById(R.id.btn_more)

        findViewById<RecyclerView>(R.id.rv_list).apply {
            adapter = tagAdapter
        }

        contentView = findViewById(R.id.tv_content)
        contentTitleView = findViewById(R.id.tv_book_content_title)

    }

    fun setContent(viewModel: BookReaderViewModel?) {
        this.viewModel = viewModel
        // Runs before the bookDetail null check, so coverView must already be set even when no
        // detail is present.
        ImageLoader.loadCover(viewModel?.bookId, coverView!!)
        viewModel?.bookDetail?.let {
            nameView?.text = it.displayName
            // The rating gets the bold numeric prefix, with the word count on the second line.
            bindTitleAndSubtitle(ratingView!!, "${it.bookRating}分", it.wordCountStr)
            val uvCount = it.uv
            // Counts under 10000 show as is; below 10000000 they become tens of thousands with one
            // decimal, so 123456 shows "12.3万"; larger counts show "千万".
            val uvCountStr = when {
                uvCount < 10000 -> uvCount.toString()
                uvCount < 10000000 -> {
                    val decimalFormat = DecimalFormat("#.0")
                    decimalFormat.format(uvCount / 10000f) + "万"
                }

                uvCount < 10000000 -> "${uvCount / 10000}万"
                else -> "千万"
            }
            // A plain count such as "5000" has no non-numeric character, so only the "人气" line
            // gets styling.
            bindTitleAndSubtitle(uvView!!, uvCountStr, "人气")
            authorView!!.text = "${it.author} | ${if (it.completeState == 0) "连载中" else "已完结"}"

            val tagList: List<BookTag>? = it.tagList?.toList()
            tagAdapter.submitList(tagList)

            // setting more
            val theme = ReaderConfig.getCurrentTheme()
            moreButton!!.setBackgroundColor(ContextCompat.getColor(context, theme.bgColorId))
            // Tapping acts only while folded: it lifts the line limit and hides the button; with
            // expanded false, a later overflow check measures again.
            moreButton!!.setOnClickListener {
                if (expanded) {
                    expanded = false
                    moreButton!!.visibility = GONE

                    // content limit
                    contentView!!.maxLines = Int.MAX_VALUE
                }
            }

            // setting content
            moreButton!!.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            contentView!!.text = it.desc

            // Posted so lineCount and measuredHeight reflect the laid-out description.
            contentArea!!.post { checkContentOverflow(this) }
        }

    }
    companion object {
        /** Read by DismissListener when the book-info dialog closes. */
        @JvmField
        val defaultFlag: Int = 0

        fun checkContentOverflow(bookView: BookInfoView) {
            val location = IntArray(2)
            bookView.contentArea!!.getLocationOnScreen(location)
            val lineCount = bookView.contentView!!.lineCount
            val lineHeight = bookView.contentView!!.lineHeight
            // When already folded, the measurement is skipped and the fold is reapplied from the
            // current container height.
            if (!bookView.expanded) {
                // Example: 7 lines of 40px give 280px, more than a 200px container, so the text is
                // folded.
                val textHeight = lineCount * lineHeight

                val containerHeight = bookView.contentArea!!.measuredHeight
                if (textHeight <= containerHeight) {
                    // 文本可以完全显示，隐藏“更多”按钮
                    bookView.moreButton!!.visibility = View.GONE
                    return
                }
            }
            // 文本需要折叠，显示“更多”按钮，并设置最大行数等于容器能容纳的行数
            bookView.expanded = true
            bookView.moreButton!!.visibility = View.VISIBLE
            // Whole lines that fit; a 200px container with 40px lines gives maxLines 5.
            val maxLines = bookView.contentArea!!.measuredHeight / lineHeight
            bookView.contentView!!.maxLines = maxLines

        }
    }


}
