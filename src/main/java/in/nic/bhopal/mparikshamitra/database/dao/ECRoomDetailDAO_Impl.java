/*
 * Stores and reads ECRoomDetail rows in SQLite through a RoomDatabase. The constructor prepares an
 * INSERT OR REPLACE adapter and a reusable DELETE statement. Each method runs its SQL, maps
 * columns to and from ECRoomDetail fields, and frees its cursor or statement in a finally block.
 * Writes run inside a transaction on the shared __db, while reads query it directly. get and
 * getPending build at most one object, from the first row; getPendingCount reads a single count.
 * Booleans travel as 0/1 integers and null strings as SQL NULL.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.nic.bhopal.mparikshamitra.database.entities.ECRoomDetail;

import java.util.List;

/**
 * Implements ECRoomDetailDAO over the one RoomDatabase passed to the constructor, and every
 * statement and query runs against that database.
 */
@SuppressWarnings("unchecked")
public final class ECRoomDetailDAO_Impl implements ECRoomDetailDAO {
    /**
     * Database that runs every statement in this class and owns the transactions the write methods
     * open.
     */
    private final RoomDatabase __db;

    /**
     * Builds the INSERT statement and binds one entity's eleven fields for each row inserted.
     */
    private final EntityInsertionAdapter __insertionAdapterOfECRoomDetail;

