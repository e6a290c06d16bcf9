/*
 * Drives the reader's character highlight from TTS events. It clears the highlight when speech
 * ends and playback has stopped, and sets it when a chapter is selected for the book open in
 * mViewModel. Speed, config and progress events are ignored.
 */
package app.tts

import app.tts.event.TtsEventListener
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.broswer.ui.data.BookReaderViewModel
import com.brirarix.reader.tts.BookTtsManager
import com.brirarix.reader.tts.data.TtsConfig

class TtsHighlightListener(val mViewModel: BookReaderViewModel) : TtsEventListener {

    override fun onSpeedChanged(speed: Int) {

    }

    override fun onSpeakEnd() {
        // While BookTtsManager still reports playing, the highlight stays; otherwise -1 clears it.
        if (BookTtsManager.isPlaying) return
        mViewModel.highlightCharIndex(-1)
    }

    override fun onChapterSelected(chapter: Int) {
        val bookId = BookListenManager.bookDetail?.id
        // Acts only when the listened book's id equals the open book's id, and two null ids also
        // match. The chapter number is passed on as the highlight index.
        if (bookId == mViewModel.book?.bookId) {
            mViewModel.highlightCharIndex(chapter)
        }
    }

    override fun onConfigChanged(type: TtsConfig) {

    }

    override fun onProgressChanged(current: Int, total: Int) {

    }
}
