/*
 * Holds the app and user identifiers plus optional age, gender, zone and sub fields; only appId
 * and userId are non-null.
 */
package app.config

data class AppConfig(
    val appId: String,
    val userId: String,
    val userAge: String?,
    val userGender: String?,
    val zoneId: String?,
    val subId: String?
) {
    /**
     * Replaces the generated data-class text with a fixed prefix, while equals, hashCode and copy
     * stay generated.
     */
    override fun toString(): String {
        return "NorraviaConfig(appId=$appId, userId=$userId, userAge=$userAge, userGender=$userGender, zoneId=$zoneId, subId=$subId)"
    }
}
