package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.log.data.TrackEventType

/** Opens books in the reader and reports login outcomes. */
object BookNavigator {

    private const val BOOK_READER_ACTIVITY = "com.brirarix.reader.broswer.ui.BookReaderActivity"

    /** Opens [book] in BookReaderActivity, noting where it was opened from and when. */
    @JvmStatic
    fun openBook(context: Context, book: Book, src: ActionSrc) {
        val intent = Intent().setClassName(context.packageName, BOOK_READER_ACTIVITY).apply {
            putExtra("book", book)
            putExtra("book_id", book.bookId)
            putExtra("open_book_time", System.currentTimeMillis())
            putExtra("source", src.key)
        }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Reports a login attempt on [platform] that ended in [status], with the server's code and message. */
    @JvmStatic
    fun trackLogin(platform: String, status: String, code: Int = 0, msg: String? = null) {
        TrackBean.logCommon(
            TrackBean(
                eventType = TrackEventType.LOGIN,
                eventName = "login",
                properties = mapOf("platform" to platform, "status" to status, "code" to code, "msg" to msg)
            )
        )
    }

    /**
     * Notes that the reader turned into chapter [chapterId] of [bookId] (backwards when [previous]),
     * as the reader's "reader_open_chap" event.
     */
    @JvmStatic
    fun navigateToChapter(bookId: Int, chapterId: Int, source: String?, previous: Boolean) {
        val params = hashMapOf<String, Any?>(
            "book_id" to bookId,
            "chap_id" to chapterId,
            "source" to source,
            "previous" to previous,
        )
        TrackBean.logCommon(TrackBean(eventName = "reader_open_chap", properties = params))
    }
}
