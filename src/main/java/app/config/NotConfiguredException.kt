/*
 * Supplies one shared exception instance, thrown when a configuration field is read before it has
 * been set.
 */
package app.config

class NotConfiguredException private constructor()
    : Exception("Gld app was not configured - make sure you request field that already initialized"){
    companion object{
        @JvmField
        val instance =
            NotConfiguredException()
    }
}
