/*
 * Draws one laid-out page of text line by line from a JNIPage, overlays the text-to-speech range
 * held in TtsHighlightHolder, and adds a loading caption under the last line for loading pages.
 * setContent stores the book id, page and owning PageView and invalidates, so the highlight
 * repaints only when something triggers a redraw. setMainView turns on size logging for the main
 * instance.
 */
package com.brirarix.reader.broswer.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.brirarix.jni.JNIPage
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.broswer.config.ReaderConfig
import app.tts.TtsHighlightHolder

/**
 * 负责绘制行内容
 */
class ContentTextView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {
    /**
     * Set by setMainView; gates only the onSizeChanged log.
     */
    private var logEnabled: Boolean = false
    var pageView: PageView? = null
    var page = JNIPage()
    /**
     * Stays -1 until setContent runs, which keeps highlighting off.
     */
    private var bookId: Int = -1
    private val fontMetrics = Paint.FontMetrics()
    /**
     * Color comes from the current theme once, at construction; size, typeface and spacing are
     * reset per line in onDraw.
     */
    private val textPaint = TextPaint().apply {
        val theme = ReaderConfig.getCurrentTheme()
        color = ContextCompat.getColor(context, theme.fontColorId)
        isAntiAlias = true
    }
    private val highlightPaint = Paint().apply {
        color = 0x33FFFF02
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val pageLines = page.lines
        for (lineInfo in pageLines) {
            val currentPage = page
            textPaint.apply {
                textSize = lineInfo.fontSize
                typeface =
                    (if (lineInfo.isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
                letterSpacing = lineInfo.letterSpacing
                // Refreshed per line so the highlight box uses this line's own ascent and descent.
                getFontMetrics(fontMetrics)
            }

            // 绘制行内容
            canvas.drawText(
                lineInfo.content,
                lineInfo.x.toFloat(),
                lineInfo.y.toFloat(),
                textPaint,
            )

            // 高亮
            val highlight = TtsHighlightHolder.highlight
            val statusId = highlight.bookId
            val chapId = currentPage.chapId
            // Highlighting needs a matching book and chapter and a non-empty range with a
            // non-negative start.
            if (bookId != -1 && bookId == statusId) {
                if (chapId != -1 && chapId == highlight.chapterId) {
                    val endIndex = highlight.end
                    val startIndex = highlight.start
                    if (startIndex in 0..<endIndex) {
                        // Clips the range to this line, treating highlight.end as inclusive; a
                        // line starting at chapter index 100 with 20 chars and range 105..110
                        // gives begin 105 and end 111.
                        var begin = lineInfo.firstTextIndexInChapter
                        if (begin < startIndex) {
                            begin = startIndex
                        }
                        var end = lineInfo.firstTextIndexInChapter + lineInfo.content.length
                        if (end > endIndex + 1) {
                            end = endIndex + 1
                        }
                        val lastChar = end - lineInfo.firstTextIndexInChapter
                        if (lastChar in 0..<lineInfo.content.length) {
                            // A closing quote just past the range is pulled in; in the example a
                            // quote at offset 11 raises end to 112.
                            if (lineInfo.content[lastChar] == '”' || lineInfo.content[lastChar] == '"') {
                                end += 1
                            }
                        }
                        // Lines outside the range end up with begin >= end and get no box.
                        if (begin < end) {
                            // Horizontal edges are the widths of the line prefix up to begin and
                            // up to end, offset by the line x.
                            val highlightRect = Rect(
                                (lineInfo.x + textPaint.measureText(
                                    lineInfo.content,
                                    0,
                                    begin - lineInfo.firstTextIndexInChapter,
                                )).toInt(),
                                (lineInfo.y + fontMetrics.ascent).toInt(),
                                (lineInfo.x + textPaint.measureText(
                                    lineInfo.content,
                                    0,
                                    end - lineInfo.firstTextIndexInChapter,
                                )).toInt(),
                                (lineInfo.y + fontMetrics.descent).toInt(),
                            )
                            canvas.drawRect(highlightRect, highlightPaint)
                            // Clears the listen loading flag once a highlight is drawn while the
                            // page view is not active.
                            if (pageView?.isActive == false) {
                                BookListenManager.loading = false
                            }
                        }
                    }
                }
            }
        }

        if (page.pageType == JNIPage.PAGE_TYPE_LOADING) {
            // 如果是加载中状态，绘制加载中文字

            if (page.lines.isNotEmpty()) {
                // 绘制在最后一行的下方
                val lastLine = page.lines.last()
                // Built on each draw at 80% of the configured font size, with lowered alpha.
                val paint = Paint().apply {
                    textSize = 0.8f * ReaderConfig.fontSize
                    val theme = ReaderConfig.getCurrentTheme()
                    color = ContextCompat.getColor(context, theme.fontColorId)
                    alpha = 120 // 降低透明度表示加载中
                    textAlign = Paint.Align.CENTER
                }
                val text = "加载中..."
                val textBounds = Rect().apply {
                    paint.getTextBounds(text, 0, text.length, this)
                }
                val x =  canvas.width / 2f
                // Sets the caption below the last baseline by that line's font size, the caption
                // height and 50px more.
                val y = (lastLine.y + lastLine.fontSize + textBounds.height() + 50).toFloat()

                canvas.drawText(text, x, y, paint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (!logEnabled) return
        Log.d("Content", "onSizeChanged : width=$w height=$h oldw=$oldw oldh=$oldh")
    }

    /**
     * 设置页内容
     */
    fun setContent(bookId: Int, page: JNIPage, pageView: PageView) {
        this.bookId = bookId
        this.page = page
        this.pageView = pageView
        invalidate()
    }

    fun setMainView(isMain: Boolean) {
        this.logEnabled = isMain
    }
}
