/*
 * Gender choices; Builder stores the chosen constant's name as text.
 */
package app.offers

enum class Gender {
    MALE,
    FEMALE,
    OTHER
}
