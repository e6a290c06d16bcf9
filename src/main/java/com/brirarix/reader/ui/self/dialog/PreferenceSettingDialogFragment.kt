/*
 * Shows a bottom sheet where a signed-in user picks reading-preference tags in two tabbed grids,
 * then saves the picks to the server and locally. On view creation two API calls run in sequence:
 * the first fills the option lists and the second fills the selection lists. Tag clicks, the clear
 * button and the loaded picks all change selectedMale and selectedFemale, push them to the
 * matching adapter, and then refresh the count badges and button states. The confirm button runs
 * savePreference, which posts both lists as one JSON string, stores a gender flag in KvStore,
 * notifies two activity-scoped view models and closes the sheet.
 */
package com.brirarix.reader.ui.self.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brirarix.bigger.R
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.FragmentPreferenceSettingBinding
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.preference.PreferenceModel
import com.brirarix.reader.recycler.GridSpace2ItemDecoration
import com.brirarix.reader.recycler.layoutmanager.GridLayoutManagerFixed
import com.brirarix.reader.ui.base.BaseBottomSheetDialogFragment
import com.brirarix.reader.ui.booklibrary.BookLibraryViewModel
import com.brirarix.reader.ui.home.HomeViewModel
import com.brirarix.reader.ui.self.adapter.PreferenceSettingDialogAdapter
import com.brirarix.reader.view.dialog.LoadingDialogFragment
import com.xiaomi.push.AppHelpers
import account.UserSession
import repository.RepositoryProvider
import app.prefs.KvStore
import com.brirarix.commons.tools.os.viewBinding
import toast.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

/**
 * The option and selection lists are fields, so they outlive a destroyed view; onViewCreated
 * clears them before each load so entries are not added twice.
 */
class PreferenceSettingDialogFragment : BaseBottomSheetDialogFragment(R.layout.fragment_preference_setting) {
    internal val binding: FragmentPreferenceSettingBinding by viewBinding(FragmentPreferenceSettingBinding::bind)
    /**
     * Both view models are shared with the host activity and are only called after a successful
     * save.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val bookLibraryViewModel: BookLibraryViewModel by activityViewModels()

    /**
     * Holds the tags shown in the male grid, with "不限" inserted at index 0 once the tag response
     * arrives.
     */
    private val maleOptions = ArrayList<String>()
    private val femaleOptions = ArrayList<String>()
    /**
     * Holds the picked male tags in click order. The click listener keeps this list either exactly
     * ["不限"] or a set of other tags, never a mix of the two.
     */
    internal val selectedMale = ArrayList<String>()
    internal val selectedFemale = ArrayList<String>()

