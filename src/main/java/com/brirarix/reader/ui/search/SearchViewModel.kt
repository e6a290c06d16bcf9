package com.brirarix.reader.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirarix.reader.model.search.BookSearchAgentBookModel

/**
 * State SearchActivity shares with its recommend, suggestion and result fragments: the submitted
 * query (shows the results and is kept in the search history), the text being typed (drives the
 * suggestions) and the recommended books of the search index (shown when a search finds nothing).
 */
class SearchViewModel : ViewModel() {
    val query = MutableLiveData<String>()
    val input = MutableLiveData<String>()
    val agentBooksLiveData = MutableLiveData<BookSearchAgentBookModel?>()
}
