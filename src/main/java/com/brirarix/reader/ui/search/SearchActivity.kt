/*
 * Hosts a search screen with a text box over two panes, recommendations and results. Typing flows
 * through the text watcher into the view model's input and query LiveData, and the query observer
 * swaps panes, syncs the text box and shows the matching fragment. The watcher is detached while
 * the observer writes the text so that the write does not feed back into the view model. Back,
 * cancel, done, clear and the keyboard search action all act by changing the query or the text.
 */
package com.brirarix.reader.ui.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.commit
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.FragmentSwitcher
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.reader.broswer.ui.bottom.first.DispatchObserver
import com.brirarix.reader.databinding.ActivitySearchBinding
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.search.recommend.SearchRecommendFragment
import com.brirarix.reader.ui.search.result.SearchResultFragment
import com.xiaomi.push.AppHelpers
import app.ui.util.setInsetsCallback
import app.ui.util.showKeyboardWhenFocused

class SearchActivity : BaseActivity(R.layout.activity_search) {
    /**
     * Binds to the first child of the content frame, so the layout must already be inflated on
     * first access; an empty frame throws.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes 需要用 Activity(@LayoutRes int contentLayoutId) 构造方法初始化")
        ActivitySearchBinding.bind(root)
    }

    val viewModel by viewModels<SearchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(
            window,
            Color.TRANSPARENT,
            !AppHelpers.isNightMode(resources),
            11
        )
        setInsetsCallback(binding.root) { view, insets ->
            val statusBar = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())
            view.updatePadding(top = statusBar.top)
            AppHelpers.activityInsetsResult(this@SearchActivity, insets)
        }
        // 退出按钮
        binding.cancelView.setOnClickListener(this::onClick)
        //  搜索按钮
        binding.doneView.setOnClickListener(this::onClick)
        //  清空搜索框
        binding.searchCleanView.apply {
            setOnClickListener(this@SearchActivity::onClick)
            isVisible = false
        }
        //  搜索输入框
        binding.searchTextView.apply {
            setOnEditorActionListener(this@SearchActivity::onEditorAction)
            removeTextChangedListener(textWatcher)
            addTextChangedListener(textWatcher)
        }
        // 拦截返回键
        onBackPressedDispatcher.addCallback(this) {
            val input = viewModel.input.value
            if (input.isNullOrEmpty()) {
                val query = viewModel.query.value
                if (query.isNullOrEmpty()) {
                    finish()
                    return@addCallback
                }
            }
            binding.searchTextView.setText("")
        }
        // 初始化推荐列表
        val needsRecommend = try {
            val fragmentManager = supportFragmentManager.takeIf { !it.isStateSaved }
                ?: throw IllegalStateException("FragmentManager isStateSaved!")
            fragmentManager.findFragmentById(R.id.search_recommend_container) == null
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
        if (needsRecommend) {
            FragmentSwitcher(supportFragmentManager).show(
                FragmentSwitcher.Params(R.id.search_recommend_container).apply {
                    classLoader = this@SearchActivity.classLoader
                    fragmentClass = SearchRecommendFragment::class.java
                }
            )
        }
        // 更新搜索文字
        viewModel.query.observe(this) { query ->
            if (viewModel.input.value.isNullOrEmpty().not()) {
                viewModel.input.value = ""
            }
            binding.searchTextView.removeTextChangedListener(textWatcher)
            if (query.isNullOrEmpty()) {
                binding.searchResultContainer.isVisible = false
                binding.searchRecommendContainer.isVisible = true
                binding.searchTextView.setText("")
                binding.searchCleanView.visibility = View.GONE
                // Result fragment is detached rather than removed, with state loss allowed; a
                // saved state throws here and is only logged.
                try {
                    val fragmentManager = supportFragmentManager.takeIf { !it.isStateSaved }
                        ?: throw IllegalStateException("FragmentManager isStateSaved!")
                    fragmentManager.findFragmentById(R.id.search_result_container)?.let { fragment ->
                        fragmentManager.commit(allowStateLoss = true) {
                            detach(fragment)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.searchResultContainer.isVisible = true
                binding.searchRecommendContainer.isVisible = false
                binding.searchTextView.setText(query)
                // Puts the cursor at the end of the inserted query, e.g. after "abc" at index 3.
                binding.searchTextView.setSelection(query.length)
                binding.searchCleanView.visibility = View.VISIBLE

                // 关闭键盘
                val windowToken = window?.decorView?.windowToken ?: binding.searchTextView.windowToken
                val imm = binding.searchTextView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, 0)

                // 显示结果
                FragmentSwitcher(supportFragmentManager).show(
                    FragmentSwitcher.Params(R.id.search_result_container).apply {
                        classLoader = this@SearchActivity.classLoader
                        fragmentClass = SearchResultFragment::class.java
                    }
                )
            }
            binding.searchTextView.addTextChangedListener(textWatcher)
        }
        viewModel.input.observe(this, DispatchObserver(this, 2))
        // Missing text yields "", which runs the observer's empty branch and starts on
        // recommendations.
        val query = intent.extras?.getString(ARGUMENTS_KEY_TEXT) ?: ""
        viewModel.query.value = query
        // Null or empty name falls back to a fixed default hint.
        val hint = intent.getStringExtra(ARGUMENTS_KEY_NAME)
            .takeUnless { it.isNullOrEmpty() }
            ?: "末世：我在核冬天种白菜"
        binding.searchTextView.hint = hint
    }


    /**
     * Initialized during construction, before onCreate, so it is non-null when onCreate attaches
     * it.
     */
    private val textWatcher = SearchTextWatcher()

