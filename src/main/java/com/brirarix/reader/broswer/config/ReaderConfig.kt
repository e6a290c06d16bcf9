/*
 * Holds the reader's display settings in one process-wide object: theme, dark mode, page-turn
 * animation, font size and line spacing are read from KvStore once, in init. Of these, only dark
 * mode and font size are written back to KvStore by the code here, and only font size is posted to
 * its LiveData. The other vars can be assigned directly, which neither persists them nor notifies
 * observers. getLineHeight and createJniConfig turn the current font size and line spacing into
 * pixel measurements, and createJniConfig packs them with the usable screen area into a JNIConfig.
 */
package com.brirarix.reader.broswer.config

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.jni.JNIConfig
import com.brirarix.reader.broswer.config.LineSpace.NORMAL
import com.brirarix.reader.broswer.config.PageTurnAnim.COVER
import com.brirarix.reader.broswer.config.ReaderDarkMode.DAY
import com.brirarix.reader.broswer.config.ReaderTheme.THEME_BLUE
import com.brirarix.reader.broswer.config.ReaderTheme.THEME_BROWN
import com.brirarix.reader.broswer.config.ReaderTheme.THEME_DARK
import com.brirarix.reader.broswer.config.ReaderTheme.THEME_GREEN
import com.brirarix.reader.broswer.config.ReaderTheme.THEME_PINK
import com.brirarix.reader.broswer.config.ReaderTheme.THEME_WHITE
import com.brirarix.reader.broswer.config.ReaderTheme.THEME_YELLOW
import com.brirarix.reader.mmkv.MMKVConstant
import com.xiaomi.push.AppUtils
import com.xiaomi.push.AppHelpers
import app.prefs.KvStore

object ReaderConfig {

    var theme: ReaderTheme
    val themeLiveData = MutableLiveData<ReaderTheme>()
    /**
     * Each ...View field refers to the same MutableLiveData instance, not a read-only copy, so
     * both reach the same observers.
     */
    val themeLiveDataView = themeLiveData

    var darkMode: ReaderDarkMode

    var pageTurnAnim: PageTurnAnim
    val pageTurnAnimLiveData = MutableLiveData<PageTurnAnim>()
    val pageTurnAnimLiveDataView = pageTurnAnimLiveData

    var fontSize: Int // px
    val fontSizeLiveData = MutableLiveData<Int>()
    val fontSizeLiveDataView = fontSizeLiveData
    /**
     * Both bounds are fixed in init from the screen's vertical dpi and do not change afterwards.
     */
    val minFontSize: Int
    val maxFontSize: Int

    var lineSpace: LineSpace
    val lineSpaceLiveData = MutableLiveData<LineSpace>()
    val lineSpaceLiveDataView = lineSpaceLiveData

    init {
        // A stored key that matches no theme falls back to THEME_YELLOW, which is also the default
        // when nothing is stored.
        theme = when (KvStore.getInt(MMKVConstant.KEY_READER_THEME_INT, THEME_YELLOW.key)) {
            THEME_WHITE.key -> THEME_WHITE
            THEME_YELLOW.key -> THEME_YELLOW
            THEME_GREEN.key -> THEME_GREEN
            THEME_PINK.key -> THEME_PINK
            THEME_BLUE.key -> THEME_BLUE
            THEME_BROWN.key -> THEME_BROWN
            THEME_DARK.key -> THEME_DARK
            else -> THEME_YELLOW
        }

        darkMode = when (KvStore.getInt(MMKVConstant.KEY_READER_DARK_MODE_INT, DAY.key)) {
            ReaderDarkMode.DARK.key -> ReaderDarkMode.DARK
            else -> ReaderDarkMode.DAY
        }

        // The default when nothing is stored is COVER, but a stored key matching none of
        // SIMULATION, COVER or SLIDE yields NONE.
        pageTurnAnim = when (KvStore.getInt(MMKVConstant.KEY_READER_TURN_ANIM_INT, COVER.key)) {
            PageTurnAnim.SIMULATION.key -> PageTurnAnim.SIMULATION
            PageTurnAnim.COVER.key -> PageTurnAnim.COVER
            PageTurnAnim.SLIDE.key -> PageTurnAnim.SLIDE
            else -> PageTurnAnim.NONE
        }

        lineSpace = when (KvStore.getInt(MMKVConstant.KEY_READER_LINE_SPACE_INT, NORMAL.key)) {
            LineSpace.TIGHT.key -> LineSpace.TIGHT
            LineSpace.LOOSE.key -> LineSpace.LOOSE
            else ->LineSpace.NORMAL
        }

        // The default is 24dp converted to pixels. The stored value is not clamped here; only
        // adjustFontSize enforces minFontSize and maxFontSize.
        fontSize = KvStore.getInt(MMKVConstant.KEY_READER_FONT_SIZE_INT, AppHelpers.dpToPx(24))
        // Adding 0.5 before truncating rounds to the nearest pixel. At a ydpi of 400, min is 32
        // and max is 168.
        minFontSize = (0.5f + Resources.getSystem().displayMetrics.ydpi * 0.08f).toInt()
        maxFontSize = (0.5f + Resources.getSystem().displayMetrics.ydpi * 0.42f).toInt()
    }

