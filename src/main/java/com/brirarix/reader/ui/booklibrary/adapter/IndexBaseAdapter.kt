/*
 * Turns each BookLibraryItemModel into one of several bookstore rows, chosen by its style string,
 * and fills that row from the item's section, title or children. getItemViewType returns a layout
 * id. onCreateViewHolder switches on that id to build the holder, and the payload-taking
 * onBindViewHolder switches on holder.itemViewType to fill it, so the three switches must list the
 * same layout ids. Rows that hold their own inner list get a view pool for their view type from
 * one lazily built RecycledViewPool. The rank-list and tag-category callbacks are read when a
 * holder is created, and categoryKey is read on each bind, so set them before rows appear.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.BookstoreDoubleColumnBinding
import com.brirarix.reader.databinding.BookstoreGussBannerItemBinding
import com.brirarix.reader.databinding.BookstoreHighItemBinding
import com.brirarix.reader.databinding.BookstoreRankListItemBinding
import com.brirarix.reader.databinding.BookstoreSingleColumnBinding
import com.brirarix.reader.databinding.BookstoreTagCategoryBinding
import com.brirarix.reader.model.booklibrary.BookLibraryItemModel
import com.brirarix.reader.model.booklibrary.BookLibrarySectionModel
import com.brirarix.reader.view.padingloader.BasePageAdapter
import com.brirarix.reader.recycler.RecycledViewPool
import com.brirarix.reader.recycler.UnsupportedViewHolder
import com.brirarix.reader.util.ViewUtils
import com.brirarix.reader.view.padingloader.adapter.PageLoaderAdapter
import image.ImageLoader
import navigator.ChannelTitleAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The view type, holder creation and both bind methods are final, so a subclass cannot change how
 * rows are chosen, built or filled.
 */
