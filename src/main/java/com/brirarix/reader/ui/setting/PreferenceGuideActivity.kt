/*
 * An onboarding screen collects a reader's preferred tags and sends them to the server. On
 * creation it fits a MotionLayout root to the system bars and sets up a two-column tag grid whose
 * taps toggle entries in selectedClassifies. It also attaches one click listener type, told apart
 * by an integer code, to the skip, next and gender controls. A coroutine loads per-gender tag
 * lists into preferenceMap, so showClassifies lists tags only once that load has succeeded.
 * requestData posts the selection as JSON keyed by preferenceKey, then marks the guide done,
 * optionally opens the home screen, and finishes, whatever the outcome.
 */
package com.brirarix.reader.ui.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.ActivityPreferenceGuideBinding
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.recycler.GridSpace2ItemDecoration
import com.brirarix.reader.recycler.layoutmanager.GridLayoutManagerFixed
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.home.HomeContainerActivity
import com.brirarix.reader.ui.setting.adapter.PreferenceGuideClassifyAdapter
import com.brirarix.reader.util.ViewUtils
import com.brirarix.reader.view.dialog.LoadingDialogFragment
import com.xiaomi.push.AppHelpers
import app.prefs.KvStore
import repository.RepositoryProvider
import java.util.HashMap
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.ui.util.setInsetsCallback