    /**
     * Shared DELETE statement; delete acquires it and must release it afterwards so the next call
     * can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public ECRoomDetailDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfECRoomDetail = new EntityInsertionAdapter<ECRoomDetail>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that clashes with an existing one on a unique or
                // primary key replaces that row instead of failing. The column list fixes the
                // order of the eleven placeholders that bind fills.
                return "INSERT OR REPLACE INTO `ECRoomDetail`(`ecId`,`totalRoom`,`ecPhoto`,`IP_Address`,`Time`,`Crud_By`,`Latitude`,`Longitude`,`IMEI`,`locationAccuracy`,`isUploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ECRoomDetail value) {
                stmt.bindLong(1, value.getEcId());
                stmt.bindLong(2, value.getTotalRoom());
                // Nullable strings go through bindNull because bindString does not accept null;
                // ints, longs and doubles are bound directly.
                if (value.getEcPhoto() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEcPhoto());
                }
                if (value.getIP_Address() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIP_Address());
                }
                stmt.bindLong(5, value.getTime());
                if (value.getCrud_By() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCrud_By());
                }
                stmt.bindDouble(7, value.getLatitude());
                stmt.bindDouble(8, value.getLongitude());
                if (value.getIMEI() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getIMEI());
                }
                stmt.bindDouble(10, value.getLocationAccuracy());
                final int _tmp;
                // SQLite has no boolean type, so isUploaded is stored as 1 for true and 0 for
                // false, which the isUploaded=0 filters below rely on.
                _tmp = value.isUploaded() ? 1 : 0;
                stmt.bindLong(11, _tmp);
            }
        };
        // Deletes every row of ECRoomDetail; there is no WHERE clause.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ECRoomDetail";
                return _query;
            }
        };
    }

    @Override
    public void insert(final ECRoomDetail t) {
        // setTransactionSuccessful before endTransaction commits the write. If insert throws,
        // endTransaction runs without that mark and the write is rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfECRoomDetail.insert(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<ECRoomDetail> list) {
        // The whole list is one transaction: if the third of five entities fails, the first two
        // are rolled back too, so either all rows are written or none.
        __db.beginTransaction();
        try {
            __insertionAdapterOfECRoomDetail.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete() {
        // The shared statement is taken before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public ECRoomDetail get() {
        // Reads the first row of the table, or returns null when the table is empty. There is no
        // ORDER BY, so when there are several rows SQLite decides which one comes first.
        final String _sql = "SELECT * FROM ECRoomDetail";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up by name once, before reading; getColumnIndexOrThrow
            // fails at once if a column the entity expects is absent.
            final int _cursorIndexOfEcId = _cursor.getColumnIndexOrThrow("ecId");
            final int _cursorIndexOfTotalRoom = _cursor.getColumnIndexOrThrow("totalRoom");
            final int _cursorIndexOfEcPhoto = _cursor.getColumnIndexOrThrow("ecPhoto");
            final int _cursorIndexOfIPAddress = _cursor.getColumnIndexOrThrow("IP_Address");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("Time");
            final int _cursorIndexOfCrudBy = _cursor.getColumnIndexOrThrow("Crud_By");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
            final int _cursorIndexOfIMEI = _cursor.getColumnIndexOrThrow("IMEI");
            final int _cursorIndexOfLocationAccuracy = _cursor.getColumnIndexOrThrow("locationAccuracy");
            final int _cursorIndexOfIsUploaded = _cursor.getColumnIndexOrThrow("isUploaded");
            final ECRoomDetail _result;
            // moveToFirst returns false only on an empty result, and that is the only case that
            // yields null.
            if (_cursor.moveToFirst()) {
                _result = new ECRoomDetail();
                _result.setEcId(_cursor.getInt(_cursorIndexOfEcId));
                _result.setTotalRoom(_cursor.getInt(_cursorIndexOfTotalRoom));
                _result.setEcPhoto(_cursor.getString(_cursorIndexOfEcPhoto));
                _result.setIP_Address(_cursor.getString(_cursorIndexOfIPAddress));
                _result.setTime(_cursor.getLong(_cursorIndexOfTime));
                _result.setCrud_By(_cursor.getString(_cursorIndexOfCrudBy));
                _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                _result.setIMEI(_cursor.getString(_cursorIndexOfIMEI));
                _result.setLocationAccuracy(_cursor.getDouble(_cursorIndexOfLocationAccuracy));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
                // Any nonzero stored value reads back as true, e.g. 1 → true, 0 → false.
                _result.setUploaded(_tmp != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally covers both a normal
            // return and an exception.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ECRoomDetail getPending() {
        // Uses the same mapping as get, limited to rows whose isUploaded is 0; returns one such
        // row, or null when none is pending.
        final String _sql = "SELECT * FROM ECRoomDetail where isUploaded=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfEcId = _cursor.getColumnIndexOrThrow("ecId");
            final int _cursorIndexOfTotalRoom = _cursor.getColumnIndexOrThrow("totalRoom");
            final int _cursorIndexOfEcPhoto = _cursor.getColumnIndexOrThrow("ecPhoto");
            final int _cursorIndexOfIPAddress = _cursor.getColumnIndexOrThrow("IP_Address");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("Time");
            final int _cursorIndexOfCrudBy = _cursor.getColumnIndexOrThrow("Crud_By");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
            final int _cursorIndexOfIMEI = _cursor.getColumnIndexOrThrow("IMEI");
            final int _cursorIndexOfLocationAccuracy = _cursor.getColumnIndexOrThrow("locationAccuracy");
            final int _cursorIndexOfIsUploaded = _cursor.getColumnIndexOrThrow("isUploaded");
            final ECRoomDetail _result;
            if (_cursor.moveToFirst()) {
                _result = new ECRoomDetail();
                _result.setEcId(_cursor.getInt(_cursorIndexOfEcId));
                _result.setTotalRoom(_cursor.getInt(_cursorIndexOfTotalRoom));
                _result.setEcPhoto(_cursor.getString(_cursorIndexOfEcPhoto));
                _result.setIP_Address(_cursor.getString(_cursorIndexOfIPAddress));
                _result.setTime(_cursor.getLong(_cursorIndexOfTime));
                _result.setCrud_By(_cursor.getString(_cursorIndexOfCrudBy));
                _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                _result.setIMEI(_cursor.getString(_cursorIndexOfIMEI));
                _result.setLocationAccuracy(_cursor.getDouble(_cursorIndexOfLocationAccuracy));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
                _result.setUploaded(_tmp != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getPendingCount() {
        // COUNT(ecId) counts rows whose ecId is not null. insert always binds ecId as a number, so
        // for rows it wrote this equals the number of rows with isUploaded=0.
        final String _sql = "SELECT COUNT(ecId) FROM ECRoomDetail where isUploaded=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // COUNT always yields one row, so this branch reads it; the 0 fallback covers a cursor
            // with no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
