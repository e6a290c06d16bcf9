/*
 * Declares the book service as Retrofit suspend GET calls, each returning an HttpResult around its
 * model. The calls cover library, tags, search, ranks, shelf, book detail and catalog, chapter
 * reading orders, attribution and tag preferences. Every argument goes out as a query parameter.
 * Each path starts with a slash, so Retrofit resolves it from the base URL's host root and ignores
 * any base path.
 */
package api.service

import com.brirarix.network.core.HttpResult
import com.brirarix.reader.data.BookOrder
import com.brirarix.reader.data.chapter.ChapterListResult
import com.brirarix.reader.data.detail.BookDetail
import com.brirarix.reader.model.bookcategory.BookCategoryModel
import com.brirarix.reader.model.booklibrary.BookLibraryChannel
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.model.booklibrary.BookLibraryItemModel
import com.brirarix.reader.model.classify.BookRankIndexModel
import com.brirarix.reader.model.classify.BookRankModel
import com.brirarix.reader.model.preference.PreferenceModel
import com.brirarix.reader.model.search.BookSearchIndexModel
import com.brirarix.reader.model.search.BookSearchResultModel
import com.brirarix.reader.model.search.BookSearchSuggestModel
import library.model.BookLibraryData
import retrofit2.http.GET
import retrofit2.http.Query

interface BookApi {
    @GET("/km_book/library/index")
    suspend fun getLibraryIndex(): HttpResult<BookLibraryChannel>

    /**
     * This call pages with the parameter named page, while the search calls use current_page.
     */
    @GET("/km_book/library")
    suspend fun getLibrary(
        @Query("key") key: String,
        @Query("page") page: Int
    ): HttpResult<List<BookLibraryItemModel>>

    /**
     * Unset filters go out as the string "-1", and paging defaults to page 1 with 20 items. So
     * getTagBooks(5) sends id=5, is_top=0, related_tags=-1, words=-1, status=-1, order=-1,
     * page_size=20 and page=1. A filter passed as null is left out of the query.
     */
    @GET("/km_book/tag/book")
    suspend fun getTagBooks(
        @Query("id") id: Int,
        @Query("is_top") isTop: Int = 0,
        @Query("related_tags") relatedTags: String? = "-1",
        @Query("words") words: String? = "-1",
        @Query("status") status: String? = "-1",
        @Query("order") order: String? = "-1",
        @Query("page_size") pageSize: Int = 20,
        @Query("page") page: Int = 1
    ): HttpResult<BookLibraryData>

    @GET("/km_book/tag")
    suspend fun getTags(
        @Query("key") key: String,
    ): HttpResult<List<BookCategoryModel>>

    /**
     * Paging here uses page_size with current_page, not the page key used by getLibrary and
     * getTagBooks.
     */
    @GET("/km_book/search/suggest")
    suspend fun getSearchSuggest(
        @Query("keyword") keyword: String,
        @Query("page_size") pageSize: Int,
        @Query("current_page") currentPage: Int,
    ): HttpResult<BookSearchSuggestModel>

    /**
     * The same page_size and current_page pair applies, and type is passed through as a raw
     * string.
     */
    @GET("/km_book/search/result")
    suspend fun searchBooks(
        @Query("keyword") keyword: String,
        @Query("type") type: String,
        @Query("page_size") pageSize: Int,
        @Query("current_page") currentPage: Int,
    ): HttpResult<BookSearchResultModel>

    /**
     * This call and getSearchIndex decode into the same BookSearchIndexModel but come from
     * different paths.
     */
    @GET("/km_book/search/words")
    suspend fun getSearchWords(): HttpResult<BookSearchIndexModel>

    @GET("/km_book/search/index")
    suspend fun getSearchIndex(): HttpResult<BookSearchIndexModel>

    @GET("/km_book/rank/index")
    suspend fun getRankIndex(): HttpResult<BookRankIndexModel>

    /**
     * The size is nullable, so passing null drops it from the query. rank_id and tag_id are always
     * sent.
     */
    @GET("/km_book/rank/book")
    suspend fun getRankBooks(
        @Query("rank_id") rankId: Int,
        @Query("tag_id") tagId: Int,
        @Query("size") size: Int?,
    ): HttpResult<List<BookLibraryChildModel>>

    @GET("/km_book/rank")
    suspend fun getRank(
        @Query("key") key: String,
    ): HttpResult<List<BookRankModel>>

    /**
     * The shelf comes from the km_track service, not km_book, yet it returns the same
     * BookLibraryChildModel list as getRankBooks.
     */
    @GET("/km_track/shelve")
    suspend fun getShelve(): HttpResult<List<BookLibraryChildModel>>

    @GET("/km_book/book/detail")
    suspend fun getBookDetail(
        @Query("book_id") book_id: Int,
    ): HttpResult<BookDetail>

    @GET("/km_book/book/catalog")
    suspend fun getBookCatalog(
        @Query("book_id") book_id: Int,
    ): HttpResult<ChapterListResult>

    /**
     * Reading a chapter goes through the km_order service and returns a BookOrder, and source is
     * sent as given.
     */
    @GET("/km_order/order/chapter/read")
    suspend fun getChapterRead(
        @Query("book_id") book_id: Int,
        @Query("chapter_id") chapter_id: Int,
        @Query("source") source: String,
    ): HttpResult<BookOrder>

    /**
     * All six identifiers are non-null Strings. An unknown value has to be passed as an empty
     * string, which goes out as a bare key such as "imei=". The reply is a single Int.
     */
    @GET("/km_track/attribution/book")
    suspend fun getAttributionBook(
        @Query("oaid") oaid: String,
        @Query("imei") imei: String,
        @Query("android_id") androidId: String,
        @Query("udid") udid: String,
        @Query("ipv6") ipv6: String,
        @Query("user_agent") userAgent: String,
    ): HttpResult<Int>

    @GET("/km_book/tag/prefer")
    suspend fun getTagPrefer(): HttpResult<PreferenceModel>
}