class PreferenceGuideActivity :
    BaseActivity(R.layout.activity_preference_guide) {

    /**
     * Binds the first child of the content view, which exists only when the layout was passed
     * through the BaseActivity constructor; otherwise the first access throws. NONE locking
     * assumes access only from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        val childAt = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes 需要用 Activity(@LayoutRes int contentLayoutId) 构造方法初始化")
        ActivityPreferenceGuideBinding.bind(childAt)
    }
    /**
     * Tag lists keyed by gender, filled by the tag request; they stay empty until it succeeds and
     * are cleared again on failure.
     */
    val preferenceMap: HashMap<String, List<String>> = hashMapOf()
    /**
     * The selection is kept here and copied in full into the adapter's selectClassifyData after
     * every change.
     */
    val selectedClassifies = arrayListOf<String>()
    /**
     * Set by showClassifies and used as the single JSON key when the selection is saved.
     */
    var preferenceKey = ""
    /**
     * Read from the launching intent; when true, the home screen is started before this activity
     * finishes.
     */
    var bundleType: Boolean = false

    val classifyGuideAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PreferenceGuideClassifyAdapter().apply {
            // Each tap toggles one tag. For example, with [A] selected, tapping B gives [A, B],
            // and tapping A then gives [B]. The adapter copy is then rebuilt and every item is
            // redrawn.
            onClassifySelected = { classify ->
                if (selectedClassifies.contains(classify)) {
                    selectedClassifies.remove(classify)
                } else {
                    selectedClassifies.add(classify)
                }
                selectClassifyData.clear()
                selectClassifyData.addAll(selectedClassifies)
                notifyDataSetChanged()
            }
        }
    }

    init {
        // Classify name list; the result is not used
        AppHelpers.toArrayList(arrayOf("悬疑", "武侠", "都市", "军事", "游戏", "玄幻", "奇幻", "仙侠", "校园", "历史", "竞技", "科幻"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        StatusBarUtil.setStatusBar(
            window, Color.TRANSPARENT, !AppHelpers.isNightMode(resources)
        )
        // Top uses the inset ignoring visibility, so the guideline keeps its offset even while the
        // status bar is hidden. Every constraint set is updated, not just the current one, so the
        // offsets still hold after a transition to another state.
        setInsetsCallback(binding.root) { _, insets ->
            val top = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.root.constraintSetIds.forEach { id ->
                val constraintSet = binding.root.getConstraintSet(id)
                constraintSet.setGuidelineBegin(binding.guidelineTop.id, top)
                constraintSet.setGuidelineEnd(binding.guidelineBottom.id, bottom)
                binding.root.updateState(id, constraintSet)
            }
            AppHelpers.activityInsetsResult(this, insets)
        }
        // Back presses are swallowed while the guide is shown
        onBackPressedDispatcher.addCallback(this) {}
        bundleType = intent.getBooleanExtra(BUNDLE_TYPE, false)
        binding.root.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout,
                startId: Int,
                endId: Int
            ) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }
        })

        binding.classifyRecycler.apply {
            val adapter = classifyGuideAdapter
            this.adapter = adapter
            // Two columns with 12dp gaps both ways.
            layoutManager = GridLayoutManagerFixed(context, 2)
            addItemDecoration(GridSpace2ItemDecoration(0).apply {
                horizontalSpacing = AppHelpers.dpToPx(12)
                verticalSpacing = AppHelpers.dpToPx(12)
            }
            )
        }

        // Syncs the adapter's selection with selectedClassifies, which is still empty on a fresh
        // start.
        classifyGuideAdapter.apply {
            selectClassifyData.clear()
            selectClassifyData.addAll(selectedClassifies)
            notifyDataSetChanged()
        }

        // All these controls share PreferenceGuideClickListener; the integer passed with this
        // activity tells them apart.
        binding.classifyNextDone.setOnClickListener(
            PreferenceGuideClickListener(
                this, 1
            )
        )
        binding.genderMaleLayout.setOnClickListener(
            PreferenceGuideClickListener(
                this, 2
            )
        )
        binding.genderFemaleLayout.setOnClickListener(
            PreferenceGuideClickListener(
                this, 3
            )
        )
        binding.genderNextDone.setOnClickListener(
            PreferenceGuideClickListener(
                this, 4
            )
        )
        ViewUtils.setTextRes(binding.genderTitle, R.string.gender_title)
        binding.skipView.setOnClickListener(PreferenceGuideClickListener(this, 0))

        /**
         * 偏好标签
         */
        lifecycleScope.launch {
            // The request runs on IO, but collection happens in lifecycleScope on the main thread,
            // so preferenceMap is only written there.
            flow {
                val model = RepositoryProvider.bookApi().getTagPrefer()
                emit(model)
            }.flowOn(Dispatchers.IO).collect {
                when (it) {
                    is HttpResult.Success -> {
                        preferenceMap.clear()
                        // A null prefer_tags leaves the map empty, so showClassifies would show no
                        // tags.
                        it.data.prefer_tags?.let { tagsMap ->
                            preferenceMap.putAll(tagsMap)
                        }
                    }

                    is HttpResult.Failure -> {
                        preferenceMap.clear()
                    }
                }
            }
        }
    }

    /**
     * Lists the tags of [gender] for picking and keys the saved selection by it; tags picked for
     * the other gender are dropped.
     */
    fun showClassifies(gender: String) {
        // Both selection lists are cleared first, so picks made under a previous gender are not
        // saved under the new key. An unknown gender resets the grid to an empty list.
        preferenceKey = gender
        selectedClassifies.clear()
        classifyGuideAdapter.selectClassifyData.clear()
        classifyGuideAdapter.reset(preferenceMap[gender].orEmpty())
    }

    fun requestData() {
        lifecycleScope.launch {
            flow {
                // The loading dialog is dismissed both in catch and in collect, so it closes
                // whether the request returns or throws.
                LoadingDialogFragment.LoadingController.create()
                    .show(supportFragmentManager)
                val tagsMap: HashMap<String, Any> = hashMapOf()
                // For example, key "k" with selected [A, B] produces the body {"k":["A","B"]},
                // which is sent as a string under "prefer".
                val contentMap: HashMap<String, Any> = hashMapOf(
                    preferenceKey to selectedClassifies
                )
                val jsonString = JSON.toJSONString(contentMap)
                tagsMap["prefer"] = jsonString
                emit(RepositoryProvider.userApi().savePrefer(tagsMap))
            }.flowOn(Dispatchers.IO).catch {
                LoadingDialogFragment.LoadingController.dismiss(supportFragmentManager)
                KvStore.putBoolean(MMKVConstant.KEY_PREFERENCE_GUIDE, true)
                if (bundleType) {
                    HomeContainerActivity.startActivity(this@PreferenceGuideActivity, null)
                }
                finish()
            }.collect {
                LoadingDialogFragment.LoadingController.dismiss(supportFragmentManager)
                // Both outcomes set the guide-done flag, optionally open the home screen and
                // finish, so a failed save does not keep the user on this screen.
                when (it) {
                    is HttpResult.Success -> {
                        KvStore.putBoolean(MMKVConstant.KEY_PREFERENCE_GUIDE, true)
                        if (bundleType) {
                            HomeContainerActivity.startActivity(this@PreferenceGuideActivity, null)
                        }
                        finish()
                    }

                    is HttpResult.Failure -> {
                        KvStore.putBoolean(MMKVConstant.KEY_PREFERENCE_GUIDE, true)
                        if (bundleType) {
                            HomeContainerActivity.startActivity(this@PreferenceGuideActivity, null)
                        }
                        finish()
                    }
                }
            }
        }
    }

    companion object {
        private const val BUNDLE_TYPE = "bundle_type"

        /**
         * Adds the fade animation type along with the bundle flag. Passing true makes the guide
         * open the home screen when it finishes.
         */
        fun startActivity(
            context: Context,
            bundle: Boolean = false
        ) {
            val extras = Bundle().also {
                it.putBoolean(BUNDLE_TYPE, bundle)
            }
            val intent = Intent(context, PreferenceGuideActivity::class.java).apply {
                putExtra(
                    BaseActivity.INTENT_ANIMATION_TYPE, BaseActivity.ANIMATION_TYPE_FADE
                )
                putExtras(extras)
            }
            context.startActivity(intent)
        }
    }
}
