/*
 * Names each offer source, and config keys must match these constant names exactly.
 */
package provider

enum class OfferProvider {
    UNITYADS,
    FYBER,
    PLANB,
    AYET,
    TAPRESEARCH,
    TAPJOY,
    ADGEM,
    ADGATE,
    ADJOE,
    MINI_GAMES,
    NORRAVIA,
    POLLFISH
}
