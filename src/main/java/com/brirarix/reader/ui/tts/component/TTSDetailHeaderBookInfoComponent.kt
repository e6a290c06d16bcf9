/*
 * Fills the book header of the listening detail screen: cover, book and scrolling chapter names,
 * the add-to-shelf button, and, for users without an active VIP, the remaining listening time with
 * a VIP entry and a reward-video offer. onViewCreated must run first, because it binds the views
 * and stores lifecycleOwner; bindData and onJoinButtonClick launch their database work in that
 * owner's scope and silently do nothing while it is null. onViewCreated also subscribes to three
 * bus events for the owner's lifetime. After 3 seconds it shows a join-shelf guide unless a stored
 * flag is set. joinBookShelf copies the current book and reading position from BookListenManager
 * into a shelf row, then locks the button in its joined state.
 */
package com.brirarix.reader.ui.tts.component

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.reader.ad.EventObserver
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.config.AppConfigManager
import com.brirarix.reader.databinding.IncludeTtsDetailHeaderBookInfoLayoutBinding
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.db.shelf.BookShelfEntity
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.tts.TtsVipManager
import com.brirarix.reader.ui.base.BaseContract
import com.brirarix.reader.ui.tts.TTSDetailActivity
import com.brirarix.reader.ui.tts.dialog.TTSDetailJoinBookPopupWindow
import com.brirarix.reader.util.hide
import com.brirarix.reader.util.show
import app.prefs.KvStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import image.ImageLoader
import vip.VipExpireCache
import utils.formatDuration

