/*
 * Reads and writes ConfigInfo as a JSON object by matching each key against a fixed options table
 * and handing each value to a per-type Moshi adapter. The three integer switches share one
 * nullable Int adapter, while update info and the TTS list use their own adapters from the same
 * Moshi instance. Reading collects values into locals in any key order and builds the object only
 * after the object closes. Writing puts out all five names in a fixed order.
 */
package com.brirarix.reader.config.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConfigInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigInfo>() {
    /**
     * The position of each name here is the case number that selectName returns in fromJson, so
     * reordering this list would assign values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf(
        "vip_switch",
        "app_update_info",
        "about_switch",
        "tts_config",
        "x1_switch"
    ))
    /**
     * Uses the boxed Integer type so that JSON null decodes to null instead of throwing;
     * vip_switch, about_switch and x1_switch all reuse it.
     */
    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> = moshi.adapter<kotlin.Int?>(
        Int::class.javaObjectType, emptySet(),
        "vipSwitch"
    )
    private val nullableUpdateInfoAdapter: JsonAdapter<UpdateInfo?> =
        moshi.adapter<UpdateInfo?>(UpdateInfo::class.java, emptySet(), "updateInfo")
    /**
     * Built from a parameterized List type so that Moshi resolves a collection adapter, which
     * hands each element to the TtsConfig adapter.
     */
    private val nullableListOfNullableTtsConfigAdapter: JsonAdapter<List<TtsConfig?>?> =
        moshi.adapter<List<TtsConfig?>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                TtsConfig::class.java
            ), emptySet(), "ttsConfigs"
        )

    override fun fromJson(reader: JsonReader): ConfigInfo {
        var vipSwitch: kotlin.Int? = null
        var updateInfo: UpdateInfo? = null
        var enableAbout: kotlin.Int? = null
        var ttsConfigs: List<TtsConfig?>? = null
        var x1Switch: kotlin.Int? = null
        reader.beginObject()

        // Keys may come in any order; a repeated key keeps its last value, and absent keys stay
        // null.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> vipSwitch = this.nullableIntAdapter.fromJson(reader)
                1 -> updateInfo = this.nullableUpdateInfoAdapter.fromJson(reader)
                2 -> enableAbout = this.nullableIntAdapter.fromJson(reader)
                3 -> ttsConfigs = this.nullableListOfNullableTtsConfigAdapter.fromJson(reader)
                4 -> x1Switch = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value of an unknown key are consumed so that the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return ConfigInfo(vipSwitch, updateInfo, enableAbout, ttsConfigs, x1Switch)
    }

    override fun toJson(writer: JsonWriter, value: ConfigInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Names are written in the same order as the options table, whatever was present when
            // the value was read.
            writer.beginObject()
            writer.name("vip_switch")
            this.nullableIntAdapter.toJson(writer, value.vipSwitch)
            writer.name("app_update_info")
            this.nullableUpdateInfoAdapter.toJson(writer, value.updateInfo)
            writer.name("about_switch")
            this.nullableIntAdapter.toJson(writer, value.enableAbout)
            writer.name("tts_config")
            this.nullableListOfNullableTtsConfigAdapter.toJson(writer, value.ttsConfigs)
            writer.name("x1_switch")
            this.nullableIntAdapter.toJson(writer, value.x1Switch)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(32) { append("GeneratedJsonAdapter(").append("ConfigInfo").append(')') }
    }
}