    /**
     * Built on first use without locking, because it is only touched from view callbacks and from
     * the collector, which runs on the main thread.
     */
    internal val maleAdapter: PreferenceSettingDialogAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PreferenceSettingDialogAdapter().apply {
            // "不限" excludes every other tag. With [A, B], clicking 不限 gives [不限] and clicking it
            // again gives []. With [不限], clicking C gives [C], and clicking C again gives [].
            tagClickListener = { tag ->
                if (tag == "不限") {
                    if (selectedMale.contains(tag)) {
                        selectedMale.clear()
                    } else {
                        selectedMale.clear()
                        selectedMale.add(tag)
                    }
                } else {
                    // Any other tag drops "不限" first, so a pick can never sit beside it.
                    selectedMale.remove("不限")
                    if (selectedMale.contains(tag)) {
                        selectedMale.remove(tag)
                    } else {
                        selectedMale.add(tag)
                    }
                }
                maleAdapter.setSelectedTags(selectedMale)
                updateCountViews()
                updateConfirmButtons()
            }
        }
    }

    /**
     * Uses the same exclusive-"不限" rules as maleAdapter, applied to selectedFemale.
     */
    internal val femaleAdapter: PreferenceSettingDialogAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PreferenceSettingDialogAdapter().apply {
            tagClickListener = { tag ->
                if (tag == "不限") {
                    if (selectedFemale.contains(tag)) {
                        selectedFemale.clear()
                    } else {
                        selectedFemale.clear()
                        selectedFemale.add(tag)
                    }
                } else {
                    selectedFemale.remove("不限")
                    if (selectedFemale.contains(tag)) {
                        selectedFemale.remove(tag)
                    } else {
                        selectedFemale.add(tag)
                    }
                }
                femaleAdapter.setSelectedTags(selectedFemale)
                updateCountViews()
                updateConfirmButtons()
            }
        }
    }

    override fun onDialogCreated(dialog: BottomSheetDialog) {
        // Both views must be found, or no listener is attached; the listener gets the sheet view,
        // the dialog and 0.
        dialog.delegate.findViewById<ViewGroup>(R.id.coordinator)?.let { parentView ->
            dialog.delegate.findViewById<ViewGroup>(R.id.design_bottom_sheet)?.let { sheetView ->
                parentView.addOnLayoutChangeListener(BottomSheetLayoutListener(sheetView, dialog, 0))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Closes without saving; allowing state loss avoids an exception if the host has
            // already saved its state.
            toolbar.setNavigationOnClickListener {
                dismissAllowingStateLoss()
            }

            leftTabLayout.setOnClickListener {
                // The activated flag guards the switch, so clicking the current tab does nothing.
                // This block and the one below toggle the same eight views in opposite ways.
                if (leftTabVew.isActivated.not()) {
                    // left information region.
                    leftIndicatorView.isVisible = true
                    rightIndicatorView.isVisible = false
                    leftTabVew.isActivated = true
                    rightTabVew.isActivated = false
                    recyclerMaleView.isVisible = true
                    recyclerFemaleView.isVisible = false
                    leftCountView.isActivated = true
                    rightCountView.isActivated = false
                }
            }

            rightTabLayout.setOnClickListener {
                if (rightTabVew.isActivated.not()) {
                    // right information region.
                    leftIndicatorView.isVisible = false
                    rightIndicatorView.isVisible = true
                    leftTabVew.isActivated = false
                    rightTabVew.isActivated = true
                    recyclerMaleView.isVisible = false
                    recyclerFemaleView.isVisible = true
                    leftCountView.isActivated = false
                    rightCountView.isActivated = true
                }
            }

            // Empties both selections, which disables both ok and clearView through
            // updateConfirmButtons.
            clearView.setOnClickListener {
                // 清除所有数据.
                selectedFemale.clear()
                selectedMale.clear()
                maleAdapter.setSelectedTags(selectedMale)
                femaleAdapter.setSelectedTags(selectedFemale)
                updateCountViews()
                updateConfirmButtons()
            }

            ok.setOnClickListener {
                // Runs in the view's lifecycle scope, so the save coroutine is cancelled if the
                // view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    savePreference()
                }
            }

            recyclerMaleView.run {
                adapter = maleAdapter
                // Both grids use three columns. Their spacing comes from AppHelpers.dpToPx(12) horizontally
                // and AppHelpers.dpToPx(6) vertically.
                layoutManager = GridLayoutManagerFixed(context, 3)
                addItemDecoration(
                    GridSpace2ItemDecoration(0).apply {
                        val horizontalSpacing = AppHelpers.dpToPx(12)
                        val verticalSpacing = AppHelpers.dpToPx(6)
                        this@apply.horizontalSpacing = horizontalSpacing
                        this@apply.verticalSpacing = verticalSpacing
                    }
                )
            }

            recyclerFemaleView.run {
                adapter = femaleAdapter
                // Uses the same three-column grid and spacing as the male list.
                layoutManager = GridLayoutManagerFixed(context, 3)
                addItemDecoration(
                    GridSpace2ItemDecoration(0).apply {
                        val horizontalSpacing = AppHelpers.dpToPx(12)
                        val verticalSpacing = AppHelpers.dpToPx(6)
                        this@apply.horizontalSpacing = horizontalSpacing
                        this@apply.verticalSpacing = verticalSpacing
                    }
                )
            }
        }

        // Resets all four lists, because the fragment instance and its fields can outlive an
        // earlier view.
        maleOptions.clear()
        femaleOptions.clear()
        selectedMale.clear()
        selectedFemale.clear()
        // With no account, nothing loads: both grids stay empty and the buttons keep their layout
        // state.
        if (UserSession.account != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The two calls run one after the other on IO. Tags are emitted first so the
                // adapters hold their options before the saved picks are applied.
                flow {
                    // 1.默认的偏好标签列表.
                    emit(Pair(1, RepositoryProvider.bookApi().getTagPrefer()))
                    // 2.用户偏好列表.
                    emit(Pair(2, RepositoryProvider.userApi().getPreferInfo()))
                }.flowOn(Dispatchers.IO)
                    .catch {
                        // Any exception ends the whole flow. If the tag call throws, the user's
                        // picks are never requested.
                        it.printStackTrace()
                    }.collect { collect ->
                        when (collect.first) {
                            1 -> {
                                when (collect.second) {
                                    is HttpResult.Success -> {
                                        // The pair is typed as Any, so the result is cast to the
                                        // PreferenceModel payload.
                                        val prefer = (collect.second as HttpResult.Success<PreferenceModel>).data
                                        // A missing key or an empty list adds nothing, leaving
                                        // that grid with only "不限".
                                        prefer.prefer_tags?.get("male")?.let { list ->
                                            if (list.isNullOrEmpty().not()) {
                                                maleOptions.addAll(list)
                                            }
                                        }
                                        prefer.prefer_tags?.get("female")?.let { list ->
                                            if (list.isNullOrEmpty().not()) {
                                                femaleOptions.addAll(list)
                                            }
                                        }
                                        // "不限" is always the first option. For example, male tags
                                        // [A, B] become [不限, A, B].
                                        maleOptions.add(0, "不限")
                                        femaleOptions.add(0, "不限")
                                        binding.run {
                                            // 默认情况下选中左侧区域.
                                            leftIndicatorView.isVisible = true
                                            rightIndicatorView.isVisible = false
                                            leftTabVew.isActivated = true
                                            rightTabVew.isActivated = false
                                            // 设置最初的区域.
                                            recyclerMaleView.isVisible = true
                                            recyclerFemaleView.isVisible = false
                                            // 设置最初计数器区域.
                                            leftCountView.isActivated = true
                                            rightCountView.isActivated = false

                                            // 设置列表.
                                            maleAdapter.reset(maleOptions)
                                            femaleAdapter.reset(femaleOptions)
                                        }
                                    }

                                    is HttpResult.Failure -> {
                                    }
                                }
                            }

                            2 -> {
                                when (collect.second) {
                                    is HttpResult.Success -> {
                                        // The saved picks are expected as a map from "male" and
                                        // "female" to tag lists.
                                        val preference = (collect.second as HttpResult.Success<Map<String, List<String>>>).data
                                        preference["male"]?.let {
                                            if (it.isNotEmpty()) {
                                                selectedMale.addAll(it)
                                            }
                                        }
                                        preference["female"]?.let {
                                            if (it.isNotEmpty()) {
                                                selectedFemale.addAll(it)
                                            }
                                        }
                                        // "不限" is defaulted only when both sides came back empty.
                                        // Saved picks of male [A] and female [] stay as they are,
                                        // leaving the female side with nothing picked.
                                        if (selectedMale.isEmpty() && selectedFemale.isEmpty()) {
                                            // 都没有选择.
                                            // 默认选中不限.
                                            selectedMale.add("不限")
                                            selectedFemale.add("不限")
                                        }
                                        // 更新偏好选中列表.
                                        maleAdapter.setSelectedTags(selectedMale)
                                        femaleAdapter.setSelectedTags(selectedFemale)
                                        updateCountViews()
                                        updateConfirmButtons()
                                    }

                                    is HttpResult.Failure -> {
                                        // 什么都不做!
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Must be called from the main thread, because the collector touches views and the fragment
     * manager. The request is built from the current selections.
     */
    internal suspend fun savePreference() {
        flow {
            LoadingDialogFragment.LoadingController.create().show(parentFragmentManager)
            // The server receives one field, "prefer", which holds the whole selection as a JSON
            // string.
            val headMaps = HashMap<String, Any>()
            val preferenceMap = HashMap<String, Any>()
            if (selectedMale.isEmpty()) {
                preferenceMap.put("male", ArrayList<String>())
            } else {
                preferenceMap.put("male", selectedMale)
            }
            if (selectedFemale.isEmpty()) {
                preferenceMap.put("female", ArrayList<String>())
            } else {
                preferenceMap.put("female", selectedFemale)
            }
            // Male [A] with no female picks serialises to a male array [A] and an empty female
            // array; key order follows the HashMap.
            headMaps.put("prefer", JSON.toJSONString(preferenceMap))
            emit(RepositoryProvider.userApi().savePrefer(headMaps))
        }.flowOn(Dispatchers.IO)
            .catch {
                // 关闭加载弹窗.
                LoadingDialogFragment.LoadingController.dismiss(parentFragmentManager)
                // On an exception, the loading dialog closes and the message is shown, but this
                // sheet stays open so the user can retry.
                ToastUtil.show(it.message.toString())
            }.collect {
                // 关闭加载弹窗.
                LoadingDialogFragment.LoadingController.dismiss(parentFragmentManager)
                // On both success and failure the loading dialog is closed first and the sheet is
                // dismissed last.
                when (it) {
                    is HttpResult.Success -> {
                        // 本地也进行数据记录.
                        // gender标识: 男频女频都选择了为空字符串; 只选择男频是male; 只选择女频是female.
                        if (selectedMale.isNotEmpty() && selectedFemale.isNotEmpty()) {
                            KvStore.putString(MMKVConstant.KEY_PREFERENCE_GENDER, "")
                        } else {
                            if (selectedMale.isNotEmpty()) {
                                KvStore.putString(MMKVConstant.KEY_PREFERENCE_GENDER, "male")
                            }
                            if (selectedFemale.isNotEmpty()) {
                                KvStore.putString(MMKVConstant.KEY_PREFERENCE_GENDER, "female")
                            }
                        }
                        // The library is opened and told about the new preference before this
                        // sheet closes.
                        homeViewModel.openBookLibrary()
                        bookLibraryViewModel.sendUserPreferenceEvent()
                        dismissAllowingStateLoss()
                    }

                    is HttpResult.Failure -> {
                        // A failure reported by the server shows its message and closes the sheet,
                        // whereas an exception keeps it open.
                        ToastUtil.show(it.message.toString())
                        dismissAllowingStateLoss()
                    }
                }
            }
    }

    internal fun updateConfirmButtons() {
        binding.run {
            // The ok and clear buttons share one rule: both are enabled when either side has at
            // least one pick, including "不限".
            ok.isEnabled = selectedMale.isNotEmpty() || selectedFemale.isNotEmpty()
            clearView.isEnabled = selectedMale.isNotEmpty() || selectedFemale.isNotEmpty()
        }
    }

    internal fun updateCountViews() {
        binding.run {
            // A badge is hidden at zero and otherwise shows its side's pick count, so [不限] shows
            // 1.
            leftCountView.isVisible = selectedMale.size > 0
            rightCountView.isVisible = selectedFemale.size > 0
            leftCountView.text = selectedMale.size.toString()
            rightCountView.text = selectedFemale.size.toString()
        }
    }
}
