/*
 * A WithdrawalItem singleton with no fields, a sibling of PsItem.
 */
package app.withdrawal

object NoItem : WithdrawalItem()