    /**
     * Also switches AppCompat's app-wide night mode, which can recreate running activities, and
     * then persists the key.
     */
    fun setDarkMode(dark: Boolean) {
        if (dark) {
            darkMode = ReaderDarkMode.DARK
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            darkMode = ReaderDarkMode.DAY
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        KvStore.putInt(MMKVConstant.KEY_READER_DARK_MODE_INT, darkMode.key)
    }

    /** Takes dark mode from the app's night mode, which a configuration change may have switched. */
    fun syncNightMode() {
        darkMode = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            ReaderDarkMode.DARK
        } else {
            ReaderDarkMode.DAY
        }
    }

    /**
     * Adds toDiff, clamps the result to the bounds, then persists and posts it. Returns true only
     * when clamping happened: with max 168, size 160 and toDiff 10, the sum of 170 becomes 168 and
     * the result is true.
     */
    fun adjustFontSize(toDiff: Int): Boolean {
        Log.d("ReaderConfig", "Adjust font size before : $fontSize")
        var result = false
        fontSize += toDiff
        if (fontSize > maxFontSize) {
            fontSize = maxFontSize
            result = true
        } else if (fontSize < minFontSize) {
            fontSize = minFontSize
            result = true
        }
        KvStore.putInt(MMKVConstant.KEY_READER_FONT_SIZE_INT, fontSize)
        // postValue allows calls from any thread; observers receive the value later, on the main
        // thread.
        fontSizeLiveData.postValue(fontSize)
        Log.d("ReaderConfig", "Adjust font size after : $fontSize")

        return result
    }

    /**
     * Builds a fresh Paint at the current fontSize and scales its recommended line spacing by the
     * preset's multiplier: fontSpacing 50 with LOOSE gives 78.5.
     */
    fun getLineHeight(): Float {
        val mTextPaint = Paint()
        mTextPaint.isAntiAlias = true
        val fm = Paint.FontMetrics()
        mTextPaint.textSize = fontSize.toFloat()
        mTextPaint.textSkewX = 0f
        mTextPaint.getFontMetrics(fm); // 获得 FontMetrics 对象
        var lineHeight: Float = mTextPaint.fontSpacing
        lineHeight *= lineSpace.lineSpece
        return lineHeight
    }

    /**
     * Dark mode overrides the chosen theme without changing the stored theme field.
     */
    fun getCurrentTheme(): ReaderTheme {
        return if (this.isDarkMode()) {
            THEME_DARK
        } else {
            this.theme
        }
    }

    fun createJniConfig(context: Context, isShowAds: Boolean): JNIConfig {
        val config = JNIConfig()
        // Page height is the screen height minus the status bar, the reader header and footer, and
        // the ad strip only when isShowAds is true.
        config.height = (DisplayUtils.getScreenSize(context).height
                - DisplayUtils.getStatusBarHeight(context)
                - DisplayUtils.dimenToPixels(
            context, R.dimen.dimens_reader_header_height
        )
                - DisplayUtils.dimenToPixels(
            context, R.dimen.dimens_reader_footer_height
        )
                - if (isShowAds) {
            DisplayUtils.dimenToPixels(
                context, R.dimen.dimens_reader_footer_ads_content_height
            )
        } else {
            0
        })
        config.width = DisplayUtils.getScreenSize(context).width
        val screen = DisplayUtils.getScreenSize(context)
        // On API 30 and above, density is read from the configuration; older versions use the
        // display metrics.
        config.dpi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            screen.context.resources.configuration.densityDpi
        } else {
            screen.metrics.densityDpi
        }
        config.fontName = ""
        config.fontSize = fontSize
        config.pagePaddingTop = AppHelpers.dpToPx(20)
        config.pagePaddingBottom = AppHelpers.dpToPx(20)
        config.pagePaddingLeft = AppHelpers.dpToPx(24)
        config.pagePaddingRight = AppHelpers.dpToPx(24)
        config.titlePaddingTop = AppHelpers.dpToPx(14)
        config.titlePaddingBottom = AppHelpers.dpToPx(48)
        // Both spacings derive from the same line height: a height of 40 gives lineSpacing 28 and
        // paragraphSpacing 58.
        config.lineSpacing = getLineHeight() * 0.7f
        config.paragraphSpacing = getLineHeight() * 1.45f

        AppUtils.logInfo("ReaderConfig", "JniConfig = $config | isShowAds = $isShowAds")
        return config
    }

    fun isDarkMode(): Boolean {
        return darkMode == ReaderDarkMode.DARK
    }
}
