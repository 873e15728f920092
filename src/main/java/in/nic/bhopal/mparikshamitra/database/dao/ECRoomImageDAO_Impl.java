/*
 * Stores ECRoomImage rows, queried by EC id and exam date, and tracks which ones still await
 * upload. The constructor prepares one INSERT OR REPLACE adapter and two reusable DELETE
 * statements: one for the whole table and one for a single EC id and exam date. Writes run in a
 * transaction on the shared __db. Reads bind their arguments into a pooled query, map every cursor
 * row into a new ECRoomImage, and close the cursor and release the query in finally.
 * getExamDatePending lists each date that has unuploaded images, and getPending(examDate) returns
 * the images for one such date.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.nic.bhopal.mparikshamitra.database.entities.ECRoomImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ECRoomImageDAO over the RoomDatabase given to the constructor, and every method uses
 * that one database.
 */
@SuppressWarnings("unchecked")
public final class ECRoomImageDAO_Impl implements ECRoomImageDAO {
    /**
     * Database that runs all statements and holds the write transactions.
     */
    private final RoomDatabase __db;

    /**
     * Binds the thirteen ECRoomImage fields into the INSERT OR REPLACE text for each inserted
     * entity.
     */
    private final EntityInsertionAdapter __insertionAdapterOfECRoomImage;

