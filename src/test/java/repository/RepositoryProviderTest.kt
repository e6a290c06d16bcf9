package repository

import account.UserSession
import app.prefs.KvStore
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.mmkv.MMKVConstant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import params.RequestParams
import stubserver.BackendServer

/**
 * One call per server API through RepositoryProvider to the stand-in backend and back through the
 * app's own parsing; the registered account's token travels with the later calls.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryProviderTest {

    @After
    fun signOut() {
        UserSession.account = null
    }

    @Test
    fun eachApiAnswersThroughRepositoryProvider() = runBlocking {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start())

        val account = (RepositoryProvider.userApi().register(RequestParams.params) as HttpResult.Success).data
        UserSession.account = account
        val intro = RepositoryProvider.userApi().getIntroInfo()
        assertEquals(account.userId, (intro as HttpResult.Success).data.userId)

        val index = RepositoryProvider.bookApi().getLibraryIndex()
        assertTrue((index as HttpResult.Success).data.channels.isNotEmpty())
        assertTrue(RepositoryProvider.payApi().getFloatList() is HttpResult.Success)
        assertTrue(RepositoryProvider.welfareApi().getTaskList() is HttpResult.Success)
        assertEquals(HttpResult.Success("127.0.0.1"), RepositoryProvider.logApi().getIp())
    }
}
