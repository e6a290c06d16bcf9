// Stand-in for the backend's book endpoints (/km_book, /km_order, /km_track book calls) and chapter files.
package stubserver

import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The book side of the stand-in backend: store channels and their paged modules, categories with
 * filters, ranks, search, detail, catalog, chapter orders and the chapter files they point at.
 * Chapter ids are 1-based positions in the book; a chapter file is UTF-8 text, title line first,
 * then one paragraph per line.
 */
class BookRoutes(private val data: JSONObject, private val accounts: Accounts) : Routes {

    private class Chapter(val title: String, val paragraphs: List<String>) {
        val words = paragraphs.sumOf { p -> p.count { !it.isWhitespace() } }
        val text get() = (listOf(title) + paragraphs).joinToString("\n")
    }

    private class Book(json: JSONObject) {
        val id = json.getInt("id")
        val name = json.getString("name")
        val author = json.getString("author")
        val desc = json.getString("desc")
        val channel = json.getString("channel")
        val tags = json.getJSONArray("tags").let { a -> List(a.length()) { a.getInt(it) } }
        val completeState = json.getInt("complete_state")
        val rating = json.getString("book_rating")
        val uv = json.getInt("uv")
        val copyright = json.getString("copyright_name")
        val supportTts = json.getInt("support_tts")
        val shelfDate: LocalDate = LocalDate.parse(json.getString("shelf_date"))
        val chapters = json.getJSONArray("chapters").let { a ->
            List(a.length()) { i ->
                val c = a.getJSONObject(i)
                val paragraphs = c.getJSONArray("paragraphs")
                Chapter(c.getString("title"), List(paragraphs.length()) { paragraphs.getString(it) })
            }
        }
        val words = chapters.sumOf { it.words }
    }

    private val books = data.getJSONArray("books").let { a -> List(a.length()) { Book(a.getJSONObject(it)) } }
    private val tags = data.getJSONArray("tags").let { a -> List(a.length()) { a.getJSONObject(it) } }
    private val groups = data.getJSONArray("category_groups").let { a -> List(a.length()) { a.getJSONObject(it) } }
    private val ranks = data.getJSONArray("ranks").let { a -> List(a.length()) { a.getJSONObject(it) } }
    private val filters = data.getJSONObject("filters")
    private val chapterFile = Regex("/km_book/chapter/(\\d+)/(\\d+)\\.txt")

    override fun handle(request: Request): Response? = when (request.path) {
        "/km_book/library/index" -> Response.ok(JSONObject().put("my_channel", data.getJSONArray("channels")))
        "/km_book/library" -> library(request.param("key").orEmpty(), request.int("page", 1))
        "/km_book/tag/book" -> tagBooks(request)
        "/km_book/tag" -> Response.ok(JSONArray(groups.filter { it.getString("channel") == request.param("key") }.map(::categoryGroup)))
        "/km_book/tag/prefer" -> Response.ok(JSONObject().put("prefer_tags", data.getJSONObject("prefer_tags")))
        "/km_book/search/suggest" -> suggest(request)
        "/km_book/search/result" -> search(request)
        "/km_book/search/words", "/km_book/search/index" -> Response.ok(searchIndex())
        "/km_book/rank/index" -> Response.ok(JSONObject().put("my_channel", JSONArray(
            data.getJSONArray("channels").let { a -> List(a.length()) { a.getJSONObject(it) } }.filter { it.getString("key") != "RECOMMEND" }
        )))
        "/km_book/rank" -> rankTabs(request.param("key").orEmpty())
        "/km_book/rank/book" -> Response.ok(JSONArray(
            ranked(request.int("rank_id", 1), request.int("tag_id", 0)).take(request.int("size", 20)).map(::child)
        ))
        "/km_track/shelve" -> accounts.byToken(request.token)?.let { user ->
            Response.ok(JSONArray(synchronized(accounts) { user.shelf.toList() }.mapNotNull(::book).map(::child)))
        } ?: Response.error(ErrorCode.NOT_LOGGED_IN, "用户不存在")
        "/km_book/book/detail" -> book(request.int("book_id", 0))?.let { Response.ok(detail(it)) } ?: noBook()
        "/km_book/book/catalog" -> book(request.int("book_id", 0))?.let { Response.ok(catalog(it)) } ?: noBook()
        "/km_order/order/chapter/read" -> chapterOrder(request)
        "/km_track/attribution/click" -> Response.ok(recordClick(request))
        "/km_track/attribution/book" -> Response.ok(attributeInstall(request))
        else -> chapterFile.matchEntire(request.path)?.let { match ->
            val chapter = book(match.groupValues[1].toInt())?.chapters?.getOrNull(match.groupValues[2].toInt() - 1)
            chapter?.let { Response.text(it.text) } ?: Response.notFound(request.path)
        }
    }

