/*
 * Wraps an EntryMessage builder so a caller can set its entry to a Timestamp and then build the
 * message; wrap is the only way to create one.
 */
package app.dsl

import com.google.protobuf.Timestamp

class DslBuilder private constructor(private val builder: EntryMessage.Builder) {
    fun addEntry(value: Timestamp) {
        builder.setEntry(value)
    }

    fun build(): EntryMessage {
        return builder.build() as EntryMessage
    }

    companion object DslBuilderFactory {

        fun wrap(builder: EntryMessage.Builder): DslBuilder {
            return DslBuilder(builder)
        }
    }
}
