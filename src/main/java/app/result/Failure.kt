/*
 * Failed outcome carrying only the throwable that ended the operation.
 */
package app.result

class Failure<out T>(val finalException: Throwable) : Outcome<T>()
