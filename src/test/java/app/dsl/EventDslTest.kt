package app.dsl

import app.dsl.ValuesDsl.ValueDsl
import com.google.protobuf.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Test

/** The DSL wrappers fill their builder; the built message holds what was set. */
class EventDslTest {
    @Test
    fun buildsAnEventThroughTheDsl() {
        val counter = CounterDsl.create(Counter.newBuilder()).apply { setTotal(10); setCount(3) }
        assertEquals(3, counter.getCount())
        val value = ValueDsl.create(Value.newBuilder()).apply { setKey("score"); setScore(2.5) }.build()
        val event = EventDsl.create(Event.newBuilder()).apply {
            setLabel("level_up")
            setPayload(counter.build())
            setSchedule(Timestamp.newBuilder().setSeconds(1_700_000_000).build())
            setValue(value)
            setUrgent(true)
        }.build()
        assertEquals("level_up", event.label)
        assertEquals(10, event.payload!!.total)
        assertEquals(1_700_000_000L, event.schedule!!.seconds)
        assertEquals("score", event.value!!.key)
        assertEquals(true, event.urgent)
    }
}