    private fun book(id: Int) = books.firstOrNull { it.id == id }

    /** Ad clicks on a book, each with the clicking device's ids, waiting for that device's install. */
    private val clicks = mutableListOf<Pair<Int, Map<String, String>>>()
    private val deviceIds = listOf("oaid", "imei", "android_id", "udid")

    private fun recordClick(request: Request): Boolean = synchronized(clicks) {
        val ids = deviceIds.mapNotNull { key -> request.param(key)?.takeIf { it.isNotEmpty() }?.let { key to it } }.toMap()
        val bookId = request.int("book_id", 0)
        if (ids.isNotEmpty() && book(bookId) != null) clicks += bookId to ids
        ids.isNotEmpty() && book(bookId) != null
    }

    /** The book of the latest click that shares a device id with this install (used once), else 0. */
    private fun attributeInstall(request: Request): Int = synchronized(clicks) {
        val click = clicks.lastOrNull { (_, ids) -> ids.any { (key, value) -> request.param(key) == value } }
        click?.let { clicks.remove(it) }
        click?.first ?: 0
    }

    private fun noBook() = Response.error(ErrorCode.NOT_FOUND, "书籍不存在")

    private fun tagName(id: Int) = tags.firstOrNull { it.getInt("id") == id }?.getString("name")

    private fun inChannel(key: String) = books.filter { key == "RECOMMEND" || it.channel == key }

    /** Books of a tag id, of a category group's channel for a group id, or all books. */
    private fun booksOf(tagOrGroup: Int): List<Book> {
        groups.firstOrNull { it.getInt("id") == tagOrGroup }?.let { return inChannel(it.getString("channel")) }
        return if (tagName(tagOrGroup) != null) books.filter { tagOrGroup in it.tags } else books
    }

    private fun sorted(list: List<Book>, by: String): List<Book> = when (by) {
        "rating" -> list.sortedByDescending { it.rating.toDouble() }
        "new" -> list.sortedByDescending { it.shelfDate }
        "complete" -> list.filter { it.completeState == 1 }.sortedByDescending { it.uv }
        else -> list.sortedByDescending { it.uv }
    }

    private fun ranked(rankId: Int, tagId: Int): List<Book> =
        sorted(booksOf(tagId), ranks.firstOrNull { it.getInt("id") == rankId }?.getString("val") ?: "uv")

    private fun wordCount(words: Int) = if (words < 10000) "${words}字" else String.format(java.util.Locale.ROOT, "%.1f万字", words / 10000.0)

    private fun tagList(book: Book) = JSONArray(book.tags.map { JSONObject().put("id", it).put("name", tagName(it)) })

