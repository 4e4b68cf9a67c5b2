package app.config

/**
 * Debug overrides of remote flags. Null means no override was set, which is the case in this
 * build: AppConfigStore then keeps its defaults and PayoutViewHolder hides its debug button.
 */
object DebugFlags {
    val flagA: Boolean? = null
    val flagB: Boolean? = null
    val flagC: Boolean? = null
    /**
     * Null here as well, so no debug value is set.
     */
    val debugValue: String? = null
}
