package app.survey.dao

import kotlinx.coroutines.flow.Flow

/** The `survey` table of the offerwall module's database (OfferDatabase.surveyDao). */
interface SurveyDaoApi {
    /** Page of at most 12 surveys from row [offset]; emits again on every change to the table. */
    fun getSurveysPaged(offset: Int): Flow<List<SurveyEntity>>
    /**
     * Clears every row, so both table flows emit again, and the count emits 0.
     */
    suspend fun deleteAll()
    /** Adds [list], skipping surveys whose id is already stored. */
    suspend fun insertAll(list: List<SurveyEntity>)
    /** Number of stored surveys; emits again on every change to the table. */
    fun getSurveyCount(): Flow<Int>
}
