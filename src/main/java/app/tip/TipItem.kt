package app.tip

// Common base of the items a tip is built from.
sealed class TipItem {
    /**
     * Declared outside the constructor, so it is left out of every subclass's equals, hashCode and
     * copy.
     */
    var itemId: Int? = null
}
