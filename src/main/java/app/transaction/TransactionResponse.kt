/*
 * Models the JSON reply that wraps a transaction list with click, earnings and offer counters, and
 * gives it value equality, hashing and text over all four fields. Nested transactions compare
 * through Transaction.equals. If the transactions key is absent, equals, hashCode and toString
 * throw on the unset lateinit list.
 */
package app.transaction

import com.google.gson.annotations.SerializedName as JsonName
import java.util.ArrayList

// Fields are filled in by JSON deserialization
class TransactionResponse {
    @JsonName("transactions")
    lateinit var transactions: ArrayList<Transaction>
        private set

    /**
     * Private with no getter, as is ptcClicks, so both count only in equals, hashCode and
     * toString.
     */
    @JsonName("ptcEarnings")
    private var ptcEarnings = 0.0

    @JsonName("ptcClicks")
    private var ptcClicks = 0

    @JsonName("completedOffers")
    var completedOffers = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionResponse) return false

        if (ptcClicks != other.ptcClicks) return false
        if (ptcEarnings != other.ptcEarnings) return false
        if (completedOffers != other.completedOffers) return false
        if (transactions != other.transactions) return false

        return true
    }

    override fun hashCode(): Int {
        // An Int is its own hash, so ptcClicks seeds the result directly and completedOffers is
        // added without hashCode.
        var result = ptcClicks
        result = 31 * result + ptcEarnings.hashCode()
        result = 31 * result + completedOffers
        result = 31 * result + transactions.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransactionResponse(ptcClicks=$ptcClicks, ptcEarnings=$ptcEarnings, completedOffers=$completedOffers, transactions=$transactions)"
    }
}