class TTSDetailHeaderBookInfoComponent(listener: TTSDetailActivity.HeaderBookInfoListener) :
    BaseContract.ComponentBinding<IncludeTtsDetailHeaderBookInfoLayoutBinding>() {

    var lifecycleOwner: LifecycleOwner? = null

    fun onViewCreated(
        binding: IncludeTtsDetailHeaderBookInfoLayoutBinding,
        lifecycleOwner: LifecycleOwner
    ) {
        bind(binding, lifecycleOwner)
        this.lifecycleOwner = lifecycleOwner
        // The marquee only scrolls while the view is selected and single-line, which is why these
        // are set together.
        binding.chapterNameView.apply {
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isSingleLine = true
            marqueeRepeatLimit = Int.MAX_VALUE//设置跑马灯循环设置为一直循环
            requestFocus()
            isSelected = true
            isFocusableInTouchMode = true
            includeFontPadding = false
        }
        // 内存中无有效值时从本地存储读取
        var remainingDuration = TtsVipManager.remainingDuration
        if (remainingDuration <= 0L) {
            remainingDuration = KvStore.getLong(MMKVConstant.KEY_TTS_REMAINING_DURATION, 0L)
            TtsVipManager.remainingDuration = remainingDuration
        }
        val durationText = remainingDuration.formatDuration()
        val currentTimeMillis = System.currentTimeMillis()
        // -1 表示 VIP 到期时间尚未读取
        if (VipExpireCache.vipExpireTime == -1L) {
            VipExpireCache.vipExpireTime = KvStore.getLong(MMKVConstant.KEY_VIP_EXPIRE_TIME, 0L)
        }
        // VIP counts as active only while now is before the expiry time; an expiry of 0 (nothing
        // stored) always shows the remaining-time area.
        if (currentTimeMillis < VipExpireCache.vipExpireTime) {
            binding.vgTtsVipArea.visibility = View.GONE
        } else {
            KMAdSdk.reportVideoTxtShow("VIDEOHEAR", "")
            val text = "剩余听书时长：${durationText}"
            binding.tvRemainingTime.text = text
            binding.vipEntryView.setOnClickListener(TtsHeaderClickListener(this, 1))
            val config = AppConfigManager.config
            val vipVisible = config?.vipSwitch == 1
            // The entry is hidden when vipSwitch is 1; a null config leaves it visible.
            binding.vipEntryView.visibility = if (vipVisible) View.GONE else View.VISIBLE
            val videoHearTac = AdStrategyManger.getInstance().getVideoHearTac()
            // Minutes unlocked per reward video; with no strategy this is 0, which hides the
            // button, though its listener is still attached.
            val preOne = videoHearTac?.getRewardTimePreOne() ?: 0
            if (preOne <= 0) {
                binding.tvVideoWatch.hide()
            } else {
                binding.tvVideoWatch.show()
                binding.tvVideoWatch.text = "看视频解锁${preOne}分钟"
            }
            binding.tvVideoWatch.setOnClickListener(TtsRewardVideoClickListener(preOne))
        }
        // 监听 VIP 状态变化
        LiveEventBus.get<Any>("vip_status_change").observe(lifecycleOwner, TtsHeaderObserver(this, 0))
        // 监听定时器完成事件
        LiveEventBus.get<Any?>("tts_vip_timer_finished").observe(lifecycleOwner, EventObserver(4))
        // 监听定时器时长变化事件
        LiveEventBus.get<Any>("tts_vip_timer_change").observe(lifecycleOwner, TtsHeaderObserver(this, 1))

        // The delayed guide is cancelled if the owner's lifecycle ends within the 3 seconds; the
        // flag is only read here, so the guide's own code decides when it stops appearing.
        lifecycleOwner.lifecycleScope.launch {
            delay(3000)
            if (!KvStore.getBoolean(MMKVConstant.KEY_TTS_DETAIL_JOIN_SHELF_TIPS_GUIDE, false)) {
                // The cast requires the binding's context to be a FragmentActivity.
                TTSDetailJoinBookPopupWindow(binding.root.context as FragmentActivity).show(binding.joinShelfView)
            }
        }
    }

    // 加入书架按钮的点击处理
    fun onJoinButtonClick(view: View) {
        // Does nothing until onViewCreated has set lifecycleOwner.
        lifecycleOwner?.lifecycleScope?.launch {
            joinBookShelf()
        }
    }

    /**
     * Returns without inserting anything when no book detail is loaded.
     */
    private suspend fun joinBookShelf() {
        val shelfDao = BriraRixDatabase.getInstance().shelfDao()
        val bookDetail = BookListenManager.bookDetail ?: return
        val bookId = bookDetail.id
        val bookName = bookDetail.displayName
        val author = bookDetail.author
        val chapterName = BookListenManager.getCurrentChapterName()
        val currentChapterIndex = BookListenManager.chapterIndex
        val currentPageIndex = BookListenManager.getCurrentPageIndex()
        shelfDao.insert(
            BookShelfEntity(
                bookName = bookName,
                authorName = author,
                bookId = bookId,
                currentChapterTitle = chapterName,
                currentChapterIndex = currentChapterIndex,
                currentChapterPosition = currentPageIndex,
                time = System.currentTimeMillis()
            )
        )
        // Clearing the listener keeps further taps from inserting the book again.
        binding.joinShelfView.apply {
            text = "已加书架"
            isActivated = true
            setOnClickListener(null)
        }
    }

    /**
     * Text fields are set at once, but the shelf state is filled in asynchronously after the
     * database lookup, and only if lifecycleOwner is set.
     */
    fun bindData(
        bookId: Int,
        chapterName: String,
        bookName: String
    ) {
        ImageLoader.loadCover(bookId, binding.coverView)
        binding.chapterNameView.text = chapterName
        binding.bookNameView.text = bookName
        lifecycleOwner?.lifecycleScope?.launch {
            val shelfDao = BriraRixDatabase.getInstance().shelfDao()
            val onBookShelf = shelfDao.findByBookId(bookId)
            // A null or empty result means the book is not on the shelf.
            val bookShelf = onBookShelf?.isNotEmpty() ?: false
            binding.joinShelfView.apply {
                text = if (bookShelf) "已加书架" else "加入书架"
                isActivated = bookShelf
                if (bookShelf) {
                    setOnClickListener(null)
                } else {
                    // Only a book not yet on the shelf gets a click handler, so the joined state
                    // stays inert.
                    setOnClickListener(TtsHeaderClickListener(this@TTSDetailHeaderBookInfoComponent, 0))
                }
            }
        }
    }

}