    /** A book as BookLibraryChildModel. */
    private fun child(book: Book): JSONObject = JSONObject()
        .put("id", book.id).put("book_type", "0").put("name", book.name).put("display_book_name", book.name)
        .put("author", book.author).put("desc", book.desc).put("pic", "").put("uv", book.uv)
        .put("book_rating", book.rating).put("word_count_str", wordCount(book.words))
        .put("heat_str", String.format(java.util.Locale.ROOT, "%.1f万人在读", book.uv / 10000.0))
        .put("chapter_count", book.chapters.size.toString()).put("category", tagName(book.tags.first()))
        .put("complete_state", book.completeState.toString())
        .put("ext", JSONObject().put("display_tag", if (book.completeState == 1) "完结" else "连载").put("high_light", 0))
        .put("tag_list", tagList(book))

    private fun detail(book: Book): JSONObject = JSONObject()
        .put("id", book.id).put("display_book_name", book.name).put("desc", book.desc).put("author", book.author)
        .put("book_rating", book.rating).put("word_count_str", wordCount(book.words)).put("complete_state", book.completeState)
        .put("uv", book.uv).put("tag_list", tagList(book)).put("copyright_name", book.copyright).put("support_tts", book.supportTts)

    private fun catalog(book: Book): JSONObject = JSONObject()
        .put("update_time", book.shelfDate.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
        .put("chapter_list", JSONArray(book.chapters.mapIndexed { i, c ->
            JSONObject().put("chapter_id", i + 1).put("chapter_name", c.title).put("words", c.words)
        }))

    /** Orders a chapter for reading: free here, so the answer is where to download it. Reading puts the book on the user's shelf. */
    private fun chapterOrder(request: Request): Response {
        val book = book(request.int("book_id", 0)) ?: return noBook()
        val chapterId = request.int("chapter_id", 0)
        if (chapterId !in 1..book.chapters.size) return Response.error(ErrorCode.NOT_FOUND, "章节不存在")
        accounts.byToken(request.token)?.let { user ->
            synchronized(accounts) { user.shelf.remove(book.id); user.shelf.add(0, book.id) }
        }
        val url = "${request.baseUrl}km_book/chapter/${book.id}/$chapterId.txt"
        return Response.ok(JSONObject()
            .put("action", "read")
            .put("fee_info", JSONObject().put("price", 0).put("order_id", "R${book.id}-$chapterId-${System.currentTimeMillis()}"))
            .put("book_info", JSONObject().put("words", book.words).put("chapters", book.chapters.size)
                .put("book_id", book.id).put("book_name", book.name).put("status", book.completeState))
            .put("download_info", JSONObject().put("url", url).put("file_id", chapterId).put("file_name", "$chapterId.txt").put("pre_url", url)))
    }

    private fun section(name: String, books: List<Book>, moreUrl: JSONObject? = null) = JSONObject()
        .put("name", name).put("book_type", "0").put("more_type", if (moreUrl != null) 1 else 0)
        .put("more_title", if (moreUrl != null) "更多" else JSONObject.NULL).put("more_url", moreUrl ?: JSONObject.NULL)
        .put("is_display_title", 1).put("items", JSONArray(books.map(::child)))

    private fun item(style: String, title: String, section: JSONObject?, children: List<JSONObject> = emptyList()) = JSONObject()
        .put("style", style).put("title", title).put("section", section ?: JSONObject.NULL).put("children", JSONArray(children))

    private fun moreUrl(type: String, key: String, tagId: Int, rankId: Int) =
        JSONObject().put("type", type).put("key", key).put("tag_id", tagId).put("rank_id", rankId)

    /** A channel's modules (BookLibraryItemModel) then one single-column item per book, four to a page. */
    private fun library(key: String, page: Int): Response {
        if (data.getJSONArray("channels").let { a -> (0 until a.length()).none { a.getJSONObject(it).getString("key") == key } }) {
            return Response.error(ErrorCode.BAD_PARAMS, "频道不存在")
        }
        val own = inChannel(key)
        val group = groups.firstOrNull { it.getString("channel") == key }?.getInt("id") ?: 0
        val items = ArrayList<JSONObject>()
        items += item("style-high", "主编力荐", section("主编力荐", sorted(own, "rating").take(3)))
        items += item("style-rank-list", "排行榜", null, ranks.map { rank ->
            val list = ranked(rank.getInt("id"), group).take(4)
            item("style-rank-list", rank.getString("name"), section(rank.getString("name"), list, moreUrl("rank", key, group, rank.getInt("id"))))
        })
        items += item("style-double-column", "新书上架", section("新书上架", sorted(own, "new").take(4), moreUrl("rank", key, group, 4)))
        val ownTags = own.flatMap { it.tags }.distinct()
        items += item("style-tag-category", "分类精选", null, ownTags.map { tag ->
            item("style-tag-category", tagName(tag).orEmpty(), section(tagName(tag).orEmpty(), booksOf(tag), moreUrl("tag", key, tag, 0)))
        })
        sorted(own, "uv").forEach { items += item("style-single-column", it.name, section(it.name, listOf(it))) }
        return Response.ok(JSONArray(items.drop((page - 1).coerceAtLeast(0) * LIBRARY_PAGE_SIZE).take(LIBRARY_PAGE_SIZE)))
    }

    private fun categoryItem(tag: JSONObject) = JSONObject()
        .put("id", tag.getInt("id")).put("name", tag.getString("name")).put("pic", "").put("color", tag.getString("color"))
        .put("url", JSONObject().put("type", "tag").put("tag_id", tag.getInt("id")))

    private fun categoryGroup(group: JSONObject): JSONObject {
        val ids = group.getJSONArray("tags").let { a -> List(a.length()) { a.getInt(it) } }
        return JSONObject().put("id", group.getInt("id")).put("name", group.getString("name")).put("style", group.getString("style"))
            .put("item", JSONArray(tags.filter { it.getInt("id") in ids }.map(::categoryItem)))
    }

    /** Leaderboard tabs of a channel: "all" (the channel's group id) and each of its tags, each with every rank. */
    private fun rankTabs(key: String): Response {
        val group = groups.firstOrNull { it.getString("channel") == key } ?: return Response.ok(JSONArray())
        val rankPages = JSONArray(ranks.map {
            JSONObject().put("id", it.getInt("id")).put("name", it.getString("name")).put("val", it.getString("val"))
                .put("one_word", it.getString("one_word")).put("filter_arr", JSONArray())
        })
        val tabs = listOf(group.getInt("id") to "全部") +
            group.getJSONArray("tags").let { a -> List(a.length()) { a.getInt(it) to tagName(a.getInt(it)).orEmpty() } }
        return Response.ok(JSONArray(tabs.map { (id, name) -> JSONObject().put("id", id).put("name", name).put("item", rankPages) }))
    }

    /** A category's books filtered by word count, related tags and state, ordered, one page; the filter header on request. */
    private fun tagBooks(request: Request): Response {
        val tagId = request.int("id", 0)
        val related = request.param("related_tags").orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }.filter { it != -1 }
        val words = filterItem("words", request.param("words"))
        val status = filterItem("status", request.param("status"))
        val order = filterItem("order", request.param("order"))
        val found = booksOf(tagId).filter { book ->
            book.tags.containsAll(related) &&
                (words == null || book.words >= words.getInt("min") && book.words < words.getInt("max")) &&
                (status == null || book.completeState == status.getInt("complete_state"))
        }
        val page = sorted(found, order?.getString("val") ?: "uv")
            .drop((request.int("page", 1) - 1).coerceAtLeast(0) * request.int("page_size", 20)).take(request.int("page_size", 20))
        val header = JSONArray()
        if (request.int("is_top", 0) == 1) {
            val relatedTags = booksOf(tagId).flatMap { it.tags }.distinct().filter { it != tagId }
                .map { JSONObject().put("id", it).put("name", tagName(it)) }
            header.put(filterGroup("words", filterList("words", true), request.param("words")))
            header.put(filterGroup("related_tags", listOf(JSONObject().put("id", -1).put("name", "全部")) + relatedTags,
                request.param("related_tags")))
            header.put(filterGroup("status", filterList("status", true), request.param("status")))
            header.put(filterGroup("order", filterList("order", false), request.param("order")))
        }
        return Response.ok(JSONObject().put("tag", header).put("books", JSONArray(page.map(::child))))
    }

