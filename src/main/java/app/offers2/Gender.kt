package app.offers2

/**
 * Builder stores the name of a constant via toString, so renaming one changes the stored text.
 */
enum class Gender {
    MALE,
    FEMALE,
    OTHER
}
