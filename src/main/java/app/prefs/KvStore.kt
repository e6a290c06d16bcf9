/*
 * Wraps the default MMKV instance behind typed get and put calls keyed by MMKVConstant, with each
 * call passing the constant's keyStr straight through. MMKV is initialized with the application
 * instance in this object's init, so the first use of KvStore needs that instance to exist.
 */
package app.prefs

import com.brirarix.reader.KMApplication
import com.brirarix.reader.mmkv.MMKVConstant
import com.tencent.mmkv.MMKV

object KvStore {
    val store: MMKV

    init {
        MMKV.initialize(KMApplication.getInstance())
        // The store is assigned once here and shared by every get and put.
        store = MMKV.defaultMMKV()
    }

    fun getBoolean(key: MMKVConstant, default: Boolean): Boolean {
        return store.getBoolean(key.keyStr, default)
    }

    fun getInt(key: MMKVConstant, default: Int): Int {
        return store.getInt(key.keyStr, default)
    }

    fun getLong(key: MMKVConstant, default: Long): Long {
        return store.getLong(key.keyStr, default)
    }

    fun getString(key: MMKVConstant, default: String?): String? {
        return store.getString(key.keyStr, default)
    }

    fun putBoolean(key: MMKVConstant, value: Boolean) {
        store.putBoolean(key.keyStr, value)
    }

    fun putInt(key: MMKVConstant, value: Int) {
        store.putInt(key.keyStr, value)
    }

    fun putLong(key: MMKVConstant, value: Long) {
        store.putLong(key.keyStr, value)
    }

    fun putString(key: MMKVConstant, value: String?) {
        store.putString(key.keyStr, value)
    }
}
