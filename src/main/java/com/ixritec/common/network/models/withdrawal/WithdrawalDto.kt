/*
 * Holds one withdrawal record, mostly filled in from outside the class through public getters with
 * private setters. Its equality compares the record's identity and payment fields.
 */
package com.ixritec.common.network.models.withdrawal

import androidx.core.util.ObjectsCompat

class WithdrawalDto {
    var id: Long? = null
    var account: String? = null
        private set

    var giftCode: WithdrawalGiftCodeDto? = null

    var origin: String? = null
        private set

    var state: WithdrawalState? = null

    var notReadyReason: WithdrawalNotReadyReason? = null
        private set
    var paySystem: PaySystemDto? = null
        private set
    var paymentInCurrency: Int? = null
        private set
    var processedTime: Long = 0
        private set

    /**
     * Equality needs id, account, paySystem and paymentInCurrency to be non-null on this side and
     * equal to the other's, with processedTime and state also matching. So two distinct objects
     * with a null id are never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != WithdrawalDto::class.java) {
            return false
        }
        val that = other as WithdrawalDto
        // An empty gift code on this side matches a missing gift code on the other side
        return processedTime == that.processedTime && id != null
                && id == that.id && account != null
                && account == that.account && paySystem != null
                && paySystem == that.paySystem
                && (giftCode == that.giftCode || giftCode?.state == WithdrawalGiftCodeStatus.EMPTY && that.giftCode == null)
                && paymentInCurrency != null
                && paymentInCurrency == that.paymentInCurrency && state == that.state
    }

    /**
     * Combines id, account, giftCode, paymentInCurrency, processedTime and state, leaving out
     * paySystem and notReadyReason.
     */
    override fun hashCode(): Int {
        return ObjectsCompat.hash(id, account, giftCode, paymentInCurrency, processedTime, state)
    }
}
