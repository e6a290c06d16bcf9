/*
 * Drives the reader settings panel: lists of themes, page-turn animations and line spaces, plus
 * font size buttons. The theme and page-turn adapters receive this fragment, and their item views
 * carry the chosen enum in a view tag that onClick reads back. Each choice is written to
 * ReaderConfig, stored in KvStore where shown, and posted to its LiveData for observers. Adapters
 * are built on the first resume after a view is created, and onDestroyView clears the flag so the
 * next view gets fresh ones.
 */
package com.brirarix.reader.broswer.ui.bottom.settings

import android.content.res.Configuration
import android.util.Log
import android.view.View
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.config.LineSpace
import com.brirarix.reader.broswer.config.PageTurnAnim
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.broswer.config.ReaderTheme
import com.brirarix.reader.broswer.ui.bottom.settings.linespace.LineSpaceAdapter
import com.brirarix.reader.broswer.ui.bottom.settings.theme.ThemeAdapter
import com.brirarix.reader.broswer.ui.bottom.settings.turn.PageTurnAdapter
import com.brirarix.reader.databinding.BottomPopupFragSettingsPageBinding
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseFragment
import app.prefs.KvStore
import toast.ToastUtil
import com.brirarix.commons.tools.os.viewBinding

class SettingsFragment : BaseFragment(R.layout.bottom_popup_frag_settings_page), View.OnClickListener {

    val binding: BottomPopupFragSettingsPageBinding by viewBinding(BottomPopupFragSettingsPageBinding::bind)
    var themeAdapter: ThemeAdapter? = null
    var turnAdapter: PageTurnAdapter? = null
    var lineSpaceAdapter: LineSpaceAdapter? = null
    /**
     * Guards the one-time setup in onResume; it is reset in onDestroyView because a new view needs
     * its adapters and listeners attached again.
     */
    var initialized = false

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_theme_color -> {
                // The dark theme only turns dark mode on, while other themes turn it off and then
                // store and post the theme; the list redraws in both cases.
                val theme = v.getTag(R.id.id_theme_item) as ReaderTheme
                if (theme == ReaderTheme.THEME_DARK) {
                    ReaderConfig.setDarkMode(true)
                } else {
                    ReaderConfig.setDarkMode(false)
                    Log.d("ReaderConfig", "Set theme : $theme")
                    ReaderConfig.theme = theme
                    KvStore.putInt(MMKVConstant.KEY_READER_THEME_INT, theme.key)
                    // postValue hands the value to the main thread later, so observers see the
                    // change after this click returns.
                    ReaderConfig.themeLiveData.postValue(ReaderConfig.theme)
                }
                themeAdapter?.notifyDataSetChanged()
            }

            R.id.tv_turn_mode -> {
                val anim = v.getTag(R.id.id_turn_anim_item) as PageTurnAnim
                Log.d("ReaderConfig", "Set page turn anim : $anim")
                ReaderConfig.pageTurnAnim = anim
                KvStore.putInt(MMKVConstant.KEY_READER_TURN_ANIM_INT, anim.key)
                ReaderConfig.pageTurnAnimLiveData.postValue(ReaderConfig.pageTurnAnim)
                turnAdapter?.notifyDataSetChanged()
            }

            R.id.btn_font_size_down -> {
                // A true result from adjustFontSize triggers the limit toast, and in both cases
                // the label is refreshed from ReaderConfig.fontSize, so it shows whatever size the
                // config kept.
                if (ReaderConfig.adjustFontSize(-1)) {
                    ToastUtil.show(R.string.toast_font_reach_min)
                }
                binding.tvFontSize.text = "${ReaderConfig.fontSize}"
            }

            R.id.btn_font_size_up -> {
                if (ReaderConfig.adjustFontSize(1)) {
                    ToastUtil.show(R.string.toast_font_reach_max)
                }
                binding.tvFontSize.text = "${ReaderConfig.fontSize}"
            }
        }
    }

    /**
     * Colours are read from resources again so the fixed texts take the colour for the new
     * configuration, and the adapters rebind so their items do too.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.tvFontSizeTitle.setTextColor(resources.getColor(R.color.theme_text_100))
        binding.btnFontSizeDown.setTextColor(resources.getColor(R.color.theme_text_100))
        binding.btnFontSizeUp.setTextColor(resources.getColor(R.color.theme_text_100))
        binding.tvFontSize.setTextColor(resources.getColor(R.color.theme_text_100))
        binding.btnFontFamily.setTextColor(resources.getColor(R.color.theme_text_100))
        binding.tvThemeTitle.setTextColor(resources.getColor(R.color.theme_text_100))
        binding.tvTurnTitle.setTextColor(resources.getColor(R.color.theme_text_100))
        binding.tvLinespaceTitle.setTextColor(resources.getColor(R.color.theme_text_100))
        themeAdapter?.notifyDataSetChanged()
        turnAdapter?.notifyDataSetChanged()
        lineSpaceAdapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Lists and button listeners are set up on the first resume after each view creation;
        // later resumes keep the existing adapters.
        if (!initialized) {
            initialized = true
            themeAdapter = ThemeAdapter(this)
            binding.rvThemeList.adapter = themeAdapter
            // Each list shows every value of its enum in declaration order.
            themeAdapter?.submitList(ReaderTheme.values().toList())

            turnAdapter = PageTurnAdapter(this)
            binding.rvTurnList.adapter = turnAdapter
            turnAdapter?.submitList(PageTurnAnim.values().toList())

            lineSpaceAdapter = LineSpaceAdapter()
            binding.rvLinespaceList.adapter = lineSpaceAdapter
            lineSpaceAdapter?.submitList(LineSpace.values().toList())
            // Only the font size buttons get this fragment as listener here; theme and turn items
            // receive it through their adapters.
            binding.btnFontSizeDown.setOnClickListener(this)
            binding.btnFontSizeUp.setOnClickListener(this)

            binding.tvFontSize.text = "${ReaderConfig.fontSize}"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        initialized = false
    }
}