    private fun filterList(key: String, withAll: Boolean): List<JSONObject> {
        val list = filters.getJSONArray(key).let { a -> List(a.length()) { a.getJSONObject(it) } }
        return if (withAll) listOf(JSONObject().put("id", -1).put("name", "全部")) + list else list
    }

    private fun filterItem(key: String, value: String?): JSONObject? =
        value?.toIntOrNull()?.let { id -> filterList(key, false).firstOrNull { it.getInt("id") == id } }

    private fun filterGroup(key: String, items: List<JSONObject>, chosen: String?): JSONObject {
        val ids = chosen.orEmpty().split(',').map { it.trim() }
        return JSONObject().put("key", key).put("item", JSONArray(items.map {
            JSONObject().put("id", it.getInt("id")).put("name", it.getString("name"))
                .put("select", if (it.getInt("id").toString() in ids) 1 else 0)
        }))
    }

    private fun matches(book: Book, keyword: String) = keyword.isNotEmpty() &&
        (book.name.contains(keyword) || book.author.contains(keyword) || book.tags.any { tagName(it)?.contains(keyword) == true })

    private fun pageOf(list: List<Book>, request: Request): List<Book> {
        val size = request.int("page_size", 10).coerceAtLeast(1)
        return list.drop((request.int("current_page", 1) - 1).coerceAtLeast(0) * size).take(size)
    }

