/*
 * Holds the last games settings response in a process-wide object and reads its values, giving 0,
 * or null for tournament points, while none is set.
 */
package app.minigames

import com.ixritec.common.network.models.games.GamesSettingsResponse

object GamesSettings {
    private var settings: GamesSettingsResponse? = null

    fun setSettings(settings: GamesSettingsResponse?) {
        this.settings = settings
    }

    fun getGamesCountToSpecialReward(): Int {
        return settings?.gamesCountToSpecialReward ?: 0
    }

    fun getSpecialReward(): Int {
        return settings?.specialReward ?: 0
    }

    fun getTournamentMinPoints(): Int? {
        return settings?.tournamentMinPoints?.toInt()
    }
}
