/*
 * Models one goal inside a transaction, filled from JSON, with value equality, hashing and text
 * over its four fields. An absent key leaves a lateinit field unset, and the overrides then throw
 * when reading it.
 */
package app.transaction

import com.google.gson.annotations.SerializedName as JsonName

// Fields are filled in by JSON deserialization
class TransactionGoal {
    @JsonName("status")
    lateinit var status: String
        private set

    @JsonName("name")
    lateinit var name: String
        private set

    /**
     * Private with no getter, so id is used only by equals, hashCode and toString.
     */
    @JsonName("id")
    private lateinit var id: String

    /**
     * Kept as the text received, not parsed as a number.
     */
    @JsonName("payout")
    lateinit var payout: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionGoal) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (payout != other.payout) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes id, name, payout and status in the order equals compares them.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + payout.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransactionGoal(id=$id, name=$name, payout=$payout, status=$status)"
    }
}
