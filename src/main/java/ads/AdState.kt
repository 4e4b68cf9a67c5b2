/*
 * Lists the phases a rewarded ad offer reports to listeners.
 */
package ads

enum class AdState {
    AD_WAITING_TIMEOUT,
    NOT_READY_TO_SHOW,
    READY_TO_SHOW,
    AD_WATCHING,
    AD_SKIPPED,
    AD_WATCHED,
    AD_ERROR,
}
