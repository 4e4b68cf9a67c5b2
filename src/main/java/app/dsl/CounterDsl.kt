/*
 * Wraps a Counter.Builder, forwarding total and count setters and getters to it, and build returns
 * the Counter made from it.
 */
package app.dsl

class CounterDsl private constructor(
	private val builder: Counter.Builder
){
	
	fun setTotal(value: Int)
	{
		builder.setTotal(value)
	}
	
	fun getCount(): Int
	{
		return builder.getCount()
	}
	
	fun build(): Counter
	{
		return builder.build()
	}
	
	fun getTotal(): Int
	{
		return builder.getTotal()
	}
	
	fun setCount(value: Int)
	{
		builder.setCount(value)
	}
	
	companion object {
		/**
		 * The private constructor makes this the only entry point.
		 */
		fun create(builder: Counter.Builder): CounterDsl {
			return CounterDsl(builder)
		}
	}
}