open class IndexBaseAdapter constructor(
    val clickCallback: BookChildClickCallback,
) : BasePageAdapter<BookLibraryItemModel, RecyclerView.ViewHolder>() {

    /**
     * Built once when the adapter is constructed, so every call to createConcatConfig returns this
     * same object.
     */
    private val concatConfig: ConcatAdapter.Config = PageLoaderAdapter.MULTI_TYPE_CONCAT_ADAPTER_CONFIG

    final override fun createConcatConfig(): ConcatAdapter.Config {
        return concatConfig
    }

    /**
     * Read again on every bind of the high and rank-list rows, so rows already on screen keep the
     * old value until they are bound again. In the high row "MALE" and "FEMALE" pick a card
     * background, and any other value, including the empty default, gives a plain colour.
     */
    var categoryKey: String = ""
    /**
     * Both callbacks are passed into holder constructors in onCreateViewHolder. A holder built
     * earlier keeps the lambda it was given, even if one of these properties is assigned again
     * later.
     */
    var rankListCallback: ((BookLibrarySectionModel, Int) -> Unit)? = null
    var tagCategoryCallback: ((BookLibrarySectionModel, Int) -> Unit)? = null

    /**
     * Lazy, so no RecycledViewPool exists until the first double-column, rank-list, high or
     * tag-category holder is created. If this delegate is replaced, holders built before that keep
     * the pools they already got.
     */
    var innerRecycledViewPoolDelegate: Lazy<RecycledViewPool> = lazy { RecycledViewPool() }

    /**
     * The view type is the layout resource id itself, so onCreateViewHolder and onBindViewHolder
     * switch on the same constants.
     */
    final override fun getItemViewType(position: Int): Int {
        // Indexes the list directly, so it relies on RecyclerView passing a position inside the
        // current items.
        val item = items[position]
        // For example, style "style-high" gives R.layout.bookstore_high_item. A null, empty or
        // unknown style gives item_unsupported, which becomes an UnsupportedViewHolder and is
        // skipped when binding.
        return when (item.style) {
            "style-single-column" -> {
                R.layout.bookstore_single_column
            }
            "style-rank-list" -> {
                R.layout.bookstore_rank_list_item
            }
            "style-guess-banner" -> {
                R.layout.bookstore_guss_banner_item
            }
            "style-high" -> {
                R.layout.bookstore_high_item
            }
            "style-double-column" -> {
                R.layout.bookstore_double_column
            }
            "style-tag-category" -> {
                R.layout.bookstore_tag_category
            }
            else -> {
                R.layout.item_unsupported
            }
        }
    }

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val scope = recyclerView.findViewTreeLifecycleOwner()?.lifecycleScope ?: return
    }

    /**
     * Rows are filled only in the payload overload further down, and this overload does nothing.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch must match a layout id that getItemViewType can return, because the bind
        // method later casts the holder according to that same id.
        return when (viewType) {
            R.layout.bookstore_single_column -> {
                // attachToRoot is false because RecyclerView attaches the row view itself. The
                // parent is still passed so the layout params of the root are read.
                val binding = BookstoreSingleColumnBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BookStoreSingleColumnViewHolder(binding)
            }

            R.layout.bookstore_double_column -> {
                // Asks the shared RecycledViewPool for the pool of this view type and hands it to
                // the holder for its inner list.
                val recycledViewPool = innerRecycledViewPoolDelegate.value.getPool(viewType)
                val binding = BookstoreDoubleColumnBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BookStoreDoubleColumnViewHolder(binding, recycledViewPool)
            }

            R.layout.bookstore_rank_list_item -> {
                val recycledViewPool = innerRecycledViewPoolDelegate.value.getPool(viewType)
                val binding = BookstoreRankListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // rankListCallback is captured here at creation time and is not read again when
                // the row is bound.
                BookStoreBookRankListViewHolder(binding, recycledViewPool, rankListCallback)
            }

            R.layout.bookstore_high_item -> {
                val recycledViewPool = innerRecycledViewPoolDelegate.value.getPool(viewType)
                val binding = BookstoreHighItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BookStoreHighViewHolder(binding, recycledViewPool)
            }

            R.layout.bookstore_guss_banner_item -> {
                val binding = BookstoreGussBannerItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BookStoreGussBannerViewHolder(binding)
            }

            R.layout.bookstore_tag_category -> {
                val recycledViewPool = innerRecycledViewPoolDelegate.value.getPool(viewType)
                val binding = BookstoreTagCategoryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // As with the rank list, tagCategoryCallback is fixed into the holder at creation.
                BookStoreTagCategoryViewHolder(binding, recycledViewPool, tagCategoryCallback)
            }

            else -> {
                // Handles item_unsupported and any other id, so an unknown style still gets a
                // holder instead of failing.
                UnsupportedViewHolder.create(parent)
            }
        }
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The superclass handles the payloads first, and then the row is filled in full from the
        // item at this position.
        super.onBindViewHolder(holder, position, payloads)
        val item = items[position]
        // Switches on the type the holder was created with, so each cast below holds as long as
        // the switches in getItemViewType and onCreateViewHolder match this one.
        when (holder.itemViewType) {
            R.layout.bookstore_single_column -> {
                holder as BookStoreSingleColumnViewHolder
                val topContent = item.section
                holder.binding.run {
                    // A missing section, or a section whose items are null or empty, hides the
                    // whole row. Every bind sets visibility in both branches, so a recycled holder
                    // never keeps a state left from an earlier item.
                    if (topContent != null && !topContent.items.isNullOrEmpty()) {
                        root.isVisible = true
                        val singleItem = topContent.items.first()
                        ImageLoader.loadCover(singleItem.id, singleItem.pic, coverView)
                        titleView.run {
                            text = singleItem.displayBookName
                            paint.isFakeBoldText = true
                        }
                        descView.text = singleItem.desc
                        authorView.text = singleItem.author
                        val tags = singleItem.tagList
                        // Three tags show the first two. One tag shows the first and clears the
                        // second. No tags hide both views. The text is cleared because holders are
                        // reused.
                        when {
                            tags.size >= 2 -> {
                                tagView1.run {
                                    isVisible = true
                                    text = tags[0].tagStr
                                }
                                tagView2.run {
                                    isVisible = true
                                    text = tags[1].tagStr
                                }
                            }

                            // The range 1..1 matches only a size of exactly one.
                            tags.size in 1..1 -> {
                                tagView1.run {
                                    isVisible = true
                                    text = tags[0].tagStr
                                }
                                tagView2.run {
                                    isVisible = false
                                    text = ""
                                }
                            }

                            else -> {
                                tagView1.run {
                                    isVisible = false
                                    text = ""
                                }
                                tagView2.run {
                                    isVisible = false
                                    text = ""
                                }
                            }
                        }

                        // A new listener is made on each bind so that a click reports the item now
                        // bound, not the one the holder showed before.
                        val clickListener = BookStoreItemClickListener(
                            3,
                            singleItem, clickCallback
                        )
                        root.setOnClickListener(clickListener)
                    } else {
                        root.isVisible = false
                    }
                }
            }

            R.layout.bookstore_double_column -> {
                holder as BookStoreDoubleColumnViewHolder
                // There is no null check here: a missing section gives a null title and null items
                // for the inner adapter.
                val topContent = item.section
                holder.binding.run {
                    titleView.run {
                        text = topContent?.name
                        paint.isFakeBoldText = true
                    }
                    moreView.run {
                        // The more view is shown only when moreTitle is non-null and non-empty.
                        isVisible = !topContent?.moreTitle.isNullOrEmpty()
                        setOnClickListener {
                        }
                    }
                    // The click callback is set before the items, so the inner list has it when
                    // its rows are bound.
                    holder.innerAdapter.run {
                        value.clickListener = clickCallback
                        value.setItems(topContent?.items)
                    }
                }
            }

            R.layout.bookstore_high_item -> {
                holder as BookStoreHighViewHolder
                val topContent = item.section
                // Read once into a local, so the background choice below uses the value from the
                // start of this bind.
                val categoryKey = categoryKey
                holder.binding.run {
                    if (topContent != null) {
                        root.isVisible = true
                        titleView.run {
                            text = topContent.name
                            paint.isFakeBoldText = true
                        }
                        moreView.run {
                            isVisible = !topContent.moreTitle.isNullOrEmpty()
                            setOnClickListener {
                            }
                        }
                        // The first item fills the large featured card, and the items after it go
                        // to the inner list.
                        if (topContent.items.isNotEmpty()) {
                            val singleItem = topContent.items.first()
                            ImageLoader.loadCover(singleItem.id, singleItem.pic, imgBookCover)
                            txtBookName.run {
                                text = singleItem.name
                                paint.isFakeBoldText = true
                            }
                            // Shows the raw bookRating followed by a fixed suffix.
                            txtRatingNum.text = "${singleItem.bookRating}分"
                            txtBookDesc.run {
                                // A null ext or an empty showTag hides the tag. Otherwise
                                // highlight == 1 picks the highlight colour and any other value
                                // picks theme_text_40.
                                if (singleItem.ext?.showTag.isNullOrEmpty()) {
                                    isVisible = false
                                } else {
                                    isVisible = true
                                    text = singleItem.ext?.showTag
                                    setTextColor(
                                        ContextCompat.getColor(
                                            context, if (singleItem.ext?.highlight == 1) {
                                                R.color.brirarix_book_highlight_text_color
                                            } else {
                                                R.color.theme_text_40
                                            }
                                        )
                                    )
                                }
                            }
                            val clickListener = BookStoreItemClickListener(
                                1,
                                singleItem, clickCallback
                            )
                            bookSingleLayout.setOnClickListener(clickListener)
                            when (categoryKey) {
                                "MALE" -> {
                                    root.setBackgroundResource(R.drawable.bookstore_male_high_rating_card_bg)
                                }

                                "FEMALE" -> {
                                    root.setBackgroundResource(R.drawable.bookstore_female_high_rating_card_bg)
                                }

                                else -> {
                                    root.setBackgroundColor(
                                        ContextCompat.getColor(
                                            root.context,
                                            R.color.fade_white_100_daynight
                                        )
                                    )
                                }
                            }
                            // subList(1, size) skips the featured item. For example, four items
                            // give the inner list indexes 1 to 3, three books in all, and a single
                            // item gives an empty inner list.
                            holder.innerAdapter.run {
                                value.clickListener = clickCallback
                                value.setItems(
                                    topContent.items.subList(
                                        fromIndex = 1,
                                        toIndex = topContent.items.size
                                    )
                                )
                            }
                        } else {
                            // Reached when the section has no items. The branch below handles a
                            // null section, and both hide the row.
                            root.visibility = View.GONE
                        }
                    } else {
                        root.visibility = View.GONE
                    }
                }
            }

            R.layout.bookstore_rank_list_item -> {
                holder as BookStoreBookRankListViewHolder
                val categoryKey = categoryKey
                // The rank row uses item.children rather than item.section. Each child's title
                // becomes one tab.
                val topContent = item.children
                holder.binding.run {
                    // With no children the tab strip is hidden, but holder.bind further down still
                    // runs with the empty list.
                    if (topContent.isEmpty()) {
                        tabLayout.isVisible = false
                    } else {
                        tabLayout.isVisible = true
                        val categoryList = topContent.map { it.title }
                        // A new navigator and title adapter are built on each bind, so the tabs
                        // always come from the current children.
                        val navigator = CommonNavigator(root.context)
                        navigator.setReselectWhenLayout(false)
                        val titleAdapter = ChannelTitleAdapter(categoryList)
                        // The listener gets the item, holder, position, children list and
                        // categoryKey, so a tab click can act on this row.
                        titleAdapter.onTabClickListener = BookStoreRankListTabListener(
                            book = item,
                            holder = holder,
                            position = position,
                            list = topContent,
                            rankType = categoryKey,
                            callback = clickCallback
                        )
                        navigator.adapter = titleAdapter
                        tabLayout.navigator = navigator
                    }
                    holder.tabAdapter.clickListener = clickCallback
                    // loadSection is passed as null. The click callback is given to both the tab
                    // adapter and bind.
                    holder.bind(
                        item = item,
                        position = position,
                        indicatorItems = topContent,
                        tag = categoryKey,
                        clickListener = clickCallback,
                        loadSection = null
                    )
                }
            }

            // Only the title is bound for this row type.
            R.layout.bookstore_guss_banner_item -> {
                holder as BookStoreGussBannerViewHolder
                holder.binding.run {
                    titleView.run {
                        text = item.title
                        paint.isFakeBoldText = true
                    }
                }
            }

            R.layout.bookstore_tag_category -> {
                holder as BookStoreTagCategoryViewHolder
                holder.binding.run {
                    titleView.run {
                        isVisible = true
                        text = item.title
                        paint.isFakeBoldText = true
                    }
                    val topContent = item.children
                    // The titles are built once and passed to both the tab listener and bind, so
                    // both use the same list in the same order.
                    val categoryList = topContent.map { it.title }
                    holder.tabAdapter.tabListener = BookStoreTagCategoryTabListener(
                        book = item,
                        holder = holder,
                        position = position,
                        list = topContent,
                        titles = categoryList,
                    )
                    holder.targetAdapter.clickCallback = clickCallback
                    holder.bind(
                        book = item,
                        position = position,
                        list = topContent,
                        titles = categoryList,
                        callback = null
                    )
                    // The more view gets fixed text and the shared style from
                    // ViewUtils.applyMoreStyle on each bind.
                    moreView.run {
                        text = "更多分类"
                        ViewUtils.applyMoreStyle(this)
                        setOnClickListener {
                        }
                    }
                    // Makes the run block yield Unit instead of the value of the moreView
                    // expression above.
                    Unit
                }
            }

            else -> {}
        }
    }
}
