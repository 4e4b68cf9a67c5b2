/*
 * Wraps a Name.Builder: setName forwards the string, and build returns the Name.
 */
package app.dsl

class NameDsl private constructor(
	private val builder: Name.Builder
){
	
	fun setName(value: String)
	{
		builder.setName(value)
	}
	
	fun build(): Name
	{
		return builder.build()
	}
	
	companion object {
		fun create(builder: Name.Builder): NameDsl {
			return NameDsl(builder)
		}
	}
}
