/*
 * Converts between a JSON object keyed account_info, daily_task, video_more and login and a
 * TaskQueue, handing each value to a nested adapter taken once from the supplied Moshi and reused
 * on every call. Reading stores each value in a nullable local and builds the TaskQueue only after
 * the object closes, so key order in the input does not matter. Any of the four keys that is
 * absent or null makes reading fail. Writing always emits all four keys in one fixed order.
 */
package com.brirarix.reader.task.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TaskQueueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaskQueue>() {
    /**
     * The position of each name here is the number selectName returns, and the when branches in
     * fromJson depend on it, so reordering one means reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_info", "daily_task",
            "video_more", "login")

    private val accountInfoAdapter: JsonAdapter<AccountInfo> =
            moshi.adapter(AccountInfo::class.java, emptySet(), "accountInfo")

    /**
     * The list type is built with Types so that Moshi resolves an adapter that reads each element
     * as a DailyTask.
     */
    private val dailyTaskAdapter: JsonAdapter<List<DailyTask>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DailyTask::class.java),
            emptySet(), "dailyTask")

    private val videoMoreAdapter: JsonAdapter<VideoMore> =
            moshi.adapter(VideoMore::class.java, emptySet(), "videoMore")

    private val loginAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "login")

    override fun toString(): String = "GeneratedJsonAdapter(TaskQueue)"

    override fun fromJson(reader: JsonReader): TaskQueue {
        var accountInfo: AccountInfo? = null
        var dailyTask: List<DailyTask>? = null
        var videoMore: VideoMore? = null
        var login: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A key not in options yields -1, and
            // both its name and its whole value, including nested objects, are skipped.
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails at once through unexpectedNull,
                // which names both the Kotlin property and the JSON key. An absent key is caught
                // later, after the loop.
                0 -> accountInfo = accountInfoAdapter.fromJson(reader) ?: throw unexpectedNull("accountInfo",
                        "account_info", reader)
                1 -> dailyTask = dailyTaskAdapter.fromJson(reader) ?: throw unexpectedNull("dailyTask",
                        "daily_task", reader)
                2 -> videoMore = videoMoreAdapter.fromJson(reader) ?: throw unexpectedNull("videoMore",
                        "video_more", reader)
                3 -> login = loginAdapter.fromJson(reader) ?: throw unexpectedNull("login", "login",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is checked only here. For example,
        // {"account_info":{},"daily_task":[],"video_more":{}} reads three values and then throws
        // missingProperty for login.
        return TaskQueue(
            accountInfo = accountInfo ?:
                    throw missingProperty("accountInfo", "account_info", reader),
            dailyTask = dailyTask ?: throw missingProperty("dailyTask", "daily_task", reader),
            videoMore = videoMore ?: throw missingProperty("videoMore", "video_more", reader),
            login = login ?: throw missingProperty("login", "login", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TaskQueue?) {
        // A null value is rejected, so a nullable TaskQueue has to go through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_info")
        accountInfoAdapter.toJson(writer, value.accountInfo)
        writer.name("daily_task")
        dailyTaskAdapter.toJson(writer, value.dailyTask)
        writer.name("video_more")
        videoMoreAdapter.toJson(writer, value.videoMore)
        writer.name("login")
        loginAdapter.toJson(writer, value.login)
        writer.endObject()
    }
}
