/*
 * Forwards each call to Timber, which writes nothing until a tree is planted. Both log and info
 * write at info level, and error with a throwable matches e.
 */
package logging

import timber.log.Timber

/**
 * The app's log calls, written through Timber and the trees planted on it.
 */
object Logger {

    fun plant(tree: Timber.Tree) = Timber.plant(tree)

    fun log(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)

    fun error(t: Throwable, message: String) = Timber.e(t, message)

    fun e(t: Throwable, message: String) = Timber.e(t, message)

    /**
     * The tag applies to this one call only.
     */
    fun d(tag: String, message: String) = Timber.tag(tag).d(message)

    fun i(tag: String, message: String) = Timber.tag(tag).i(message)
}
