/*
 * Moshi model mapping the JSON "tag" and "books" arrays; both fields start as empty lists, so an
 * absent key leaves an empty list.
 */
package library.model;

import com.brirarix.reader.data.tag.TagBean;
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel;
import com.squareup.moshi.Json;

import java.util.Collections;
import java.util.List;

public final class BookLibraryData {
    @Json(name = "tag")
    public final List<TagBean> tags = Collections.emptyList();
    @Json(name = "books")
    public final List<BookLibraryChildModel> books = Collections.emptyList();
}
