/*
 * Nests the Value builder wrapper inside an object, so callers reach it as ValuesDsl.ValueDsl.
 * Each setter forwards one field to the Value.Builder the wrapper was created with, and build
 * returns the Value.
 */
package app.dsl

object ValuesDsl {
	/**
	 * Only the companion create can construct it, and one instance wraps one builder, so all calls
	 * through it go to that single builder.
	 */
	class ValueDsl private constructor(
		private val builder: Value.Builder
	){
		
		fun setStartTime(value: Long)
		{
			builder.setStartTime(value)
		}
		
		fun setScore(value: Double)
		{
			builder.setScore(value)
		}
		
		/**
		 * Takes a finished Value.NestedValue, not a builder, so the nested part must be built
		 * first.
		 */
		fun setNestedValue(value: Value.NestedValue)
		{
			builder.setNestedValue(value)
		}
		
		fun setDuration(value: Long)
		{
			builder.setDuration(value)
		}
		
		fun setLabel(value: String)
		{
			builder.setLabel(value)
		}
		
		fun setDescription(value: String)
		{
			builder.setDescription(value)
		}
		
		fun setEnabled(value: Boolean)
		{
			builder.setEnabled(value)
		}
		
		fun build(): Value
		{
			return builder.build()
		}
		
		fun setReference(value: Reference)
		{
			builder.setReference(value)
		}
		
		fun setVisible(value: Boolean)
		{
			builder.setVisible(value)
		}
		
		fun setSelected(value: Boolean)
		{
			builder.setSelected(value)
		}
		
		fun setActive(value: Boolean)
		{
			builder.setActive(value)
		}
		
		fun setUnit(value: String)
		{
			builder.setUnit(value)
		}
		
		fun setIndex(value: Int)
		{
			builder.setIndex(value)
		}
		
		fun setTimestamp(value: Long)
		{
			builder.setTimestamp(value)
		}
		
		fun setKey(value: String)
		{
			builder.setKey(value)
		}
		
		companion object {
			/**
			 * Stores the given builder reference as is.
			 */
			fun create(builder: Value.Builder): ValueDsl {
				return ValueDsl(builder)
			}
		}
	}
}
