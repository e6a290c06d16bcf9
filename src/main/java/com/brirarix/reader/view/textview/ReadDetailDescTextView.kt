/*
 * A ConstraintLayout composite that shows a book description with a one-line underlined "更多" link
 * pinned over the trailing end of the text's last line, plus a strip to the link's left that holds
 * a horizontal gradient. Every constructor builds the same three children, then ties them together
 * with one ConstraintSet. The link and the strip start GONE. The public @JvmField fields let
 * callers toggle visibility or read layout directly, while the setters forward colours, text and
 * clicks to the children. The line getters read the description TextView, whose lineCount stays 0
 * until it has been laid out.
 */
package com.brirarix.reader.view.textview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.brirarix.bigger.R
import com.brirarix.reader.util.DensityUtil

/**
 * 书籍简介，展开view
 */
class ReadDetailDescTextView : ConstraintLayout {
  /**
   * Exposed as a plain Java field so Java callers reach the description view without a getter; it
   * is assigned once in every constructor.
   */
  @JvmField
  val contentView: FixLastLineSpaceTextView
  @JvmField
  val expandView: TextView
  @JvmField
  val expandShader: View

  /**
   * The initializer runs after super() and before each constructor body, so the value is ready
   * when the strip is added. It is read only there, so a later change does not resize an existing
   * strip.
   */
  var leftShaderWidth = DensityUtil.dpToPx(30)//展开view左边渐变色宽度

  /**
   * All four constructors build the children identically. attrs and style arguments only reach
   * super and are never read here.
   */
  constructor(context: Context) : super(context) {
    // Used when the view is added in code without its own params; inflation from XML sets params
    // after construction and replaces these.
    layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    contentView = FixLastLineSpaceTextView(context).apply {
      id = R.id.id_page_detail_desc
      ellipsize = TextUtils.TruncateAt.END
      includeFontPadding = false
      // Multiplier 1.2 makes lineHeight about 1.2 times the font height; the link's height below
      // is derived from that.
      setLineSpacing(0f, 1.2f)
      setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
      setTextColor(Color.argb(0xBF, 0x33, 0x33, 0x33))
    }
    // Width 0 is a match-constraint width in ConstraintLayout, so once start and end are tied to
    // the parent the text spans the full width.
    addView(contentView, 0, ViewGroup.LayoutParams.WRAP_CONTENT)
    expandView = TextView(context).apply {
      id = R.id.id_expand_view
      ellipsize = TextUtils.TruncateAt.END
      includeFontPadding = false
      setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
      setTextColor(Color.argb(0x80, 0x33, 0x33, 0x33))
      text = "更多"
      paint.isUnderlineText = true
      maxLines = 1
      setPadding(DensityUtil.dpToPx(12), 0, 0, 0)
    }
    // Height equals one description line, read after size and spacing are set, so the link covers
    // exactly the last line it is bottom-aligned to.
    addView(
      expandView, ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        contentView.lineHeight
      )
    )
    // Hidden until a caller shows it, for example when the text is truncated.
    expandView.visibility = GONE

    expandShader = View(context).apply {
      id = R.id.id_expand_shader
      visibility = GONE
    }
    // Height 0 lets the top and bottom constraints stretch the strip to the link's height; its
    // width is the 30dp default.
    addView(expandShader, ViewGroup.LayoutParams(leftShaderWidth, 0))

