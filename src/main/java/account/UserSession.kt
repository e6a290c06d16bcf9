package account

import app.prefs.KvStore
import com.brirarix.network.utils.MoshiUtils
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.profile.UserAccountBean

/**
 * The account of this device, kept as JSON in [MMKVConstant.KEY_PROFILE_INFO]. Registering gives
 * an account without a token; logging in gives one with a token.
 */
object UserSession {

    private val adapter by lazy { MoshiUtils.moshiBuild.adapter(UserAccountBean::class.java) }
    private var loaded = false

    /** The stored account, read once; setting it stores it (null removes it). */
    var account: UserAccountBean? = null
        get() {
            if (!loaded) {
                field = KvStore.getString(MMKVConstant.KEY_PROFILE_INFO, null)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { adapter.fromJson(it) }
                loaded = true
            }
            return field
        }
        set(value) {
            field = value
            loaded = true
            KvStore.putString(MMKVConstant.KEY_PROFILE_INFO, value?.let { adapter.toJson(it) })
        }

    val userId: String get() = account?.userId.orEmpty()

    /** Logged in when the account holds a token. */
    fun isLoggedIn(): Boolean = !account?.token.isNullOrEmpty()
}
