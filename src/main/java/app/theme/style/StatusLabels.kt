/*
 * Groups four immutable, non-null Int values, one for each status label variant.
 */
package app.theme.style

data class StatusLabels(
    val newUsersLayout: Int,
    val multiRewardLayout: Int,
    val noVPNLayout: Int,
    val noEmulatorsLayout: Int
)
