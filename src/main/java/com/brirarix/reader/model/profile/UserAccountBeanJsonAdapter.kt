/*
 * Converts UserAccountBean to and from JSON while keeping the Kotlin default values of every
 * property except userId. While reading, each recognised defaulted member clears one bit in mask1.
 * After the object closes, the mask decides between the public constructor and Kotlin's
 * default-argument constructor, which is found by reflection and fills in defaults for members
 * that never appeared. Writing emits all seven members in a fixed order.
 */
package com.brirarix.reader.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class UserAccountBeanJsonAdapter constructor(
  moshi: Moshi
) : JsonAdapter<UserAccountBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user", "token", "nickname",
      "avatar", "status", "create_at", "update_at")

  /**
   * Also reused for nickName and avatar, since all three are non-null Strings; createAtAdapter is
   * shared with updateAt in the same way.
   */
  private val userIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val tokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val statusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "status")

  private val createAtAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createAt")

  @Volatile
  private var constructorCache: Constructor<UserAccountBean>? = null

  override fun fromJson(reader: JsonReader): UserAccountBean {
    var userId: String? = null
    var token: String? = null
    var nickName: String? = null
    var avatar: String? = null
    // These are placeholders. When a member is absent its bit stays set, so the constructor
    // ignores the value passed and takes createAt and updateAt as -1 from the class, not 0.
    var status: Int? = 0
    var createAt: Long? = 0
    var updateAt: Long? = 0
    // Bits 1 to 6 stand for token through updateAt, matching the parameter positions. Bit 0, for
    // userId, is never cleared.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = userIdAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user", reader)
        }
        1 -> {
          token = tokenAdapter.fromJson(reader)
          // Token is nullable, so an explicit JSON null is accepted and still counts as given.
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        2 -> {
          nickName = userIdAdapter.fromJson(reader) ?: throw unexpectedNull("nickName", "nickname",
              reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        3 -> {
          avatar = userIdAdapter.fromJson(reader) ?: throw unexpectedNull("avatar", "avatar", reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        4 -> {
          status = statusAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        5 -> {
          createAt = createAtAdapter.fromJson(reader) ?: throw unexpectedNull("createAt", "create_at",
              reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        6 -> {
          updateAt = createAtAdapter.fromJson(reader) ?: throw unexpectedNull("updateAt", "update_at",
              reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff81 has bits 1 to 6 cleared, so every defaulted member appeared and the !! below
    // cannot fail. Input holding only "user" and "nickname" leaves 0xfffffffb and takes the
    // reflective branch.
    if (mask1 == 0xffffff81.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserAccountBean(
          userId = userId ?: throw missingProperty("userId", "user", reader),
          token = token,
          nickName = nickName!!,
          avatar = avatar!!,
          status = status!!,
          createAt = createAt!!,
          updateAt = updateAt!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorCache ?:
          UserAccountBean::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorCache = it
        }
      // The mask tells the constructor which arguments to replace with defaults. The trailing null
      // fills the marker parameter. A missing "user" throws here too.
      return localConstructor.newInstance(
          userId ?: throw missingProperty("userId", "user", reader),
          token,
          nickName,
          avatar,
          status,
          createAt,
          updateAt,
          mask1,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UserAccountBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userIdAdapter.toJson(writer, value.userId)
    writer.name("token")
    // A null token goes through the nullable adapter instead of being rejected.
    tokenAdapter.toJson(writer, value.token)
    writer.name("nickname")
    userIdAdapter.toJson(writer, value.nickName)
    writer.name("avatar")
    userIdAdapter.toJson(writer, value.avatar)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("create_at")
    createAtAdapter.toJson(writer, value.createAt)
    writer.name("update_at")
    createAtAdapter.toJson(writer, value.updateAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(UserAccountBean)") }
}
