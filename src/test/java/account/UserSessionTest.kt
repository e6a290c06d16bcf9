package account

import app.prefs.KvStore
import com.brirarix.network.utils.MoshiUtils
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.profile.UserAccountBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserSessionTest {

    @Test
    fun onlyAnAccountWithATokenIsLoggedInAndTheAccountIsStored() {
        UserSession.account = UserAccountBean(userId = "u1")
        assertFalse(UserSession.isLoggedIn())
        assertEquals("u1", UserSession.userId)

        val loggedIn = UserAccountBean(userId = "u1", token = "t1", nickName = "reader")
        UserSession.account = loggedIn
        assertTrue(UserSession.isLoggedIn())
        val stored = KvStore.getString(MMKVConstant.KEY_PROFILE_INFO, null)!!
        assertEquals(loggedIn, MoshiUtils.moshiBuild.adapter(UserAccountBean::class.java).fromJson(stored))

        UserSession.account = null
        assertFalse(UserSession.isLoggedIn())
        assertNull(KvStore.getString(MMKVConstant.KEY_PROFILE_INFO, null))
    }
}
