package storage

import com.brirarix.reader.KMApplication
import java.io.File

/**
 * Where the app keeps its files: under the app's files folder, each book in books/<bookId>/ with
 * one file per downloaded chapter and the cached chapter list.
 */
object BookChapterPaths {

    /** The app's files folder, ending with a separator. */
    @JvmStatic
    fun rootPath(): String = KMApplication.getInstance().filesDir.path + File.separator

    /** The file of one downloaded chapter. */
    @JvmStatic
    fun chapterPath(bookId: Int, chapId: Int): String = bookPath(bookId) + chapId + ".txt"

    /** The cached chapter list of a book. */
    @JvmStatic
    fun chapterListPath(bookId: Int): String = bookPath(bookId) + "catalog"

    private fun bookPath(bookId: Int): String =
        rootPath() + "books" + File.separator + bookId + File.separator
}
