package app.dsl

/**
 * Wraps a Message.Builder: sender, subject, body, recipients and attachments pass straight
 * through, and build returns the Message. Subject is typed as a Contact here.
 */
class MessageDsl private constructor(
	private val builder: Message.Builder
){
	
	fun addAttachment(value: Contact)
	{
		builder.addAttachment(value)
	}
	
	fun setSender(value: Contact)
	{
		builder.setSender(value)
	}
	
	fun build(): Message
	{
		return builder.build()
	}
	
	fun addRecipient(value: Contact)
	{
		builder.addRecipient(value)
	}
	
	fun setBody(value: Body)
	{
		builder.setBody(value)
	}
	
	fun setSubject(value: Contact)
	{
		builder.setSubject(value)
	}
	
	companion object {
		/**
		 * The private constructor leaves this as the only way to create a wrapper.
		 */
		fun create(builder: Message.Builder): MessageDsl {
			return MessageDsl(builder)
		}
	}
}
