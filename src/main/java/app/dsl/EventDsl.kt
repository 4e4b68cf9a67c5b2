/*
 * Wraps an Event.Builder: each setter passes one field straight to the builder, and build returns
 * the Event; payload is typed as a Counter and extras as a Payload.
 */
package app.dsl

import com.google.protobuf.Timestamp

class EventDsl private constructor(
	private val builder: Event.Builder
){
	
	fun setPayload(value: Counter)
	{
		builder.setPayload(value)
	}
	
	fun setSchedule(value: Timestamp)
	{
		builder.setSchedule(value)
	}
	
	fun setSource(value: Source)
	{
		builder.setSource(value)
	}
	
	fun setExtras(value: Payload)
	{
		builder.setExtras(value)
	}
	
	fun build(): Event
	{
		return builder.build()
	}
	
	fun setUrgent(value: Boolean)
	{
		builder.setUrgent(value)
	}
	
	fun setValue(value: Value)
	{
		builder.setValue(value)
	}
	
	fun setLabel(value: String)
	{
		builder.setLabel(value)
	}
	
	companion object {
		/**
		 * The constructor is private, so this factory is the only entry point, and all setters act
		 * on this one builder.
		 */
		fun create(builder: Event.Builder): EventDsl {
			return EventDsl(builder)
		}
	}
}
