/*
 * Wraps a SessionAppUpdateState.Builder, passing each setter straight through and returning the
 * built object from build. Parameter types follow the builder calls: deadline takes a Source,
 * retry policy a Counter, and source a Timestamp.
 */
package app.dsl

import com.google.protobuf.Timestamp

class SessionAppUpdateStateDsl private constructor(
	private val builder: SessionAppUpdateState.Builder
){
	
	fun setPayload(value: Payload)
	{
		builder.setPayload(value)
	}
	
	fun setVersion(value: Value)
	{
		builder.setVersion(value)
	}
	
	fun setTimestamp(value: Timestamp)
	{
		builder.setTimestamp(value)
	}
	
	fun build(): SessionAppUpdateState
	{
		return builder.build()
	}
	
	fun setRetryPolicy(value: Counter)
	{
		builder.setRetryPolicy(value)
	}
	
	fun setDeadline(value: Source)
	{
		builder.setDeadline(value)
	}
	
	fun setSource(value: Timestamp)
	{
		builder.setSource(value)
	}
	
	companion object {
		/**
		 * The private constructor makes this the only way in.
		 */
		fun create(builder: SessionAppUpdateState.Builder): SessionAppUpdateStateDsl {
			return SessionAppUpdateStateDsl(builder)
		}
	}
}