    /**
     * Shared statement that empties the whole table.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Shared statement with two placeholders, EC id then exam date, used by delete(int, String).
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteWithParams;

    public ECRoomImageDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfECRoomImage = new EntityInsertionAdapter<ECRoomImage>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends NULL when the bound id is 0 and the id itself otherwise, e.g.
                // 0 → NULL, 15 → 15, so an object with id 0 is never written with the literal 0.
                // OR REPLACE swaps out any row that clashes on a unique or primary key.
                return "INSERT OR REPLACE INTO `ECRoomImage`(`id`,`ecId`,`roomId`,`examDate`,`roomPhoto`,`IP_Address`,`Time`,`Crud_By`,`Latitude`,`Longitude`,`IMEI`,`locationAccuracy`,`isUploaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ECRoomImage value) {
                // Placeholder positions follow the column list above; id goes to position 1, where
                // nullif receives it.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getEcId());
                stmt.bindLong(3, value.getRoomId());
                // Null strings are bound with bindNull because bindString does not accept null.
                if (value.getExamDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getExamDate());
                }
                if (value.getRoomPhoto() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRoomPhoto());
                }
                if (value.getIP_Address() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getIP_Address());
                }
                stmt.bindLong(7, value.getTime());
                if (value.getCrud_By() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCrud_By());
                }
                stmt.bindDouble(9, value.getLatitude());
                stmt.bindDouble(10, value.getLongitude());
                if (value.getIMEI() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getIMEI());
                }
                stmt.bindDouble(12, value.getLocationAccuracy());
                final int _tmp;
                // isUploaded is stored as 1 or 0. getPending and getExamDatePending match it with
                // !=1 and getPendingCount with =0; these pick the same rows as long as only 0 and
                // 1 are stored.
                _tmp = value.isUploaded() ? 1 : 0;
                stmt.bindLong(13, _tmp);
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ECRoomImage";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteWithParams = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes only rows that match both the EC id and the exam date, so other dates
                // for the same EC id are kept.
                final String _query = "DELETE FROM ECRoomImage where ecId=? and examDate=? ";
                return _query;
            }
        };
    }

    @Override
    public void insert(final ECRoomImage t) {
        // Commits only if insert returns. An exception skips setTransactionSuccessful, so
        // endTransaction rolls the row back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfECRoomImage.insert(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<ECRoomImage> list) {
        // One transaction covers the whole list, so a failure on any element rolls back every row
        // already inserted from it. For example, an error on the fourth of six leaves none of the
        // six stored.
        __db.beginTransaction();
        try {
            __insertionAdapterOfECRoomImage.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete() {
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement is returned even if the delete throws.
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
    public void delete(int ecId, String examDate) {
        // Arguments are bound after the transaction begins and before execution: ecId at position
        // 1, examDate at position 2.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithParams.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, ecId);
            _argIndex = 2;
            // A null examDate binds SQL NULL, and examDate=NULL is never true in SQL, so nothing
            // is deleted in that case.
            if (examDate == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, examDate);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteWithParams.release(_stmt);
        }
    }

    @Override
    public List<ECRoomImage> get(int ecId, String examDate) {
        // Returns every image for one EC id and exam date. There is no ORDER BY, so the order is
        // not fixed. The result is an empty list, not null, when nothing matches.
        final String _sql = "SELECT * FROM ECRoomImage where ecId=? and examDate=?";
        // The 2 is the number of placeholders the pooled query reserves, matching the two ? in the
        // SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ecId);
        _argIndex = 2;
        // As with delete, a null examDate matches no rows, so the result is an empty list.
        if (examDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, examDate);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Each column index is resolved by name once, before the loop; getColumnIndexOrThrow
            // throws if a column is missing.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfEcId = _cursor.getColumnIndexOrThrow("ecId");
            final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
            final int _cursorIndexOfExamDate = _cursor.getColumnIndexOrThrow("examDate");
            final int _cursorIndexOfRoomPhoto = _cursor.getColumnIndexOrThrow("roomPhoto");
            final int _cursorIndexOfIPAddress = _cursor.getColumnIndexOrThrow("IP_Address");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("Time");
            final int _cursorIndexOfCrudBy = _cursor.getColumnIndexOrThrow("Crud_By");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
            final int _cursorIndexOfIMEI = _cursor.getColumnIndexOrThrow("IMEI");
            final int _cursorIndexOfLocationAccuracy = _cursor.getColumnIndexOrThrow("locationAccuracy");
            final int _cursorIndexOfIsUploaded = _cursor.getColumnIndexOrThrow("isUploaded");
            // Sized to the row count, so the list need not grow while rows are added.
            final List<ECRoomImage> _result = new ArrayList<ECRoomImage>(_cursor.getCount());
            // The cursor starts before the first row, so the loop visits each row once and does
            // not run at all on an empty cursor.
            while (_cursor.moveToNext()) {
                final ECRoomImage _item;
                _item = new ECRoomImage();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpEcId;
                _tmpEcId = _cursor.getInt(_cursorIndexOfEcId);
                _item.setEcId(_tmpEcId);
                final int _tmpRoomId;
                _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
                _item.setRoomId(_tmpRoomId);
                final String _tmpExamDate;
                _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
                _item.setExamDate(_tmpExamDate);
                final String _tmpRoomPhoto;
                _tmpRoomPhoto = _cursor.getString(_cursorIndexOfRoomPhoto);
                _item.setRoomPhoto(_tmpRoomPhoto);
                final String _tmpIP_Address;
                _tmpIP_Address = _cursor.getString(_cursorIndexOfIPAddress);
                _item.setIP_Address(_tmpIP_Address);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmpCrud_By;
                _tmpCrud_By = _cursor.getString(_cursorIndexOfCrudBy);
                _item.setCrud_By(_tmpCrud_By);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final String _tmpIMEI;
                _tmpIMEI = _cursor.getString(_cursorIndexOfIMEI);
                _item.setIMEI(_tmpIMEI);
                final double _tmpLocationAccuracy;
                _tmpLocationAccuracy = _cursor.getDouble(_cursorIndexOfLocationAccuracy);
                _item.setLocationAccuracy(_tmpLocationAccuracy);
                final boolean _tmpIsUploaded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
                // Any nonzero stored value maps to true, e.g. 1 → true, 0 → false.
                _tmpIsUploaded = _tmp != 0;
                _item.setUploaded(_tmpIsUploaded);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released in finally, whether the mapping returns
            // or throws; the query must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getCount(int ecId, String examDate) {
        // Counts images for one EC id and exam date; COUNT(id) skips rows whose id is NULL.
        final String _sql = "SELECT COUNT(id) FROM ECRoomImage where ecId=? and examDate=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ecId);
        _argIndex = 2;
        if (examDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, examDate);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // COUNT returns a single row, so this branch normally reads it, and 0 covers a cursor
            // with no rows. A null examDate gives 0.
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

    @Override
    public List<ECRoomImage> getPending(String examDate) {
        // Returns the rows of one exam date whose isUploaded differs from 1; for the 0/1 values
        // insert writes, that means 0. A null examDate matches nothing and gives an empty list.
        final String _sql = "SELECT * FROM ECRoomImage where isUploaded!=1 and examDate=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (examDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, examDate);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfEcId = _cursor.getColumnIndexOrThrow("ecId");
            final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
            final int _cursorIndexOfExamDate = _cursor.getColumnIndexOrThrow("examDate");
            final int _cursorIndexOfRoomPhoto = _cursor.getColumnIndexOrThrow("roomPhoto");
            final int _cursorIndexOfIPAddress = _cursor.getColumnIndexOrThrow("IP_Address");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("Time");
            final int _cursorIndexOfCrudBy = _cursor.getColumnIndexOrThrow("Crud_By");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
            final int _cursorIndexOfIMEI = _cursor.getColumnIndexOrThrow("IMEI");
            final int _cursorIndexOfLocationAccuracy = _cursor.getColumnIndexOrThrow("locationAccuracy");
            final int _cursorIndexOfIsUploaded = _cursor.getColumnIndexOrThrow("isUploaded");
            // Sized from getCount; the loop then maps each row exactly as get does.
            final List<ECRoomImage> _result = new ArrayList<ECRoomImage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ECRoomImage _item;
                _item = new ECRoomImage();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpEcId;
                _tmpEcId = _cursor.getInt(_cursorIndexOfEcId);
                _item.setEcId(_tmpEcId);
                final int _tmpRoomId;
                _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
                _item.setRoomId(_tmpRoomId);
                final String _tmpExamDate;
                _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
                _item.setExamDate(_tmpExamDate);
                final String _tmpRoomPhoto;
                _tmpRoomPhoto = _cursor.getString(_cursorIndexOfRoomPhoto);
                _item.setRoomPhoto(_tmpRoomPhoto);
                final String _tmpIP_Address;
                _tmpIP_Address = _cursor.getString(_cursorIndexOfIPAddress);
                _item.setIP_Address(_tmpIP_Address);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmpCrud_By;
                _tmpCrud_By = _cursor.getString(_cursorIndexOfCrudBy);
                _item.setCrud_By(_tmpCrud_By);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final String _tmpIMEI;
                _tmpIMEI = _cursor.getString(_cursorIndexOfIMEI);
                _item.setIMEI(_tmpIMEI);
                final double _tmpLocationAccuracy;
                _tmpLocationAccuracy = _cursor.getDouble(_cursorIndexOfLocationAccuracy);
                _item.setLocationAccuracy(_tmpLocationAccuracy);
                final boolean _tmpIsUploaded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
                _tmpIsUploaded = _tmp != 0;
                _item.setUploaded(_tmpIsUploaded);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getExamDatePending() {
        // DISTINCT lists once each exam date that has at least one image not marked uploaded. For
        // example, three pending images on one date and one on another give two entries. A NULL
        // examDate would appear as a null element.
        final String _sql = "SELECT DISTINCT examDate FROM ECRoomImage where isUploaded!=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // An empty table, or one with no pending rows, gives an empty list.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getPendingCount() {
        // Counts images with isUploaded=0 by their ecId, which insert always binds as a number, so
        // the result is the number of pending rows across all dates.
        final String _sql = "SELECT COUNT(ecId) FROM ECRoomImage where isUploaded=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // COUNT yields one row; the 0 branch covers only an empty cursor.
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
