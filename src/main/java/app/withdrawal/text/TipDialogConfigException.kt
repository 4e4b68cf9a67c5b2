/*
 * Sealed exception root; WrongTipDialogConfigException is its shown subtype, carrying text.
 */
package app.withdrawal.text

sealed class TipDialogConfigException : Exception()