    private fun suggest(request: Request): Response {
        val keyword = request.param("keyword").orEmpty().trim()
        val found = books.filter { matches(it, keyword) }
        val authors = found.map { it.author }.distinct().filter { it.contains(keyword) }
        return Response.ok(JSONObject()
            .put("author", JSONArray(authors.map { JSONObject().put("id", it).put("name", it) }))
            .put("tags", JSONArray(tags.filter { keyword.isNotEmpty() && it.getString("name").contains(keyword) }.map(::categoryItem)))
            .put("book", JSONArray(pageOf(found, request).map(::child))))
    }

    private fun search(request: Request): Response {
        val keyword = request.param("keyword").orEmpty().trim()
        val found = sorted(books.filter { matches(it, keyword) }, "uv")
        val size = request.int("page_size", 10).coerceAtLeast(1)
        val matchedTags = tags.filter { keyword.isNotEmpty() && it.getString("name").contains(keyword) }
        return Response.ok(JSONObject()
            .put("book", JSONObject().put("datas", JSONArray(pageOf(found, request).map(::child))).put("page", JSONObject()
                .put("page_size", size).put("current_page", request.int("current_page", 1))
                .put("total_records", found.size).put("total_page", (found.size + size - 1) / size)))
            .put("tag", JSONObject().put("datas", JSONArray(matchedTags.map { tag ->
                JSONObject().put("id", tag.getInt("id")).put("show_name", tag.getString("name")).put("pic_url", "")
                    .put("books", JSONArray(sorted(booksOf(tag.getInt("id")), "uv").take(3).map(::child)))
            }))))
    }

    private fun searchIndex(): JSONObject = JSONObject()
        .put("keywords", JSONObject().put("keys", data.getJSONArray("search_words")))
        .put("tag", JSONObject().put("list", JSONArray(tags.map(::categoryItem))))
        .put("agent_books", JSONObject()
            .put("rank_info", JSONObject().put("type", "rank").put("key", "RECOMMEND").put("rank_id", 1).put("tag_id", 0))
            .put("books", JSONArray(sorted(books, "uv").take(4).map(::child))))

    private companion object {
        const val LIBRARY_PAGE_SIZE = 4
    }
}
