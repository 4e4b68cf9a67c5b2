/*
 * Reads and writes the survey table through Room. The constructor builds one insert adapter and
 * one delete statement, and the suspend methods insertAll and deleteAll reuse them, each inside a
 * database transaction. The read methods return Flows that re-run their query whenever the survey
 * table changes, mapping cursor rows into SurveyEntity objects or a single count. The query behind
 * each flow stays acquired as long as its callable lives and is released from that callable's
 * finalize.
 */
package app.survey.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SurveyDao implements SurveyDaoApi {
    private final RoomDatabase __db;
    /**
     * Built once and handed out through acquire and release, so repeated deletes reuse the
     * compiled statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final EntityInsertionAdapter<SurveyEntity> __insertionAdapterOfSurveyEntity;

    public SurveyDao(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR IGNORE makes a row that breaks a key or uniqueness constraint be skipped, so
        // the existing row stays as it is and the rest of the batch goes on.
        this.__insertionAdapterOfSurveyEntity = new EntityInsertionAdapter<SurveyEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `survey` (`id`,`payout`,`promotionPayout`,`currency`,`link`,`name`,`description`,`logo`,`provider`,`minPayout`,`maxPayout`,`minDuration`,`maxDuration`,`rank`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SurveyEntity value) {
                // Placeholder n matches the nth column in the list above, so binding order must
                // follow that list; id is the only column bound with no null check.
                stmt.bindLong(1, value.getId());
                // Every nullable field binds SQL NULL when its getter returns null; otherwise the
                // text or number is bound at the same index.
                if (value.getPayout() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPayout());
                }
                if (value.getPromotionPayout() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPromotionPayout());
                }
                if (value.getCurrency() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCurrency());
                }
                if (value.getLink() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLink());
                }
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDescription());
                }
                if (value.getLogo() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLogo());
                }
                if (value.getProvider() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getProvider());
                }
                if (value.getMinPayout() == null) {
                    stmt.bindNull(10);
                } else {
                    // The boxed Double is unboxed only after the null check, so a null minPayout
                    // never throws here.
                    stmt.bindDouble(10, value.getMinPayout().doubleValue());
                }
                if (value.getMaxPayout() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.getMaxPayout().doubleValue());
                }
                if (value.getMinDuration() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMinDuration());
                }
                if (value.getMaxDuration() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMaxDuration());
                }
                if (value.getRank() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, value.getRank().doubleValue());
                }
            }
        };
        // Removes every row with no WHERE clause; the statement is shared, so each call must
        // release it after use.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM survey";
            }
        };
    }

    /**
     * The entity needs no type converters; every column maps to a plain string, number or integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Flow<List<SurveyEntity>> getSurveysPaged(int offset) {
        // Pages hold 12 rows, and offset counts rows, not pages: offset 24 gives rows 25 to 36.
        // With no ORDER BY, which rows land on a page follows SQLite's scan order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM survey limit 12 offset ?", 1);
        _statement.bindLong(1, offset);
        // false means the query runs outside a transaction; listing "survey" makes the flow emit a
        // new list after every change to that table.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"survey"}, new Callable<List<SurveyEntity>>() {
            @Override
            public List<SurveyEntity> call() throws Exception {
                // The same bound statement runs again on every emission, which is why it is
                // released only in finalize and not after the first run.
                Cursor _cursor = DBUtil.query(SurveyDao.this.__db, _statement, false, null);
                try {
                    // Columns are looked up by name on each run, so the mapping below does not
                    // depend on the column order that SELECT * returns.
                    int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                    int _cursorIndexOfPayout = CursorUtil.getColumnIndex(_cursor, "payout");
                    int _cursorIndexOfPromotionPayout = CursorUtil.getColumnIndex(_cursor, "promotionPayout");
                    int _cursorIndexOfCurrency = CursorUtil.getColumnIndex(_cursor, "currency");
                    int _cursorIndexOfLink = CursorUtil.getColumnIndex(_cursor, "link");
                    int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
                    int _cursorIndexOfLogo = CursorUtil.getColumnIndex(_cursor, "logo");
                    int _cursorIndexOfProvider = CursorUtil.getColumnIndex(_cursor, "provider");
                    int _cursorIndexOfMinPayout = CursorUtil.getColumnIndex(_cursor, "minPayout");
                    int _cursorIndexOfMaxPayout = CursorUtil.getColumnIndex(_cursor, "maxPayout");
                    int _cursorIndexOfMinDuration = CursorUtil.getColumnIndex(_cursor, "minDuration");
                    int _cursorIndexOfMaxDuration = CursorUtil.getColumnIndex(_cursor, "maxDuration");
                    int _cursorIndexOfRank = CursorUtil.getColumnIndex(_cursor, "rank");
                    // Sized to the row count up front; an empty table yields an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // id is read as an int, although the insert binds it as a long.
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        String _tmpPayout = _cursor.isNull(_cursorIndexOfPayout) ? null : _cursor.getString(_cursorIndexOfPayout);
                        String _tmpPromotionPayout = _cursor.isNull(_cursorIndexOfPromotionPayout) ? null : _cursor.getString(_cursorIndexOfPromotionPayout);
                        String _tmpCurrency = _cursor.isNull(_cursorIndexOfCurrency) ? null : _cursor.getString(_cursorIndexOfCurrency);
                        String _tmpLink = _cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink);
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String _tmpLogo = _cursor.isNull(_cursorIndexOfLogo) ? null : _cursor.getString(_cursorIndexOfLogo);
                        String _tmpProvider = _cursor.isNull(_cursorIndexOfProvider) ? null : _cursor.getString(_cursorIndexOfProvider);
                        // Nullable numeric columns become boxed Doubles so that NULL stays null
                        // instead of turning into 0.0.
                        Double _tmpMinPayout = _cursor.isNull(_cursorIndexOfMinPayout) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfMinPayout));
                        Double _tmpMaxPayout = _cursor.isNull(_cursorIndexOfMaxPayout) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfMaxPayout));
                        String _tmpMinDuration = _cursor.isNull(_cursorIndexOfMinDuration) ? null : _cursor.getString(_cursorIndexOfMinDuration);
                        String _tmpMaxDuration = _cursor.isNull(_cursorIndexOfMaxDuration) ? null : _cursor.getString(_cursorIndexOfMaxDuration);
                        Double _tmpRank = _cursor.isNull(_cursorIndexOfRank) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfRank));
                        arrayList.add(new SurveyEntity(_tmpId, _tmpPayout, _tmpPromotionPayout, _tmpCurrency, _tmpLink, _tmpName, _tmpDescription, _tmpLogo, _tmpProvider, _tmpMinPayout, _tmpMaxPayout, _tmpMinDuration, _tmpMaxDuration, _tmpRank));
                    }
                    return arrayList;
                } finally {
                    // Closed in finally, so the cursor is freed even when a row fails to map.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Puts the query back in Room's pool once the flow's callable is
                // garbage-collected.
                _statement.release();
            }
        });
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // Returns Object because this is a suspend call seen from Java: the result is either a
        // suspension marker or Unit. true asks Room to run the callable inside a transaction.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released only after endTransaction, so no
                // other caller gets this statement while it is in use.
                SupportSQLiteStatement _stmt = SurveyDao.this.__preparedStmtOfDeleteAll.acquire();
                SurveyDao.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // If executeUpdateDelete throws, this line is skipped and endTransaction rolls
                    // the delete back.
                    SurveyDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SurveyDao.this.__db.endTransaction();
                    SurveyDao.this.__preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<SurveyEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole list goes in one transaction: if any bind or insert throws, nothing
                // from this call is kept. An empty list commits without writing rows.
                SurveyDao.this.__db.beginTransaction();
                try {
                    SurveyDao.this.__insertionAdapterOfSurveyEntity.insert(list);
                    SurveyDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SurveyDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<Integer> getSurveyCount() {
        // count(id) skips rows whose id is NULL; the query has no parameters, so 0 arguments are
        // reserved.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(id) FROM survey", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"survey"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(SurveyDao.this.__db, _statement, false, null);
                try {
                    Integer _result = null;
                    // The result stays null only if no row comes back or the value is NULL; count
                    // over an empty table returns one row holding 0, so the flow emits 0.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = Integer.valueOf(_cursor.getInt(0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the count query the same way as the paged query, once this callable is
                // collected.
                _statement.release();
            }
        });
    }
}
