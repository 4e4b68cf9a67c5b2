package com.sysalin.service.localDb

import android.content.Context
import app.survey.dao.SurveyDao
import app.survey.dao.SurveyDaoApi
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import kotlinx.coroutines.CoroutineScope

/**
 * The module's local database "norravia_offers.db", written by hand in place of Room's generated
 * code (no annotation processor in this build): Room.databaseBuilder finds [OfferDatabase_Impl] by
 * its name. One table, `survey`, which the survey DAO reads and writes.
 */
abstract class OfferDatabase : RoomDatabase() {

    /**
     * Each call makes a new DAO object on this database.
     */
    fun tkDao() = TkDao(this)
    fun accountDao() = AccountDao(this)
    fun offerDao() = OfferDao(this)
    fun surveyDao(): SurveyDaoApi = SurveyDao(this)

    companion object {
        // The volatile read skips the lock once the database is built. The second check under the
        // lock stops two threads from building two databases.
        @Volatile
        private var INSTANCE: OfferDatabase? = null

        /** The one database of the process; [scope] is the module's background scope. */
        fun getDatabase(context: Context, scope: CoroutineScope): OfferDatabase =
            INSTANCE ?: synchronized(this) {
                // The application context keeps the singleton from holding an activity. Without a
                // migration, a version change drops the stored data instead of failing.
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, OfferDatabase::class.java, "norravia_offers.db")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
    }
}

/** The DAOs the module's repositories hold; each works on [db]. */
class TkDao(val db: OfferDatabase)
class AccountDao(val db: OfferDatabase)
class OfferDao(val db: OfferDatabase)

/** What Room's processor would generate for [OfferDatabase]: the schema and its tracker. */
class OfferDatabase_Impl : OfferDatabase() {

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = object : SupportSQLiteOpenHelper.Callback(VERSION) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `survey` (`id` INTEGER NOT NULL, `payout` TEXT, `promotionPayout` TEXT, " +
                        "`currency` TEXT, `link` TEXT, `name` TEXT, `description` TEXT, `logo` TEXT, `provider` TEXT, " +
                        "`minPayout` REAL, `maxPayout` REAL, `minDuration` TEXT, `maxDuration` TEXT, `rank` REAL, PRIMARY KEY(`id`))"
                )
            }

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                // An upgrade drops the survey table and all its rows, then recreates it empty.
                db.execSQL("DROP TABLE IF EXISTS `survey`")
                onCreate(db)
            }
        }
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Only survey is tracked, so observers hear only of changes to that table.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, "survey")

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `survey`")
    }

    private companion object {
        /**
         * Raising this runs onUpgrade, which deletes every stored survey.
         */
        const val VERSION = 1
    }
}
