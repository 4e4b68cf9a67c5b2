/*
 * Checks the survey DAO against an in-memory Room database. Fourteen rows are inserted, counted,
 * read back as pages at offsets 0 and 12, and deleted. A second insert of an already stored id is
 * also checked. Each test instance builds its own database in its field initialisers and closes it
 * in the @After method, so no rows carry from one test to the next.
 */
package app.survey.dao

import android.app.Application
import androidx.room.Room
import com.sysalin.service.localDb.OfferDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The offerwall module's survey table on a real SQLite database, through OfferDatabase's DAO; a
 * plain Application, since the app's own would set up its network for the rest of the test JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SurveyDaoTest {

    /**
     * Room refuses queries on the main thread unless they are allowed, and under Robolectric the
     * test body itself runs on the main thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OfferDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = database.surveyDao()

    @After
    fun close() = database.close()

    /**
     * Every field but name is derived from id, so two calls with the same arguments build equal
     * rows; the assertions compare whole entities and rely on this. For example, survey(3) has
     * "3.5" as its second value and 3.0 as its last.
     */
    private fun survey(id: Int, name: String = "Survey $id") =
        SurveyEntity(id, "$id.5", null, "coins", "https://surveys.example/$id", name, null, null, "cint",
            1.0, 2.5, "5", null, id.toDouble())

    @Test
    fun surveysAreStoredCountedReadBackInPagesOfTwelveAndDeleted() = runBlocking {
        dao.insertAll((1..14).map { survey(it) })
        assertEquals(14, dao.getSurveyCount().first())
        // A page holds twelve rows, so offset 0 returns ids 1 to 12 in ascending order, and offset
        // 12 returns only the remaining 13 and 14.
        assertEquals((1..12).toList(), dao.getSurveysPaged(0).first().map { it.id })
        assertEquals(listOf(survey(13), survey(14)), dao.getSurveysPaged(12).first())

        dao.deleteAll()
        assertEquals(0, dao.getSurveyCount().first())
        // After deleteAll a page read gives an empty list, not null.
        assertEquals(emptyList<SurveyEntity>(), dao.getSurveysPaged(0).first())
    }

    @Test
    fun aSurveyAlreadyStoredKeepsItsRowWhenInsertedAgain() = runBlocking {
        dao.insertAll(listOf(survey(1)))
        // Id 1 comes again under another name, together with the new id 2.
        dao.insertAll(listOf(survey(1, "Renamed"), survey(2)))
        // The stored id 1 keeps its first name, so a duplicate id does not replace the existing
        // row, while id 2 from the same batch is still added.
        assertEquals(listOf(survey(1), survey(2)), dao.getSurveysPaged(0).first())
    }
}
