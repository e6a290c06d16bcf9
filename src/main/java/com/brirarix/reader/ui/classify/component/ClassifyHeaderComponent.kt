/*
 * Builds a filter header from a list of tag groups and keeps the user's choices in plain fields.
 * The groups are split by key into word-count, related-tag, serial-status and order lists, and
 * each list is shown in its own flow layout with a collapsible container. A tap changes the
 * selected flag on the shared TagItemBean objects, redraws that flow layout, and then calls
 * notifySelectionChanged. That method copies the flags into the public ids and selectedParams
 * before it tells the SelectionListener. Word, status and order are single choice, while related
 * tags allow the -1 entry alone or up to three other ids.
 */
package com.brirarix.reader.ui.classify.component

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.arc.fast.view.FastFlowLayout
import com.arc.fast.view.FastFlowAdapter
import com.brirarix.bigger.R
import com.brirarix.reader.data.tag.TagBean
import com.brirarix.reader.data.tag.TagItemBean
import com.brirarix.reader.databinding.IncludeClassifyHeaderLayoutBinding
import com.brirarix.reader.ui.base.BaseContract
import com.brirarix.reader.ui.classify.adapter.ClassifyHeightUpdateListener
import com.brirarix.reader.view.popup.ToastManager
import kotlin.jvm.internal.Ref

/**
 * One instance serves one header binding; the selected fields below change only inside
 * notifySelectionChanged, so they are current once onSelectionChanged is called.
 */