    private inner class SearchTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Trims before checking, so whitespace-only text counts as empty and sets query to "",
        // returning to recommendations; other text updates only input, leaving query unchanged
        // until a submit.
        override fun afterTextChanged(s: Editable) {
            val input = s.trim().toString()
            if (input.isEmpty()) {
                binding.searchCleanView.visibility = View.GONE
                viewModel.query.value = ""
            } else {
                binding.searchCleanView.visibility = View.VISIBLE
                viewModel.input.value = input
            }
        }
    }

    private fun onClick(view: View) {
        when (view.id) {
            // Goes through the back dispatcher, so cancel clears non-empty text before it would
            // finish.
            R.id.cancel_view -> onBackPressed()
            R.id.done_view -> {
                // Blank text submits the hint instead, e.g. "  " submits whatever hint is shown.
                val editable = binding.searchTextView.text
                if (editable != null && editable.trim().isNotEmpty()) {
                    submitQuery(query = editable.trim().toString())
                } else {
                    submitQuery(query = binding.searchTextView.hint.toString())
                }
            }
            R.id.search_clean_view -> {
                // Clearing fires the watcher, which sets query to "" before the keyboard is shown
                // again.
                binding.searchTextView.setText("")
                showKeyboardWhenFocused(binding.searchTextView, window)
            }
        }
    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed; unlike the done button, blank text submits "" here,
        // which shows recommendations.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitQuery(binding.searchTextView.text?.trim()?.toString() ?: "")
            return true
        }
        return false
    }

    private fun submitQuery(query: String) {
        // A new query goes to query; resubmitting the current one only resets input to "", e.g.
        // submitting "abc" while query is "abc" leaves query untouched.
        if (viewModel.query.value != query) {
            viewModel.query.value = query
        } else {
            viewModel.input.value = ""
        }
    }


    companion object {
        private const val ARGUMENTS_KEY_TEXT = "bundle_text"
        private const val ARGUMENTS_KEY_NAME = "bundle_name"

        /**
         * JvmOverloads produces overloads with one or both trailing arguments omitted for Java
         * callers.
         */
        @JvmStatic
        @JvmOverloads
        fun startActivity(context: Context, name: String? = null, text: String? = null) {
            Intent(context, SearchActivity::class.java).apply {
                putExtra(BaseActivity.INTENT_ANIMATION_TYPE, BaseActivity.ANIMATION_TYPE_FADE)
                // The bundle is always added, but the text is put only when non-empty, so an
                // absent key later reads as "".
                putExtras(Bundle().apply {
                    if (text.isNullOrEmpty().not()) {
                        putString(ARGUMENTS_KEY_TEXT, text)
                    }
                })
                if (name.isNullOrEmpty().not()) {
                    putExtra(ARGUMENTS_KEY_NAME, name)
                }
            }.also(context::startActivity)
        }
    }
}
