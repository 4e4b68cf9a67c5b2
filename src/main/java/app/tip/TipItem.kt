package app.tip

// Common base of the items a tip is built from.
sealed class Continuation {
    /**
     * Declared outside the constructor, so it is left out of every subclass's equals, hashCode and
     * copy.
     */
    var itemId: Int? = null
}

/** The name the tip screens use for the item base. */
typealias TipItem = Continuation
