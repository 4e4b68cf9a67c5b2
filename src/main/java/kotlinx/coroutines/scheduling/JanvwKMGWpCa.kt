package kotlinx.coroutines.scheduling

/**
 * Subclasses supply a single Long through YY; nothing else is declared here.
 */
abstract class JanvwKMGWpCa {
    abstract fun YY(): Long
}
