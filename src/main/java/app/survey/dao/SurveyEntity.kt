package app.survey.dao

/** One row of the `survey` table (columns in SurveyDao's insert order). */
data class SurveyEntity(
    val id: Int,
    val payout: String?,
    val promotionPayout: String?,
    val currency: String?,
    val link: String?,
    val name: String?,
    val description: String?,
    val logo: String?,
    val provider: String?,
    val minPayout: Double?,
    val maxPayout: Double?,
    val minDuration: String?,
    val maxDuration: String?,
    val rank: Double?,
)