    val set = ConstraintSet()
    // clone copies the params of the already-added children, so this must follow the addView
    // calls, and applyTo must come after every connect.
    set.clone(this)
    set.connect(R.id.id_page_detail_desc, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
    set.connect(R.id.id_page_detail_desc, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    set.connect(R.id.id_page_detail_desc, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

    // End and bottom alignment places the link over the trailing edge of the description's last
    // visible line.
    set.connect(R.id.id_expand_view, ConstraintSet.END, R.id.id_page_detail_desc, ConstraintSet.END)
    set.connect(R.id.id_expand_view, ConstraintSet.BOTTOM, R.id.id_page_detail_desc, ConstraintSet.BOTTOM)

    set.connect(R.id.id_expand_shader, ConstraintSet.TOP, R.id.id_expand_view, ConstraintSet.TOP)
    set.connect(R.id.id_expand_shader, ConstraintSet.BOTTOM, R.id.id_expand_view, ConstraintSet.BOTTOM)
    // Ending at the link's start puts the strip directly to the left of the link, over the last
    // characters of text.
    set.connect(R.id.id_expand_shader, ConstraintSet.END, R.id.id_expand_view, ConstraintSet.START)
    set.applyTo(this)
  }

  /**
   * Same construction as the one-argument constructor.
   */
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    contentView = FixLastLineSpaceTextView(context).apply {
      id = R.id.id_page_detail_desc
      ellipsize = TextUtils.TruncateAt.END
      includeFontPadding = false
      setLineSpacing(0f, 1.2f)
      setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
      setTextColor(Color.argb(0xBF, 0x33, 0x33, 0x33))
    }
    addView(contentView, 0, ViewGroup.LayoutParams.WRAP_CONTENT)
    expandView = TextView(context).apply {
      id = R.id.id_expand_view
      ellipsize = TextUtils.TruncateAt.END
      includeFontPadding = false
      setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
      setTextColor(Color.argb(0x80, 0x33, 0x33, 0x33))
      text = "更多"
      paint.isUnderlineText = true
      maxLines = 1
      setPadding(DensityUtil.dpToPx(12), 0, 0, 0)
    }
    addView(
      expandView, ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        contentView.lineHeight
      )
    )
    expandView.visibility = GONE

    expandShader = View(context).apply {
      id = R.id.id_expand_shader
      visibility = GONE
    }
    addView(expandShader, ViewGroup.LayoutParams(leftShaderWidth, 0))

    val set = ConstraintSet()
    set.clone(this)
    set.connect(R.id.id_page_detail_desc, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
    set.connect(R.id.id_page_detail_desc, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    set.connect(R.id.id_page_detail_desc, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

    set.connect(R.id.id_expand_view, ConstraintSet.END, R.id.id_page_detail_desc, ConstraintSet.END)
    set.connect(R.id.id_expand_view, ConstraintSet.BOTTOM, R.id.id_page_detail_desc, ConstraintSet.BOTTOM)

    set.connect(R.id.id_expand_shader, ConstraintSet.TOP, R.id.id_expand_view, ConstraintSet.TOP)
    set.connect(R.id.id_expand_shader, ConstraintSet.BOTTOM, R.id.id_expand_view, ConstraintSet.BOTTOM)
    set.connect(R.id.id_expand_shader, ConstraintSet.END, R.id.id_expand_view, ConstraintSet.START)
    set.applyTo(this)
  }

  /**
   * Same construction as the one-argument constructor.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    contentView = FixLastLineSpaceTextView(context).apply {
      id = R.id.id_page_detail_desc
      ellipsize = TextUtils.TruncateAt.END
      includeFontPadding = false
      setLineSpacing(0f, 1.2f)
      setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
      setTextColor(Color.argb(0xBF, 0x33, 0x33, 0x33))
    }
    addView(contentView, 0, ViewGroup.LayoutParams.WRAP_CONTENT)
    expandView = TextView(context).apply {
      id = R.id.id_expand_view
      ellipsize = TextUtils.TruncateAt.END
      includeFontPadding = false
      setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
      setTextColor(Color.argb(0x80, 0x33, 0x33, 0x33))
      text = "更多"
      paint.isUnderlineText = true
      maxLines = 1
      setPadding(DensityUtil.dpToPx(12), 0, 0, 0)
    }
    addView(
      expandView, ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        contentView.lineHeight
      )
    )
    expandView.visibility = GONE

    expandShader = View(context).apply {
      id = R.id.id_expand_shader
      visibility = GONE
    }
    addView(expandShader, ViewGroup.LayoutParams(leftShaderWidth, 0))

    val set = ConstraintSet()
    set.clone(this)
    set.connect(R.id.id_page_detail_desc, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
    set.connect(R.id.id_page_detail_desc, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    set.connect(R.id.id_page_detail_desc, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

    set.connect(R.id.id_expand_view, ConstraintSet.END, R.id.id_page_detail_desc, ConstraintSet.END)
    set.connect(R.id.id_expand_view, ConstraintSet.BOTTOM, R.id.id_page_detail_desc, ConstraintSet.BOTTOM)

    set.connect(R.id.id_expand_shader, ConstraintSet.TOP, R.id.id_expand_view, ConstraintSet.TOP)
    set.connect(R.id.id_expand_shader, ConstraintSet.BOTTOM, R.id.id_expand_view, ConstraintSet.BOTTOM)
    set.connect(R.id.id_expand_shader, ConstraintSet.END, R.id.id_expand_view, ConstraintSet.START)
    set.applyTo(this)
  }

  /**
   * Same construction as the one-argument constructor.
   */
  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
  ) : super(context, attrs, defStyleAttr, defStyleRes) {
    layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    contentView = FixLastLineSpaceTextView(context).apply {
      id = R.id.id_page_detail_desc
      ellipsize = TextUtils.TruncateAt.END
      includeFontPadding = false
      setLineSpacing(0f, 1.2f)
      setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
      setTextColor(Color.argb(0xBF, 0x33, 0x33, 0x33))
    }
    addView(contentView, 0, ViewGroup.LayoutParams.WRAP_CONTENT)
    expandView = TextView(context).apply {
      id = R.id.id_expand_view
      ellipsize = TextUtils.TruncateAt.END
      includeFontPadding = false
      setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
      setTextColor(Color.argb(0x80, 0x33, 0x33, 0x33))
      text = "更多"
      paint.isUnderlineText = true
      maxLines = 1
      setPadding(DensityUtil.dpToPx(12), 0, 0, 0)
    }
    addView(
      expandView, ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        contentView.lineHeight
      )
    )
    expandView.visibility = GONE

    expandShader = View(context).apply {
      id = R.id.id_expand_shader
      visibility = GONE
    }
    addView(expandShader, ViewGroup.LayoutParams(leftShaderWidth, 0))

    val set = ConstraintSet()
    set.clone(this)
    set.connect(R.id.id_page_detail_desc, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
    set.connect(R.id.id_page_detail_desc, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    set.connect(R.id.id_page_detail_desc, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

    set.connect(R.id.id_expand_view, ConstraintSet.END, R.id.id_page_detail_desc, ConstraintSet.END)
    set.connect(R.id.id_expand_view, ConstraintSet.BOTTOM, R.id.id_page_detail_desc, ConstraintSet.BOTTOM)

    set.connect(R.id.id_expand_shader, ConstraintSet.TOP, R.id.id_expand_view, ConstraintSet.TOP)
    set.connect(R.id.id_expand_shader, ConstraintSet.BOTTOM, R.id.id_expand_view, ConstraintSet.BOTTOM)
    set.connect(R.id.id_expand_shader, ConstraintSet.END, R.id.id_expand_view, ConstraintSet.START)
    set.applyTo(this)
  }

  /**
   * A null text is passed straight to TextView.
   */
  fun setContentText(text: CharSequence?) {
    contentView ?: return
    contentView.text = text
  }

  fun setContentTextColor(color: Int) {
    contentView ?: return
    contentView.setTextColor(color)
  }

  fun setExpandText(text: CharSequence?) {
    expandView ?: return
    expandView.text = text
  }

  fun setExpandTextColor(color: Int) {
    expandView ?: return
    expandView.setTextColor(color)
  }

  /**
   * 夜间模式
   */
  fun setColorByModel(isDark: Boolean) {
    // Both branches reuse the constructor's alpha pairs (0xBF text, 0x80 link), so the light
    // branch restores the default colours and discards any earlier setContentTextColor or
    // setExpandTextColor call.
    if (isDark) {
      contentView.setTextColor(Color.argb(0xBF, 0x8D, 0x8D, 0x8D))
      expandView.setTextColor(Color.argb(0x80, 0x8D, 0x8D, 0x8D))
    } else {
      contentView.setTextColor(Color.argb(0xBF, 0x33, 0x33, 0x33))
      expandView.setTextColor(Color.argb(0x80, 0x33, 0x33, 0x33))
    }
  }

  /**
   * 背景色，自动使用此色进行左边渐变
   * [startColor]水平渐变起始色
   * [endColor]水平渐变结束色
   */
  fun setExpandIconBgColor(startColor: Int, endColor: Int) {
    expandView ?: return
    expandShader ?: return
    // The gradient runs left to right from startColor to endColor. With a transparent startColor
    // and the page colour as endColor, text under the strip fades into the link's background.
    val g = GradientDrawable(
      GradientDrawable.Orientation.LEFT_RIGHT,
      intArrayOf(startColor, endColor)
    ).apply {
      shape = GradientDrawable.RECTANGLE
    }
    expandShader.background = g
    // A solid endColor means the strip's right edge meets the link with no visible seam.
    expandView.setBackgroundColor(endColor)
  }

  /**
   * Both views get the same listener, so a tap on the faded strip acts like a tap on the link.
   * Passing null clears both.
   */
  fun setOnExpandClickListener(onClickListener: OnClickListener?) {
    expandView?.setOnClickListener(onClickListener)
    expandShader?.setOnClickListener(onClickListener)
  }

  /**
   * 当前行数
   */
  fun getLineCount(): Int {
    // TextView reports 0 lines before its first layout, so call this after layout to get a real
    // count.
    return contentView?.lineCount ?: 0
  }

  /**
   * Includes the 1.2 spacing multiplier, so it is the per-line step rather than the raw font
   * height.
   */
  fun getLineHeight(): Int {
    return contentView?.lineHeight ?: 0
  }

  fun getLineCountHeight(): Int {
    // Inside run the calls resolve to contentView's own lineCount and lineHeight. For example, 3
    // lines of 50px give 150px, with padding not included.
    return contentView?.run { getLineCount() * getLineHeight() } ?: 0
  }
}
