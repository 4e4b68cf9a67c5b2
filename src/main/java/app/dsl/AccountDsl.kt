/*
 * Wraps an Account.Builder so callers set the profile and name, then call build to get the
 * Account.
 */
package app.dsl

/**
 * DSL для работы с [Account].
 *
 * @see Account
 *
 */
class AccountDsl private constructor(
	private val builder: Account.Builder
){
	
	fun setProfile(value: Profile)
	{
		builder.setProfile(value)
	}
	
	fun build(): Account
	{
		return builder.build()
	}
	
	fun setName(value: String)
	{
		builder.setName(value)
	}
	
	companion object {
		/**
		 * The constructor is private, so this is the only way to get a wrapper, and every call
		 * goes to the builder passed here.
		 */
		fun create(builder: Account.Builder): AccountDsl {
			return AccountDsl(builder)
		}
	}
}
