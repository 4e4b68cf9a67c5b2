// Stand-in for androidx.room.CoroutinesRoom (room-ktx 2.2.5, which the package registry does not serve): runs a DAO's statements off the main thread and turns a query into a Flow that runs again whenever one of its tables changes; only the members the app's DAOs call.
package androidx.room

import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class CoroutinesRoom private constructor() {
    companion object {
        /** Runs [callable] on the IO dispatcher, or at once when the caller already holds a transaction. */
        @JvmStatic
        suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R =
            if (db.isOpen && db.inTransaction()) callable.call() else withContext(Dispatchers.IO) { callable.call() }

        /** Emits [callable]'s result now and again after each change to [tableNames]. */
        @JvmStatic
        fun <R> createFlow(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<R>): Flow<R> =
            flow {
                val changes = Channel<Unit>(Channel.CONFLATED)
                val observer = object : InvalidationTracker.Observer(tableNames) {
                    override fun onInvalidated(tables: MutableSet<String>) {
                        changes.trySend(Unit)
                    }
                }
                changes.trySend(Unit)
                db.invalidationTracker.addObserver(observer)
                try {
                    for (change in changes) emit(withContext(Dispatchers.IO) { callable.call() })
                } finally {
                    db.invalidationTracker.removeObserver(observer)
                }
            }
    }
}
