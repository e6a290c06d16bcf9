package com.brirarix.reader.ad

import app.prefs.KvStore
import com.brirarix.reader.broswer.ui.BookReaderActivity
import com.brirarix.reader.mmkv.MMKVConstant
import com.xiaomi.push.h5_2
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import vip.VipExpireCache

/** The reader's bottom banner stays off without privacy consent, for VIPs and while ad-free time lasts. */
@RunWith(RobolectricTestRunner::class)
class ReaderBottomAdManagerTest {

    @Test
    fun bannerIsHeldBackByConsentVipAndAdFreeTime() {
        val manager = ReaderBottomAdManager(Robolectric.buildActivity(BookReaderActivity::class.java).get())
        manager.currentChapter = 100
        val later = System.currentTimeMillis() + 60_000L

        KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0)
        assertFalse(manager.canShowBanner())

        KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 1)
        VipExpireCache.vipExpireTime = later
        assertFalse(manager.canShowBanner())

        VipExpireCache.vipExpireTime = 0L
        h5_2.h = later
        assertFalse(manager.canShowBanner())
    }
}
