/*
 * Callbacks the game sends when the score changes or the game ends.
 */
package app.gamepopup

interface GameStateListener {
    fun onGameScoreChanges(score: Int)
    fun onGameEnds(score: Int)
}
