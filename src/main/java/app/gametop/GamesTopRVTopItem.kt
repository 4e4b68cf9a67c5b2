/*
 * Leaderboard row that wraps one entry for the adapter.
 */
package app.gametop

import com.ixritec.common.network.models.games.GameLeaderboardItemDto

data class GamesTopRVTopItem(val data: GameLeaderboardItemDto) : ListItem()
