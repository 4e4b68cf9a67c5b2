package app.range

/**
 * How a suppressed exception is attached to its cause (as kotlin's PlatformImplementations): by
 * reflection, so it also works where Throwable.addSuppressed is not declared (it is then skipped).
 */
open class ThrowableStrategy {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If cause and exception are the same object, addSuppressed throws, and invoke wraps that
        // in InvocationTargetException.
        Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }?.invoke(cause, exception)
    }
}
