package app.dsl

import com.google.protobuf.Timestamp

/** A message holding one entry (a protobuf Timestamp); built through its Builder. */
class EntryMessage private constructor(val entry: Timestamp?) {
    class Builder {
        private var entry: Timestamp? = null

        fun setEntry(value: Timestamp): Builder {
            entry = value
            return this
        }

        /**
         * Each build makes a new message, and an entry that was never set builds as null.
         */
        fun build(): EntryMessage = EntryMessage(entry)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
