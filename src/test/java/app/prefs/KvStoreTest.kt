package app.prefs

import com.brirarix.reader.mmkv.MMKVConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KvStoreTest {

    @Test
    fun valuesRoundTripAndMissingKeysGiveTheDefault() {
        KvStore.store.remove(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION.keyStr)
        KvStore.store.remove(MMKVConstant.KEY_PROFILE_INFO.keyStr)
        assertEquals(0, KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0))
        assertNull(KvStore.getString(MMKVConstant.KEY_PROFILE_INFO, null))

        KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 1)
        KvStore.putBoolean(MMKVConstant.KEY_GREEN_MODE, true)
        KvStore.putLong(MMKVConstant.KEY_FIRST_INSTALL_TIME, 1_700_000_000_000L)
        KvStore.putString(MMKVConstant.KEY_PROFILE_INFO, "{\"name\":\"a=b:c\"}")

        assertEquals(1, KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0))
        assertTrue(KvStore.getBoolean(MMKVConstant.KEY_GREEN_MODE, false))
        assertEquals(1_700_000_000_000L, KvStore.getLong(MMKVConstant.KEY_FIRST_INSTALL_TIME, 0L))
        assertEquals("{\"name\":\"a=b:c\"}", KvStore.getString(MMKVConstant.KEY_PROFILE_INFO, null))

        // Read as another type, a stored value gives the default; a null string removes the key.
        assertFalse(KvStore.getBoolean(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, false))
        KvStore.putString(MMKVConstant.KEY_PROFILE_INFO, null)
        assertEquals("none", KvStore.getString(MMKVConstant.KEY_PROFILE_INFO, "none"))
    }
}
