package app.currency

/**
 * Writes, reads and snapshots lock on the backing set.
 */
class ThreadSafeSet<T> {
    private val items = HashSet<T>()

    fun remove(item: T) {
        synchronized(items) {
            items.remove(item)
        }
    }

    val hasItems: Boolean
        get() = synchronized(items) { items.isNotEmpty() }

    fun add(item: T) {
        synchronized(items) {
            items.add(item)
        }
    }

    // Iterates over a snapshot so the consumer runs outside the lock.
    fun forEachItem(consumer: (T) -> Unit) {
        // The copy lets the consumer add or remove items during iteration without a concurrent
        // modification error.
        val list = synchronized(items) {
            ArrayList(items)
        }
        for (item in list) {
            consumer(item)
        }
    }
}
