/*
 * Feeds MfrMessageActivity a vendor push click whose body is JSON with a url field, and checks the
 * activity it starts. A url with surrounding spaces is opened trimmed, as ACTION_VIEW in a new
 * task. A blank url falls back to HomeContainerActivity. Both tests first point the API host at
 * BackendServer.
 */
package com.brirarix.reader.push.umeng

import android.content.Intent
import app.prefs.KvStore
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.home.HomeContainerActivity
import com.umeng.message.UmengNotifyClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer

@RunWith(RobolectricTestRunner::class)
class MfrMessageActivityTest {

    /** A vendor push click opens the message's link (trimmed) in a new task, and the screen leaves on stop. */
    @Test
    fun vendorPushClickOpensTheMessageLink() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        // The link has two leading spaces and one trailing space; the expected data string has
        // none.
        val body = """{"msg_id":"m1","body":{"url":"  brirarix://book_reader?book_id=7 "}}"""
        val click = Intent().putExtra(UmengNotifyClick.EXTRA_BODY, body)
        val controller = Robolectric.buildActivity(MfrMessageActivity::class.java, click).setup()
        val opened = shadowOf(controller.get()).nextStartedActivity
        // The screen is expected to finish only once it is stopped, so pause and stop come before
        // the finishing check.
        controller.pause().stop()

        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("brirarix://book_reader?book_id=7", opened.dataString)
        // The flag is tested with a bitwise and, so other flags may be set as well.
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(controller.get().isFinishing)
    }

    /** A vendor push whose link is blank opens the home screen. */
    @Test
    fun vendorPushClickWithoutALinkOpensHome() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        // A url made of one space counts as blank.
        val click = Intent().putExtra(UmengNotifyClick.EXTRA_BODY, """{"msg_id":"m2","body":{"url":" "}}""")
        val controller = Robolectric.buildActivity(MfrMessageActivity::class.java, click).setup()
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(HomeContainerActivity::class.java.name, opened?.component?.className)
    }
}
