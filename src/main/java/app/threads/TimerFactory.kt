/*
 * Builds a java.util.Timer and names its thread only when name is non-null.
 */
package app.threads

import java.util.Timer

fun createTimer(name: String?, isDaemon: Boolean): Timer {
    return if (name == null) Timer(isDaemon) else Timer(name, isDaemon)
}