class ClassifyHeaderComponent(val listener: SelectionListener) :
    BaseContract.ComponentBinding<IncludeClassifyHeaderLayoutBinding>() {


    /** 顶部筛选：字数 */
    var selectedWordsId = -1

    /** 顶部筛选：连载状态 */
    var selectedStatusId = -1

    /** 顶部筛选：书单排序 */
    var selectedOrderId = -1

    /** 顶部筛选：选中的相关标签 */
    val selectedParams = mutableListOf("-1")

    /** 顶部筛选：字数tags */
    val wordTags = arrayListOf<TagItemBean>()

    /** 顶部筛选：书单排序tags */
    val orderTags = arrayListOf<TagItemBean>()

    /** 顶部筛选：相关标签 */
    val relatedTags = arrayListOf<TagItemBean>()

    /** 顶部筛选：连载状态tags */
    val statusTags = arrayListOf<TagItemBean>()

    /** 各筛选分类是否已展开 */
    var expandedWords = false
    /**
     * Each flag tracks the expand button of one group; bindHeaderData does not reset them.
     */
    var expandedRelated = false
    var expandedStatus = false
    var expandedOrder = false

    /**
     * Holds either only -1 or up to three other ids, and decides which related tags get selected =
     * 1 after a tap.
     */
    val selectedRelatedIds = mutableSetOf<Int>()

    /**
     * Rebuilds all four groups from scratch; a null or empty list hides the whole header and
     * leaves the lists empty, and each call registers a new layout listener for every non-empty
     * group.
     */
    fun bindHeaderData(headerTagList: List<TagBean>?) {
        wordTags.clear()
        orderTags.clear()
        relatedTags.clear()
        statusTags.clear()
        selectedRelatedIds.clear()

        if (headerTagList.isNullOrEmpty()) {
            binding.root.visibility = View.GONE
            return
        }

        binding.root.visibility = View.VISIBLE
        // A group whose key is none of the four is ignored, and two groups with the same key are
        // appended into one list.
        headerTagList.forEach { tagBeanList ->
            val isWords = tagBeanList.key == "words"
            val itemList = tagBeanList.items
            if (isWords) wordTags.addAll(itemList)
            if (tagBeanList.key == "status") statusTags.addAll(itemList)
            if (tagBeanList.key == "related_tags") relatedTags.addAll(itemList)
            if (tagBeanList.key == "order") orderTags.addAll(itemList)
        }

        //第一个筛选分类-字数
        if (wordTags.isEmpty()) binding.headerLayout1.visibility = View.GONE
        else {
            binding.headerLayout1.visibility = View.VISIBLE
            val flowAdapter1 = FastFlowAdapter<TagItemBean>(
                wordTags,
                { itemView, item, _ ->
                    itemView.findViewById<TextView>(R.id.tag_view).apply {
                        text = item.itemName
                        isActivated = item.selected == 1
                    }
                },
                { _, _, itemPosition ->
                    wordTags.forEach { it.selected = 0 }
                    wordTags[itemPosition].let { it.selected = 1 }
                    binding.flowLayout1.adapter?.notifyDataSetChanged()
                    notifySelectionChanged()
                }
            )
            binding.flowLayout1.adapter = flowAdapter1

            //内容展开和折叠
            val ruleHeight = Ref.IntRef()
            val maxHeight = Ref.IntRef()
            setupFlowExpand(
                binding.flowParentLayout1, binding.expandLayout1, binding.imageView1, binding.flowLayout1,
            ) { ruleH, maxH ->
                ruleHeight.element = ruleH
                maxHeight.element = maxH
            }

            // Each tap flips the flag and turns the arrow by 180 degrees; collapse runs from
            // maxHeight to ruleHeight through animateMaxHeight, and expand runs the reverse
            // through animateRuleHeight.
            binding.expandLayout1.setOnClickListener(View.OnClickListener {
                if (expandedWords) {
                    //折叠
                    binding.imageView1.rotation += 180f
                    animateMaxHeight(binding.flowParentLayout1, maxHeight.element.toFloat(), ruleHeight.element.toFloat())
                    expandedWords = false
                } else {
                    //展开
                    binding.imageView1.rotation -= 180f
                    animateRuleHeight(binding.flowParentLayout1, ruleHeight.element.toFloat(), maxHeight.element.toFloat())
                    expandedWords = true
                }
            })
        }

        //第二个筛选分类-相关标签
        if (relatedTags.isEmpty()) binding.headerLayout2.visibility = View.GONE
        else {
            binding.headerLayout2.visibility = View.VISIBLE
            val flowAdapter2 = FastFlowAdapter<TagItemBean>(
                relatedTags,
                { itemView, item, _ ->
                    itemView.findViewById<TextView>(R.id.tag_view).apply {
                        text = item.itemName
                        isActivated = item.selected == 1
                    }
                },
                click@{ _, item, _ ->
                    //先判断参数
                    val itemId = item.itemId
                    // -1 acts as the all option: picking it leaves -1 as the only id, flags the -1
                    // tag and then clears every other flag.
                    if (itemId == -1) {
                        selectedRelatedIds.clear()
                        selectedRelatedIds.add(itemId)

                        relatedTags.forEach { item ->
                            selectedRelatedIds.forEach { selectedId ->
                                if (item.itemId == selectedId) item.selected = 1
                            }
                        }

                        relatedTags.forEachIndexed { _, itemBean ->
                            if (itemBean.itemId != -1) itemBean.selected = 0
                        }
                        binding.flowLayout2.adapter?.notifyDataSetChanged()
                        notifySelectionChanged()
                    } else {
                        // Any other id clears all flags first, and they are rebuilt from the set
                        // below; for example, from {-1} tapping 5 gives {5}, then tapping 7 gives
                        // {5, 7}, and tapping 5 again gives {7}.
                        relatedTags.forEach { it.selected = 0 }
                        if (selectedRelatedIds.size <= 0) selectedRelatedIds.add(itemId) else {
                            //当点击非全部时，全部标签默认取消选中，
                            selectedRelatedIds.remove(-1)
                            if (selectedRelatedIds.size <= 0) selectedRelatedIds.add(itemId) else {
                                //点击已有选项取消
                                if (selectedRelatedIds.contains(itemId)) selectedRelatedIds.remove(
                                    itemId
                                ) else {
                                    //多选情况 最大3个
                                    if (selectedRelatedIds.size >= 3) {
                                        ToastManager
                                            .Builder(binding.root.context, 0, binding.root, "最多可选择3个标签")
                                            .show()
                                        return@click
                                    } else selectedRelatedIds.add(itemId)
                                }
                            }
                        }

                        // Flags every related tag whose itemId is in the set; the set never
                        // contains -1 at this point, because it was removed above.
                        relatedTags.forEach { item ->
                            selectedRelatedIds.forEach { selectedId ->
                                if (item.itemId == selectedId) item.selected = 1
                            }
                        }
                        //如果都没选中的置为全部选项
                        if (selectedRelatedIds.isEmpty()) {
                            relatedTags.forEach { item ->
                                if (item.itemId == -1) item.selected = 1
                            }
                        }
                        binding.flowLayout2.adapter?.notifyDataSetChanged()
                        notifySelectionChanged()
                    }
                },
            )
            binding.flowLayout2.adapter = flowAdapter2

            //内容展开和折叠
            val ruleHeight = Ref.IntRef()
            val maxHeight = Ref.IntRef()
            setupFlowExpand(
                binding.flowParentLayout2, binding.expandLayout2, binding.imageView2, binding.flowLayout2,
            ) { ruleH, maxH ->
                ruleHeight.element = ruleH
                maxHeight.element = maxH
            }


            binding.expandLayout2.setOnClickListener(View.OnClickListener {
                if (expandedRelated) {
                    //折叠
                    binding.imageView2.rotation += 180f
                    animateMaxHeight(binding.flowParentLayout2, maxHeight.element.toFloat(), ruleHeight.element.toFloat())
                    expandedRelated = false
                } else {
                    //展开
                    binding.imageView2.rotation -= 180f
                    animateRuleHeight(binding.flowParentLayout2, ruleHeight.element.toFloat(), maxHeight.element.toFloat())
                    expandedRelated = true
                }
            })
        }

        //第三个筛选分类-连载状态
        if (statusTags.isEmpty()) binding.headerLayout3.visibility = View.GONE
        else {
            binding.headerLayout3.visibility = View.VISIBLE
            val flowAdapter3 = FastFlowAdapter<TagItemBean>(
                statusTags,
                { itemView, item, _ ->
                    itemView.findViewById<TextView>(R.id.tag_view).apply {
                        text = item.itemName
                        isActivated = item.selected == 1
                    }
                },
                { _, _, itemPosition ->
                    statusTags.forEach { it.selected = 0 }
                    statusTags[itemPosition].let { it.selected = 1 }
                    binding.flowLayout3.adapter?.notifyDataSetChanged()
                    notifySelectionChanged()
                }
            )
            binding.flowLayout3.adapter = flowAdapter3

            //内容展开和折叠
            val ruleHeight = Ref.IntRef()
            val maxHeight = Ref.IntRef()
            setupFlowExpand(
                binding.flowParentLayout3, binding.expandLayout3, binding.imageView3, binding.flowLayout3,
            ) { ruleH, maxH ->
                ruleHeight.element = ruleH
                maxHeight.element = maxH
            }

            binding.expandLayout3.setOnClickListener(View.OnClickListener {
                if (expandedStatus) {
                    //折叠
                    binding.imageView3.rotation += 180f
                    animateMaxHeight(binding.flowParentLayout3, maxHeight.element.toFloat(), ruleHeight.element.toFloat())
                    expandedStatus = false
                } else {
                    //展开
                    binding.imageView3.rotation -= 180f
                    animateRuleHeight(binding.flowParentLayout3, ruleHeight.element.toFloat(), maxHeight.element.toFloat())
                    expandedStatus = true
                }
            })
        }

        //第四个筛选分类-书单排序
        if (orderTags.isEmpty()) binding.headerLayout4.visibility = View.GONE
        else {
            binding.headerLayout4.visibility = View.VISIBLE
            val flowAdapter4 = FastFlowAdapter<TagItemBean>(
                orderTags,
                { itemView, item, _ ->
                    itemView.findViewById<TextView>(R.id.tag_view).apply {
                        text = item.itemName
                        isActivated = item.selected == 1
                    }
                },
                { _, _, itemPosition ->
                    orderTags.forEach { it.selected = 0 }
                    orderTags[itemPosition].let { it.selected = 1 }
                    binding.flowLayout4.adapter?.notifyDataSetChanged()
                    notifySelectionChanged()
                }
            )
            binding.flowLayout4.adapter = flowAdapter4
            //内容展开和折叠
            val ruleHeight = Ref.IntRef()
            val maxHeight = Ref.IntRef()
            setupFlowExpand(
                binding.flowParentLayout4, binding.expandLayout4, binding.imageView4, binding.flowLayout4,
            ) { ruleH, maxH ->
                ruleHeight.element = ruleH
                maxHeight.element = maxH
            }

            binding.expandLayout4.setOnClickListener(View.OnClickListener {
                if (expandedOrder) {
                    //折叠
                    binding.imageView4.rotation += 180f
                    animateMaxHeight(binding.flowParentLayout4, maxHeight.element.toFloat(), ruleHeight.element.toFloat())
                    expandedOrder = false
                } else {
                    //展开
                    binding.imageView4.rotation -= 180f
                    animateRuleHeight(binding.flowParentLayout4, ruleHeight.element.toFloat(), maxHeight.element.toFloat())
                    expandedOrder = true
                }
            })
        }
    }

    /** 展开和折叠的动画 */
    fun animateRuleHeight(
        ruleLayout: FrameLayout, from: Float, to: Float,
    ) {
        // Runs linearly from the from value to the to value over 250 ms;
        // ClassifyHeightUpdateListener gets the layout and mode 2, and it receives each animated
        // value.
        val animator = ValueAnimator.ofFloat(from, to)
        animator.addUpdateListener(ClassifyHeightUpdateListener(ruleLayout, 2))
        animator.interpolator = LinearInterpolator()
        animator.duration = 250
        animator.start()
    }


    /** 展开和折叠的动画 */
    fun animateMaxHeight(
        ruleLayout: FrameLayout, from: Float, to: Float,
    ) {
        // Same timing as animateRuleHeight but passes mode 3, and it is used only for collapsing.
        val animator = ValueAnimator.ofFloat(from, to)
        animator.addUpdateListener(ClassifyHeightUpdateListener(ruleLayout, 3))
        animator.interpolator = LinearInterpolator()
        animator.duration = 250
        animator.start()
    }

    //监听选择变化
    interface SelectionListener {
        /**
         * Takes no arguments, so the receiver reads the public selected fields for the new state.
         */
        fun onSelectionChanged()
    }

    /**
     * Must run after the flags are updated; the single-choice ids take the itemId of the last
     * flagged tag in their list, and the listener is called only after all fields are set.
     */
    private fun notifySelectionChanged() {
        //更新params参数
        selectedParams.clear()
        // If several word tags are flagged, for example ids 2 and 5 in that order, selectedWordsId
        // ends as 5.
        wordTags.forEach { if (it.selected == 1) selectedWordsId = it.itemId }
        statusTags.forEach { if (it.selected == 1) selectedStatusId = it.itemId }
        relatedTags.forEach { if (it.selected == 1) selectedParams.add(it.itemId.toString()) }
        orderTags.forEach { if (it.selected == 1) selectedOrderId = it.itemId }
        listener.onSelectionChanged()
    }

    //flowLayout展开和折叠的监听
    fun setupFlowExpand(
        flowParent: FrameLayout, expandLayout: FrameLayout,
        imageView: ImageView, flowLayout: FastFlowLayout,
        onHeightReady: (Int, Int) -> Unit
    ) {
        flowLayout.viewTreeObserver.addOnGlobalLayoutListener(
            FlowHeightLayoutListener(flowParent, expandLayout, imageView, flowLayout, onHeightReady)
        )
    }
}
