/*
 * Converts DailyTask to and from JSON with Moshi's streaming reader and writer. The constructor
 * asks the given Moshi for one delegate adapter per value type, and fromJson and toJson share
 * those delegates. Reading stores each matched key in a nullable local and builds the object only
 * after the whole JSON object is consumed. Writing emits every key in a fixed order.
 */
package com.brirarix.reader.task.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DailyTaskJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DailyTask>() {
    /**
     * selectName returns an index into this list, so the when branches 0 to 10 in fromJson depend
     * on this order, and inserting a key here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "title",
        "sub_title",
        "tag",
        "sort",
        "status",
        "award",
        "remind_switch",
        "award_config",
        "video_config"
    )
    /**
     * One String delegate serves all five text fields, and the last argument only names a property
     * for error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )
    /**
     * This delegate is shared by sort, status and award.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "sort"
    )
    /**
     * javaObjectType asks for the boxed Boolean rather than the primitive, which matches the
     * nullable remindSwitch.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "remindSwitch"
    )
    /**
     * newParameterizedType builds the full List<AwardConfig> type, so Moshi can find an element
     * adapter instead of seeing a raw List.
     */
    private val awardConfigListAdapter: JsonAdapter<List<AwardConfig>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AwardConfig::class.java),
        emptySet(), "awardConfig"
    )
    private val videoConfigAdapter: JsonAdapter<VideoConfig?> = moshi.adapter(
        VideoConfig::class.java,
        emptySet(), "videoConfig"
    )

    /**
     * Keys not in options are skipped, and a repeated key overwrites its earlier value, so the
     * last one wins. For {"id":"a","sort":1} the object parses fully, then fails because type is
     * the first required local still null.
     */
    override fun fromJson(reader: JsonReader): DailyTask {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var title: String? = null
        var subTitle: String? = null
        var tag: String? = null
        var sort: Int? = null
        var status: Int? = null
        var award: Int? = null
        var remindSwitch: Boolean? = null
        var awardConfig: List<AwardConfig>? = null
        var videoConfig: VideoConfig? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For -1, selectName has not consumed the name, so skipName and then skipValue
                    // discard the whole pair and leave the reader on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key that is present with a null value fails here through unexpectedNull,
                    // which is a different error from missingProperty for an absent key. Branches
                    // 1 to 7 follow the same pattern.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }

                2 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }

                3 -> {
                    subTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subTitle", "sub_title", reader)
                }

                4 -> {
                    tag = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tag", "tag", reader)
                }

                5 -> {
                    sort = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sort", "sort", reader)
                }

                6 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                }

                7 -> {
                    award = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("award", "award", reader)
                }

                8 -> {
                    // Optional fields keep the delegate's result as it comes, so an explicit null
                    // and a missing key both leave the property null.
                    remindSwitch = booleanAdapter.fromJson(reader)
                }

                9 -> {
                    awardConfig = awardConfigListAdapter.fromJson(reader)
                }
                10 -> {
                    videoConfig = videoConfigAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Required locals are checked in argument order, so when several keys are missing, the
        // error names the first absent one among id, type, title, subTitle, tag, sort, status and
        // award.
        return DailyTask(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subTitle = subTitle ?: throw Util.missingProperty("subTitle", "sub_title", reader),
            tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
            sort = sort ?: throw Util.missingProperty("sort", "sort", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            award = award ?: throw Util.missingProperty("award", "award", reader),
            remindSwitch = remindSwitch,
            awardConfig = awardConfig,
            videoConfig = videoConfig
        )
    }

    override fun toJson(writer: JsonWriter, value: DailyTask?) {
        // A null DailyTask is refused here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys go out in the same order as options. The three optional ones are named even
        // when their values are null, and their delegates decide what gets written.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("tag")
        stringAdapter.toJson(writer, value.tag)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("award")
        intAdapter.toJson(writer, value.award)
        writer.name("remind_switch")
        booleanAdapter.toJson(writer, value.remindSwitch)
        writer.name("award_config")
        awardConfigListAdapter.toJson(writer, value.awardConfig)
        writer.name("video_config")
        videoConfigAdapter.toJson(writer, value.videoConfig)
        writer.endObject()
    }

    /**
     * The builder is presized to 31 because the label is 20 characters for GeneratedJsonAdapter, 9
     * for DailyTask and 2 for the parentheses.
     */
    override fun toString(): String =
        buildString(31) { append("GeneratedJsonAdapter(DailyTask)") }
}
