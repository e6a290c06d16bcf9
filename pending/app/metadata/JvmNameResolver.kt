/*
 * Builds a string-table resolver from JVM protobuf string-table types. The local name indices
 * become a set, and the record list is expanded entry by entry. Both are passed, with the raw
 * strings, to StringTableBase.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

internal class JvmNameResolver(types: JvmProtoBuf.StringTableTypes, strings: Array<String>) : StringTableBase(strings, localNames(types), records(types)) {

    companion object {

        private fun localNames(types: JvmProtoBuf.StringTableTypes): Set<Int> {
            val localNameList = types.localNameList
            return if (localNameList.isEmpty()) emptySet() else localNameList.toSet()
        }

        // 每条记录按其 range 重复展开
        private fun records(types: JvmProtoBuf.StringTableTypes): ArrayList<JvmProtoBuf.StringTableTypes.Record> {
            val recordList = types.recordList
            return ArrayList<JvmProtoBuf.StringTableTypes.Record>().apply {
                ensureCapacity(recordList.size)
                for (record in recordList) {
                    // A record with range 3 fills three consecutive slots; a range of 0 adds
                    // nothing.
                    repeat(record.range) {
                        this += record
                    }
                }
                // The expanded size can differ from the capacity reserved from the record count,
                // so the list is trimmed to fit.
                trimToSize()
            }
        }
    }
}
