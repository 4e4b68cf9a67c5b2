/*
 * Wraps an ItemList.Builder whose items are Timestamps; addItem and setItem forward to the
 * builder, and build returns the ItemList.
 */
package app.dsl

import com.google.protobuf.Timestamp

class ItemListDsl private constructor(
	private val builder: ItemList.Builder
){
	
	fun addItem(value: Timestamp)
	{
		builder.addItem(value)
	}
	
	fun build(): ItemList
	{
		return builder.build()
	}
	
	fun setItem(value: Timestamp)
	{
		builder.setItem(value)
	}
	
	companion object {
		fun create(builder: ItemList.Builder): ItemListDsl {
			return ItemListDsl(builder)
		}
	}
}
