/*
 * A WithdrawalItem that holds one pay system, with data-class equality.
 */
package app.withdrawal

import com.ixritec.common.network.models.withdrawal.PaySystemDto

data class PsItem(val paySystem: PaySystemDto) : WithdrawalItem()
