/*
 * Creates a thread that runs block, applies only the options that were given, and starts it unless
 * start is false.
 */
package app.threads

fun startThread(
	start: Boolean = true,
	daemon: Boolean = false,
	loader: ClassLoader? = null,
	name: String? = null,
	priority: Int = -1,
	block: () -> Unit,
): Thread {
	val newThread = object : Thread() {
		override fun run() {
			block()
		}
	}

	if (daemon) newThread.setDaemon(true)
	// The default of -1 fails this check, so the thread keeps the priority it inherited.
	if (priority > 0) newThread.priority = priority
	if (name != null) newThread.name = name
	if (loader != null) newThread.contextClassLoader = loader
	if (start) newThread.start()
	return newThread
}
