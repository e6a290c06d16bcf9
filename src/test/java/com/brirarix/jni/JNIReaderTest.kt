/*
 * Lays a plain-text chapter out into pages through JNIReader and checks the geometry of the
 * result. A shared config gives a 720 by 1000 page, 40 px top and bottom padding, line spacing 10
 * and paragraph spacing 30. open writes chapter 3 to a temporary file and opens it, and each test
 * then checks text completeness, line bounds, the page-break rule, spacing or relayout on a config
 * change.
 */
package com.brirarix.jni

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode gives the layout real text measurement.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JNIReaderTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Twelve paragraphs, each long enough to wrap across several lines.
     */
    private val paragraphs = (1..12).map { "第${it}段。" + "天色渐晚，他走进了山里的小村。".repeat(6) }

    private fun config(fontSize: Int, lineSpacing: Float = 10f) = JNIConfig().apply {
        width = 720
        height = 1000
        this.fontSize = fontSize
        pagePaddingTop = 40
        pagePaddingBottom = 40
        pagePaddingLeft = 48
        pagePaddingRight = 48
        titlePaddingTop = 28
        titlePaddingBottom = 96
        this.lineSpacing = lineSpacing
        paragraphSpacing = 30f
    }

    /**
     * The file holds a title line, a blank line, and then the paragraphs separated by single
     * newlines. JavaOpenBook returns 0 when it opens the file.
     */
    private fun open(reader: JNIReader): JNIChapter {
        val file = folder.newFile("3.txt")
        file.writeText("第三章 山村\n\n" + paragraphs.joinToString("\n"))
        assertEquals(0, reader.JavaOpenBook(file.path, 7, 3))
        return reader.getChapter(3)!!
    }

    @Test
    fun chapterSplitsIntoPagesWithinTheTextAreaKeepingAllText() {
        val reader = JNIReader().apply { JavaUpdateConfig(config(40)) }
        val chapter = open(reader)

        assertTrue(chapter.pageSize > 1)
        val lines = chapter.pages.flatMap { it.lines }
        assertEquals("第三章 山村", lines[0].content)
        assertTrue(lines[0].isBold)
        val body = lines.drop(1).joinToString("") { it.content }
        // The blank line and the newlines leave no lines of their own, and each paragraph gains a
        // leading indent of two U+3000 spaces.
        assertEquals(paragraphs.joinToString("") { "\u3000\u3000" + it }, body)
        for (page in chapter.pages) {
            assertEquals(3, page.chapId)
            for (line in page.lines) {
                assertTrue(line.y > 40)
                // Every line's y stays below the top padding, which is 40, and no lower than 1000
                // minus 40, which is 960.
                assertTrue(line.y <= 1000 - 40)
            }
        }
        // A page ends only where the next line would cross the bottom padding.
        for (i in 0 until chapter.pageSize - 1) {
            val last = chapter.getPage(i).lines.last()
            val spacing = if (chapter.getPage(i + 1).lines.first().content.startsWith("\u3000\u3000")) 30f else 10f
            // With font size 40, the page must be full: last.y plus the next gap plus 40 exceeds
            // 920. The next gap is 30 if the next page opens a paragraph and 10 otherwise.
            assertTrue(last.y + spacing + 40 > 1000 - 40 - 40)
        }
        // Character offsets run through the pages without gaps.
        assertEquals(lines.sumOf { it.contentSize }, chapter.contentSize)
        // The read length up to page 1 equals the chapter offset of page 1's first character.
        assertEquals(chapter.getReadLength(1), chapter.getPage(1).lines[0].firstTextIndexInChapter)
        assertNull(JNIReader().getChapter(3))
        // A missing file gives -1.
        assertEquals(-1, reader.JavaOpenBook(folder.root.path + "/none.txt", 7, 4))
    }

    @Test
    fun linesAreSpacedByLineSpacingAndParagraphsByParagraphSpacing() {
        val reader = JNIReader().apply { JavaUpdateConfig(config(40, lineSpacing = 12f)) }
        val first = open(reader).getPage(0).lines
        // Title, then the first paragraph's lines; a paragraph starts with the indent.
        val paragraphStarts = first.indices.filter { first[it].content.startsWith("\u3000\u3000") }
        val inParagraph = first[paragraphStarts[0] + 1].y - first[paragraphStarts[0]].y
        val acrossParagraphs = first[paragraphStarts[1]].y - first[paragraphStarts[1] - 1].y
        // 52 is font size 40 plus line spacing 12. 70 is 40 plus paragraph spacing 30, so line
        // spacing is not also added between paragraphs.
        assertEquals(52, inParagraph)
        assertEquals(70, acrossParagraphs)
    }

    @Test
    fun configChangeLaysOpenedChaptersOutAgain() {
        val reader = JNIReader().apply { JavaUpdateConfig(config(30)) }
        val small = open(reader)
        // Changing the config relays the open chapter out: getChapter then returns the new layout,
        // with more pages at size 60 and the same content size.
        reader.JavaUpdateConfig(config(60))
        val large = reader.getChapter(3)!!

        assertTrue(large.pageSize > small.pageSize)
        assertEquals(60f, large.getPage(1).lines[0].fontSize)
        assertEquals(small.contentSize, large.contentSize)

        // A placeholder chapter whose single loading page shows the given title as its first line.
        val loading = reader.getLoadingChapter(5, "第五章")
        assertEquals(JNIPage.PAGE_TYPE_LOADING, loading.getPage(0).pageType)
        assertEquals("第五章", loading.getPage(0).lines[0].content)
        reader.JavaDestroyReader()
        // After the reader is destroyed, it holds no chapters.
        assertNull(reader.getChapter(3))
    }
}
