/*
 * Builds a confirm dialog whose title, text and two button labels come from an ExitDialogData. The
 * init block inflates and styles the whole view before onCreate attaches it. Every click goes to
 * the owner with the same data: the back icon and left button call onLeftClick, and the right
 * button calls onRightClick. show docks the window at the bottom at full width and hides the
 * navigation bar.
 */
package ui.exit

import android.app.AlertDialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.ui.MenuActionListener
import com.brirarix.reader.util.DensityUtil
import com.brirarix.reader.view.box.NightShadowLinearLayout

class ExitDialog(val activity: AppCompatActivity, val data: ExitDialogData, owner: MenuActionListener) : AlertDialog(activity, R.style.Overwrite_ThemeOverlay_AppCompat_Dialog_Alert_ReadPage) {
    /**
     * The constructor parameter is a MenuActionListener but is stored as an ExitDialogListener, so
     * for this to compile that type must implement ExitDialogListener.
     */
    private val owner: ExitDialogListener = owner
    lateinit var mRootView: NightShadowLinearLayout
    lateinit var mBackIcon: ImageView
    lateinit var mTitleView: TextView
    lateinit var mContentView: TextView
    lateinit var mLeftButton: TextView
    lateinit var mRightButton: TextView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mRootView already exists here, because init runs during construction, before onCreate.
        setContentView(this.mRootView)
        setCanceledOnTouchOutside(true)
        setOnKeyListener(DialogKeyListener())
    }

    init {
        val onClickListener = View.OnClickListener { view ->
            when (view.id) {
                R.id.exit_read_dialog_back, R.id.btn_left -> {
                    this.owner.onLeftClick(view, data)
                }
                R.id.btn_right -> {
                    this.owner.onRightClick(view, data)
                }
            }
        }
        val view = View.inflate(this.activity, R.layout.reader_exit_ask_dialog, null as ViewGroup?)
        // The cast requires the layout's root view to be a NightShadowLinearLayout.
        this.mRootView = view as NightShadowLinearLayout
        // Adding 1 before truncating means 10dp at density 2.75 gives 27.5 + 1 = 28px.
        this.mRootView.setCorners((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, this.activity.resources.displayMetrics) + 1.0f).toInt().toFloat(), 3)
        this.mBackIcon = this.mRootView.findViewById<View>(R.id.exit_read_dialog_back) as ImageView
        this.mTitleView = this.mRootView.findViewById<View>(R.id.tv_title) as TextView
        this.mContentView = this.mRootView.findViewById<View>(R.id.tv_content) as TextView
        this.mLeftButton = this.mRootView.findViewById(R.id.btn_left)
        this.mRightButton = this.mRootView.findViewById(R.id.btn_right)
        this.mTitleView.text = data.title
        this.mContentView.text = data.content
        this.mLeftButton.text = data.leftBtn
        this.mRightButton.text = data.rightBtn
        this.mBackIcon.setOnClickListener(onClickListener)
        this.mRightButton.setOnClickListener(onClickListener)
        this.mLeftButton.setOnClickListener(onClickListener)
        // Both buttons carry data.key as their tag, so a listener can read the key from the
        // clicked view alone.
        this.mLeftButton.tag = data.key
        this.mRightButton.tag = data.key
        // Both buttons get a rectangle background with 20dp rounded corners and a zero-width
        // stroke. Only the fill differs: a faded color on the left and the accent color on the
        // right.
        val f = DensityUtil.dpToPx(20)
        val color = activity.resources.getColor(R.color.fade_black_5_daynight_10)
        this.mLeftButton.setBackground(GradientDrawable().apply {
            this.shape = GradientDrawable.RECTANGLE
            this.cornerRadius = f.toFloat()
            this.setColor(color)
            this.setStroke(0, 0)
        })
        val f2 = DensityUtil.dpToPx(20)
        val color2 = activity.resources.getColor(R.color.accent1_daynight)
        this.mRightButton.setBackground(GradientDrawable().apply {
            this.shape = GradientDrawable.RECTANGLE
            this.cornerRadius = f2.toFloat()
            this.setColor(color2)
            this.setStroke(0, 0)
        })
    }

    override fun show() {
        try {
            // A null window throws here. Like any other failure in show, it is only printed, which
            // can leave the dialog unshown or unstyled.
            val window = window!!
            // FLAG_NOT_FOCUSABLE keeps the window from taking focus while it appears. It is cleared
            // afterwards so the dialog can receive key events.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            super.show()
            // Applied after show, once the decor view exists.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE)
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            val params = window.getAttributes()
            // Bottom gravity with full width and wrapped height stretches the dialog across the
            // bottom edge of the screen at the height of its content.
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setAttributes(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The owner implements this. The view argument is whichever was clicked: the back icon, the
     * left button or the right button.
     */
    interface ExitDialogListener {
        fun onLeftClick(ivClose: View, data: ExitDialogData)

        fun onRightClick(ivClose: View, data: ExitDialogData)
    }
}
