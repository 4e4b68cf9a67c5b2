/*
 * Sealed base for player states; TwitchStream is the shown subtype.
 */
package app.withdrawal.text

internal sealed class PlayerState
