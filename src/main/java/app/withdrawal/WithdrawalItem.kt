/*
 * The sealed base for withdrawal entries such as PsItem and NoItem.
 */
package app.withdrawal

sealed class WithdrawalItem
