package unnamed

import com.google.protobuf.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Test

/** The DSL wrapper builds the message with the entry it was given. */
class DslBuilderTest {
    @Test
    fun entryEndsUpInTheMessage() {
        val dsl = DslBuilder.wrap(EntryMessage.newBuilder())
        dsl.addEntry(Timestamp.newBuilder().setSeconds(1_700_000_000L).build())
        assertEquals(1_700_000_000L, dsl.build().entry!!.seconds)
    }
}
