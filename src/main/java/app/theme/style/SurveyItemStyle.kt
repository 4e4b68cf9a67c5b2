/*
 * Bundles seven immutable survey item values, of which only surveyFragmentPadding is nullable.
 */
package app.theme.style

data class SurveyItemStyle(
    val itemLayout: Int,
    val itemBannerLayout: Int,
    val ratingContainerDrawable: Int,
    val timerContainerDrawable: Int,
    val timerContainerHalfDrawable: Int,
    val surveyFragmentPadding: Int?,
    val oldPointsInvisibilityStyle: Int
)
