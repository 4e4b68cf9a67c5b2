/*
 * Concrete config exception that carries a text value.
 */
package app.withdrawal.text

data class WrongTipDialogConfigException(val text: String) : TipDialogConfigException()
