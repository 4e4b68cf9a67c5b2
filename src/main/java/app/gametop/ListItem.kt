/*
 * Sealed base type for the leaderboard list's row kinds.
 */
package app.gametop

sealed class ListItem
