/*
 * Models one transaction read from JSON, holding its goals, and defines value equality, hashing
 * and text over all nine fields. Gson fills the fields by reflection after the no-argument
 * constructor runs, so the private setters still leave outside code read-only. A lateinit field
 * whose key is missing from the JSON stays unset, and equals, hashCode or toString then throw
 * UninitializedPropertyAccessException when they read it.
 */
package app.transaction

import com.google.gson.annotations.SerializedName as JsonName
import java.util.ArrayList

// Fields are filled in by JSON deserialization
class Transaction {
    /**
     * Private with no getter, so time takes part only in equals, hashCode and toString.
     */
    @JsonName("time")
    private lateinit var time: String

    @JsonName("name")
    lateinit var name: String
        private set

    /**
     * Stays 0 when the JSON has no pageId key, since the initializer runs before Gson sets fields.
     */
    @JsonName("pageId")
    var pageId: Long = 0
        private set

    @JsonName("image")
    lateinit var image: String
        private set

    /**
     * Compared element by element through ArrayList equality, which calls TransactionGoal.equals
     * on each pair.
     */
    @JsonName("goals")
    lateinit var goals: ArrayList<TransactionGoal>
        private set

    @JsonName("id")
    lateinit var id: String
        private set

    @JsonName("status")
    lateinit var status: String
        private set

    @JsonName("currency")
    lateinit var currency: String
        private set

    @JsonName("reward")
    var reward: Double = .0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Transaction) return false

        // Checks the same nine fields that hashCode folds, so equal transactions give equal
        // hashes.
        if (id != other.id) return false
        if (pageId != other.pageId) return false
        if (currency != other.currency) return false
        if (name != other.name) return false
        if (reward != other.reward) return false
        if (status != other.status) return false
        if (time != other.time) return false
        if (image != other.image) return false
        if (goals != other.goals) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 and adds the next field's hash; Int
        // overflow simply wraps.
        var result = id.hashCode()
        result = 31 * result + pageId.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + reward.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + goals.hashCode()
        return result
    }

    override fun toString(): String {
        return "Transaction(id=$id, pageId=$pageId, currency=$currency, name=$name, reward=$reward, status=$status, time=$time, image=$image, goals=$goals)"
    }
}
