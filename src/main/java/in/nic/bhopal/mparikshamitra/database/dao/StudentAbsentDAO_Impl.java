/*
 * Persists StudentAbsent records in one SQLite table through Room and reads them back as plain
 * objects. The constructor builds three reusable statements on the same database: an
 * insert-or-replace adapter, an update that sets isUploaded to 1 on every row, and a delete that
 * empties the table. Each write runs inside a transaction that commits only if
 * setTransactionSuccessful is reached before endTransaction. Each read acquires a RoomSQLiteQuery,
 * binds its arguments, copies cursor columns field by field into new StudentAbsent objects, and
 * closes the cursor and releases the query in a finally block. getAbsentStudentNotUploaded and
 * getPendingCount select rows whose isUploaded is not 1, which is the value setIsuploadedTrue
 * writes.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.nic.bhopal.mparikshamitra.database.entities.StudentAbsent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements StudentAbsentDAO against a single RoomDatabase passed to the constructor. Every
 * statement object below is bound to that database, so all methods share its connection and
 * transaction state.
 */
@SuppressWarnings("unchecked")
public final class StudentAbsentDAO_Impl implements StudentAbsentDAO {
  /**
   * Database used for every query, transaction and prepared statement in this class. Nested calls
   * made while a transaction is open join that transaction.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE SQL and the field-to-placeholder mapping. Both insert overloads
   * reuse it, so column order changes only need to be made here.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStudentAbsent;

  /**
   * Compiled once and reused across calls. Each use must pair acquire with release, or later calls
   * cannot reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetIsuploadedTrue;

  /**
   * Same acquire/release contract as the statement above, for emptying the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public StudentAbsentDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentAbsent = new EntityInsertionAdapter<StudentAbsent>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that collides with an existing key or unique constraint
        // replaces the old row instead of failing. The 19 placeholders follow the column list in
        // order, and the bind indices 1 to 19 below must match that order exactly.
        return "INSERT OR REPLACE INTO `StudentAbsent`(`samagraID`,`timeTableID`,`EC_ID`,`seatNo`,`classId`,`schoolId`,`studentId`,`insertDate`,`insertDateString`,`AttendanceDate`,`insertDateTime`,`insertDateLocation`,`locationAccuracy`,`latitude`,`longitude`,`ip`,`imei`,`crudBy`,`isUploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentAbsent value) {
        if (value.getSamagraID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSamagraID());
        }
        // timeTableID is bound as an integer with no null branch. Reads convert it back with
        // getInt.
        stmt.bindLong(2, value.getTimeTableID());
        if (value.getEC_ID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEC_ID());
        }
        if (value.getSeatNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSeatNo());
        }
        if (value.getClassId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClassId());
        }
        if (value.getSchoolId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSchoolId());
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStudentId());
        }
        // insertDate, AttendanceDate, insertDateTime and insertDateLocation are stored as 64-bit
        // integers. The read methods restore them with getLong, so values round-trip without
        // truncation.
        stmt.bindLong(8, value.getInsertDate());
        if (value.getInsertDateString() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInsertDateString());
        }
        stmt.bindLong(10, value.getAttendanceDate());
        stmt.bindLong(11, value.getInsertDateTime());
        stmt.bindLong(12, value.getInsertDateLocation());
        // Location accuracy, latitude and longitude are stored as REAL values with bindDouble and
        // read back with getDouble.
        stmt.bindDouble(13, value.getLocationAccuracy());
        stmt.bindDouble(14, value.getLatitude());
        stmt.bindDouble(15, value.getLongitude());
        if (value.getIp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIp());
        }
        if (value.getImei() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImei());
        }
        if (value.getCrudBy() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCrudBy());
        }
        // The boolean is stored as 1 or 0. The queries filter with isUploaded!=1, so a row saved
        // with false (0) counts as pending and a row saved with true (1) does not.
        final int _tmp;
        _tmp = value.isUploaded() ? 1 : 0;
        stmt.bindLong(19, _tmp);
      }
    };
    this.__preparedStmtOfSetIsuploadedTrue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it flags every row in the table, including rows inserted after
        // the caller last read the pending list.
        final String _query = "update StudentAbsent set isUploaded=1";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause and removes every row, uploaded or not.
        final String _query = "DELETE FROM StudentAbsent";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StudentAbsent domain) {
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
    // rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudentAbsent.insert(domain);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<StudentAbsent> list) {
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction. Either every row is written or, if any insert
      // throws, none are. Rows within the list that collide on a key replace each other, and the
      // last one wins.
      __insertionAdapterOfStudentAbsent.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setIsuploadedTrue() {
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it returns for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetIsuploadedTrue.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows, but that count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetIsuploadedTrue.release(_stmt);
    }
  }

  @Override
  public void delete() {
    // Follows the same acquire, transaction and release order as setIsuploadedTrue.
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
  public List<StudentAbsent> get() {
    final String _sql = "SELECT * FROM StudentAbsent";
    // The second argument to acquire is the number of bind arguments, which is zero here. The
    // pooled query is returned with release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column, which happens when the entity and
      // schema disagree.
      final int _cursorIndexOfSamagraID = _cursor.getColumnIndexOrThrow("samagraID");
      final int _cursorIndexOfTimeTableID = _cursor.getColumnIndexOrThrow("timeTableID");
      final int _cursorIndexOfECID = _cursor.getColumnIndexOrThrow("EC_ID");
      final int _cursorIndexOfSeatNo = _cursor.getColumnIndexOrThrow("seatNo");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
      final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("schoolId");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
      final int _cursorIndexOfInsertDate = _cursor.getColumnIndexOrThrow("insertDate");
      final int _cursorIndexOfInsertDateString = _cursor.getColumnIndexOrThrow("insertDateString");
      final int _cursorIndexOfAttendanceDate = _cursor.getColumnIndexOrThrow("AttendanceDate");
      final int _cursorIndexOfInsertDateTime = _cursor.getColumnIndexOrThrow("insertDateTime");
      final int _cursorIndexOfInsertDateLocation = _cursor.getColumnIndexOrThrow("insertDateLocation");
      final int _cursorIndexOfLocationAccuracy = _cursor.getColumnIndexOrThrow("locationAccuracy");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
      final int _cursorIndexOfImei = _cursor.getColumnIndexOrThrow("imei");
      final int _cursorIndexOfCrudBy = _cursor.getColumnIndexOrThrow("crudBy");
      final int _cursorIndexOfIsUploaded = _cursor.getColumnIndexOrThrow("isUploaded");
      // Presized to the cursor's row count. An empty table yields an empty list, never null.
      final List<StudentAbsent> _result = new ArrayList<StudentAbsent>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row once. Each row
      // produces a fresh StudentAbsent.
      while(_cursor.moveToNext()) {
        final StudentAbsent _item;
        _item = new StudentAbsent();
        final String _tmpSamagraID;
        // getString returns null for a SQL NULL value, so null strings written by bind come back
        // as null.
        _tmpSamagraID = _cursor.getString(_cursorIndexOfSamagraID);
        _item.setSamagraID(_tmpSamagraID);
        final int _tmpTimeTableID;
        _tmpTimeTableID = _cursor.getInt(_cursorIndexOfTimeTableID);
        _item.setTimeTableID(_tmpTimeTableID);
        final String _tmpEC_ID;
        _tmpEC_ID = _cursor.getString(_cursorIndexOfECID);
        _item.setEC_ID(_tmpEC_ID);
        final String _tmpSeatNo;
        _tmpSeatNo = _cursor.getString(_cursorIndexOfSeatNo);
        _item.setSeatNo(_tmpSeatNo);
        final String _tmpClassId;
        _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        _item.setClassId(_tmpClassId);
        final String _tmpSchoolId;
        _tmpSchoolId = _cursor.getString(_cursorIndexOfSchoolId);
        _item.setSchoolId(_tmpSchoolId);
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        _item.setStudentId(_tmpStudentId);
        final long _tmpInsertDate;
        _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
        _item.setInsertDate(_tmpInsertDate);
        final String _tmpInsertDateString;
        _tmpInsertDateString = _cursor.getString(_cursorIndexOfInsertDateString);
        _item.setInsertDateString(_tmpInsertDateString);
        final long _tmpAttendanceDate;
        _tmpAttendanceDate = _cursor.getLong(_cursorIndexOfAttendanceDate);
        _item.setAttendanceDate(_tmpAttendanceDate);
        final long _tmpInsertDateTime;
        _tmpInsertDateTime = _cursor.getLong(_cursorIndexOfInsertDateTime);
        _item.setInsertDateTime(_tmpInsertDateTime);
        final long _tmpInsertDateLocation;
        _tmpInsertDateLocation = _cursor.getLong(_cursorIndexOfInsertDateLocation);
        _item.setInsertDateLocation(_tmpInsertDateLocation);
        final double _tmpLocationAccuracy;
        _tmpLocationAccuracy = _cursor.getDouble(_cursorIndexOfLocationAccuracy);
        _item.setLocationAccuracy(_tmpLocationAccuracy);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        _item.setIp(_tmpIp);
        final String _tmpImei;
        _tmpImei = _cursor.getString(_cursorIndexOfImei);
        _item.setImei(_tmpImei);
        final String _tmpCrudBy;
        _tmpCrudBy = _cursor.getString(_cursorIndexOfCrudBy);
        _item.setCrudBy(_tmpCrudBy);
        final boolean _tmpIsUploaded;
        final int _tmp;
        // The stored integer becomes a boolean through a non-zero test. For example, 1 becomes
        // true and 0 becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        _item.setUploaded(_tmpIsUploaded);
        _result.add(_item);
      }
      // The query has no ORDER BY, so callers should not rely on the order of the list.
      return _result;
    } finally {
      // Closing the cursor before releasing the statement keeps the pooled query from being reused
      // while rows are still being read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StudentAbsent getAbsentStudent(String samagraID) {
    // Looks up rows by exact equality on samagraID.
    final String _sql = "SELECT * FROM StudentAbsent where samagraID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // If samagraID is null, it is bound as NULL. In SQL, samagraID=NULL is never true, so the
    // method then returns null.
    if (samagraID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, samagraID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSamagraID = _cursor.getColumnIndexOrThrow("samagraID");
      final int _cursorIndexOfTimeTableID = _cursor.getColumnIndexOrThrow("timeTableID");
      final int _cursorIndexOfECID = _cursor.getColumnIndexOrThrow("EC_ID");
      final int _cursorIndexOfSeatNo = _cursor.getColumnIndexOrThrow("seatNo");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
      final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("schoolId");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
      final int _cursorIndexOfInsertDate = _cursor.getColumnIndexOrThrow("insertDate");
      final int _cursorIndexOfInsertDateString = _cursor.getColumnIndexOrThrow("insertDateString");
      final int _cursorIndexOfAttendanceDate = _cursor.getColumnIndexOrThrow("AttendanceDate");
      final int _cursorIndexOfInsertDateTime = _cursor.getColumnIndexOrThrow("insertDateTime");
      final int _cursorIndexOfInsertDateLocation = _cursor.getColumnIndexOrThrow("insertDateLocation");
      final int _cursorIndexOfLocationAccuracy = _cursor.getColumnIndexOrThrow("locationAccuracy");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
      final int _cursorIndexOfImei = _cursor.getColumnIndexOrThrow("imei");
      final int _cursorIndexOfCrudBy = _cursor.getColumnIndexOrThrow("crudBy");
      final int _cursorIndexOfIsUploaded = _cursor.getColumnIndexOrThrow("isUploaded");
      final StudentAbsent _result;
      // Only the first matching row is mapped. If several rows share the samagraID, the rest are
      // ignored, and with no ORDER BY, which row comes first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new StudentAbsent();
        final String _tmpSamagraID;
        _tmpSamagraID = _cursor.getString(_cursorIndexOfSamagraID);
        _result.setSamagraID(_tmpSamagraID);
        final int _tmpTimeTableID;
        _tmpTimeTableID = _cursor.getInt(_cursorIndexOfTimeTableID);
        _result.setTimeTableID(_tmpTimeTableID);
        final String _tmpEC_ID;
        _tmpEC_ID = _cursor.getString(_cursorIndexOfECID);
        _result.setEC_ID(_tmpEC_ID);
        final String _tmpSeatNo;
        _tmpSeatNo = _cursor.getString(_cursorIndexOfSeatNo);
        _result.setSeatNo(_tmpSeatNo);
        final String _tmpClassId;
        _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        _result.setClassId(_tmpClassId);
        final String _tmpSchoolId;
        _tmpSchoolId = _cursor.getString(_cursorIndexOfSchoolId);
        _result.setSchoolId(_tmpSchoolId);
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        _result.setStudentId(_tmpStudentId);
        final long _tmpInsertDate;
        _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
        _result.setInsertDate(_tmpInsertDate);
        final String _tmpInsertDateString;
        _tmpInsertDateString = _cursor.getString(_cursorIndexOfInsertDateString);
        _result.setInsertDateString(_tmpInsertDateString);
        final long _tmpAttendanceDate;
        _tmpAttendanceDate = _cursor.getLong(_cursorIndexOfAttendanceDate);
        _result.setAttendanceDate(_tmpAttendanceDate);
        final long _tmpInsertDateTime;
        _tmpInsertDateTime = _cursor.getLong(_cursorIndexOfInsertDateTime);
        _result.setInsertDateTime(_tmpInsertDateTime);
        final long _tmpInsertDateLocation;
        _tmpInsertDateLocation = _cursor.getLong(_cursorIndexOfInsertDateLocation);
        _result.setInsertDateLocation(_tmpInsertDateLocation);
        final double _tmpLocationAccuracy;
        _tmpLocationAccuracy = _cursor.getDouble(_cursorIndexOfLocationAccuracy);
        _result.setLocationAccuracy(_tmpLocationAccuracy);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        _result.setIp(_tmpIp);
        final String _tmpImei;
        _tmpImei = _cursor.getString(_cursorIndexOfImei);
        _result.setImei(_tmpImei);
        final String _tmpCrudBy;
        _tmpCrudBy = _cursor.getString(_cursorIndexOfCrudBy);
        _result.setCrudBy(_tmpCrudBy);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        _result.setUploaded(_tmpIsUploaded);
      } else {
        // Returns null when no row matches, so callers must check for null before using the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StudentAbsent> getAbsentStudentNotUploaded() {
    // Selects rows stored with isUploaded 0. A row whose isUploaded were NULL would not match,
    // because NULL!=1 is not true in SQL; bind, however, always writes 0 or 1.
    final String _sql = "SELECT * FROM StudentAbsent where isUploaded!=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSamagraID = _cursor.getColumnIndexOrThrow("samagraID");
      final int _cursorIndexOfTimeTableID = _cursor.getColumnIndexOrThrow("timeTableID");
      final int _cursorIndexOfECID = _cursor.getColumnIndexOrThrow("EC_ID");
      final int _cursorIndexOfSeatNo = _cursor.getColumnIndexOrThrow("seatNo");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
      final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("schoolId");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
      final int _cursorIndexOfInsertDate = _cursor.getColumnIndexOrThrow("insertDate");
      final int _cursorIndexOfInsertDateString = _cursor.getColumnIndexOrThrow("insertDateString");
      final int _cursorIndexOfAttendanceDate = _cursor.getColumnIndexOrThrow("AttendanceDate");
      final int _cursorIndexOfInsertDateTime = _cursor.getColumnIndexOrThrow("insertDateTime");
      final int _cursorIndexOfInsertDateLocation = _cursor.getColumnIndexOrThrow("insertDateLocation");
      final int _cursorIndexOfLocationAccuracy = _cursor.getColumnIndexOrThrow("locationAccuracy");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
      final int _cursorIndexOfImei = _cursor.getColumnIndexOrThrow("imei");
      final int _cursorIndexOfCrudBy = _cursor.getColumnIndexOrThrow("crudBy");
      final int _cursorIndexOfIsUploaded = _cursor.getColumnIndexOrThrow("isUploaded");
      // As in get(), this is an empty list rather than null when nothing is pending.
      final List<StudentAbsent> _result = new ArrayList<StudentAbsent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentAbsent _item;
        _item = new StudentAbsent();
        final String _tmpSamagraID;
        _tmpSamagraID = _cursor.getString(_cursorIndexOfSamagraID);
        _item.setSamagraID(_tmpSamagraID);
        final int _tmpTimeTableID;
        _tmpTimeTableID = _cursor.getInt(_cursorIndexOfTimeTableID);
        _item.setTimeTableID(_tmpTimeTableID);
        final String _tmpEC_ID;
        _tmpEC_ID = _cursor.getString(_cursorIndexOfECID);
        _item.setEC_ID(_tmpEC_ID);
        final String _tmpSeatNo;
        _tmpSeatNo = _cursor.getString(_cursorIndexOfSeatNo);
        _item.setSeatNo(_tmpSeatNo);
        final String _tmpClassId;
        _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        _item.setClassId(_tmpClassId);
        final String _tmpSchoolId;
        _tmpSchoolId = _cursor.getString(_cursorIndexOfSchoolId);
        _item.setSchoolId(_tmpSchoolId);
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        _item.setStudentId(_tmpStudentId);
        final long _tmpInsertDate;
        _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
        _item.setInsertDate(_tmpInsertDate);
        final String _tmpInsertDateString;
        _tmpInsertDateString = _cursor.getString(_cursorIndexOfInsertDateString);
        _item.setInsertDateString(_tmpInsertDateString);
        final long _tmpAttendanceDate;
        _tmpAttendanceDate = _cursor.getLong(_cursorIndexOfAttendanceDate);
        _item.setAttendanceDate(_tmpAttendanceDate);
        final long _tmpInsertDateTime;
        _tmpInsertDateTime = _cursor.getLong(_cursorIndexOfInsertDateTime);
        _item.setInsertDateTime(_tmpInsertDateTime);
        final long _tmpInsertDateLocation;
        _tmpInsertDateLocation = _cursor.getLong(_cursorIndexOfInsertDateLocation);
        _item.setInsertDateLocation(_tmpInsertDateLocation);
        final double _tmpLocationAccuracy;
        _tmpLocationAccuracy = _cursor.getDouble(_cursorIndexOfLocationAccuracy);
        _item.setLocationAccuracy(_tmpLocationAccuracy);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        _item.setIp(_tmpIp);
        final String _tmpImei;
        _tmpImei = _cursor.getString(_cursorIndexOfImei);
        _item.setImei(_tmpImei);
        final String _tmpCrudBy;
        _tmpCrudBy = _cursor.getString(_cursorIndexOfCrudBy);
        _item.setCrudBy(_tmpCrudBy);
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
  public int getPendingCount() {
    // Count(samagraID) skips rows whose samagraID is NULL. Such rows are still returned by
    // getAbsentStudentNotUploaded, so the two results can differ. For example, with 3 pending rows
    // of which one has a null samagraID, this returns 2 while the list has 3 entries.
    final String _sql = "SELECT Count(samagraID) FROM StudentAbsent where isUploaded!=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query always returns exactly one row, so the else branch is only a fallback.
      if(_cursor.moveToFirst()) {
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
  public StudentAbsent getAbsentStudentByDate(String samagraID, String date) {
    // Both conditions must hold, and the date is compared as text against insertDateString. The
    // caller's string must therefore match the stored format character for character.
    final String _sql = "SELECT * FROM StudentAbsent where samagraID=? and insertDateString=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (samagraID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, samagraID);
    }
    // Moves to the second placeholder, the one for insertDateString.
    _argIndex = 2;
    // A null date is bound as NULL, which matches no row, so the method returns null.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSamagraID = _cursor.getColumnIndexOrThrow("samagraID");
      final int _cursorIndexOfTimeTableID = _cursor.getColumnIndexOrThrow("timeTableID");
      final int _cursorIndexOfECID = _cursor.getColumnIndexOrThrow("EC_ID");
      final int _cursorIndexOfSeatNo = _cursor.getColumnIndexOrThrow("seatNo");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
      final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("schoolId");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
      final int _cursorIndexOfInsertDate = _cursor.getColumnIndexOrThrow("insertDate");
      final int _cursorIndexOfInsertDateString = _cursor.getColumnIndexOrThrow("insertDateString");
      final int _cursorIndexOfAttendanceDate = _cursor.getColumnIndexOrThrow("AttendanceDate");
      final int _cursorIndexOfInsertDateTime = _cursor.getColumnIndexOrThrow("insertDateTime");
      final int _cursorIndexOfInsertDateLocation = _cursor.getColumnIndexOrThrow("insertDateLocation");
      final int _cursorIndexOfLocationAccuracy = _cursor.getColumnIndexOrThrow("locationAccuracy");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
      final int _cursorIndexOfImei = _cursor.getColumnIndexOrThrow("imei");
      final int _cursorIndexOfCrudBy = _cursor.getColumnIndexOrThrow("crudBy");
      final int _cursorIndexOfIsUploaded = _cursor.getColumnIndexOrThrow("isUploaded");
      final StudentAbsent _result;
      // Only the first matching row is mapped, and no matches yields null, as in getAbsentStudent.
      if(_cursor.moveToFirst()) {
        _result = new StudentAbsent();
        final String _tmpSamagraID;
        _tmpSamagraID = _cursor.getString(_cursorIndexOfSamagraID);
        _result.setSamagraID(_tmpSamagraID);
        final int _tmpTimeTableID;
        _tmpTimeTableID = _cursor.getInt(_cursorIndexOfTimeTableID);
        _result.setTimeTableID(_tmpTimeTableID);
        final String _tmpEC_ID;
        _tmpEC_ID = _cursor.getString(_cursorIndexOfECID);
        _result.setEC_ID(_tmpEC_ID);
        final String _tmpSeatNo;
        _tmpSeatNo = _cursor.getString(_cursorIndexOfSeatNo);
        _result.setSeatNo(_tmpSeatNo);
        final String _tmpClassId;
        _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        _result.setClassId(_tmpClassId);
        final String _tmpSchoolId;
        _tmpSchoolId = _cursor.getString(_cursorIndexOfSchoolId);
        _result.setSchoolId(_tmpSchoolId);
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        _result.setStudentId(_tmpStudentId);
        final long _tmpInsertDate;
        _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
        _result.setInsertDate(_tmpInsertDate);
        final String _tmpInsertDateString;
        _tmpInsertDateString = _cursor.getString(_cursorIndexOfInsertDateString);
        _result.setInsertDateString(_tmpInsertDateString);
        final long _tmpAttendanceDate;
        _tmpAttendanceDate = _cursor.getLong(_cursorIndexOfAttendanceDate);
        _result.setAttendanceDate(_tmpAttendanceDate);
        final long _tmpInsertDateTime;
        _tmpInsertDateTime = _cursor.getLong(_cursorIndexOfInsertDateTime);
        _result.setInsertDateTime(_tmpInsertDateTime);
        final long _tmpInsertDateLocation;
        _tmpInsertDateLocation = _cursor.getLong(_cursorIndexOfInsertDateLocation);
        _result.setInsertDateLocation(_tmpInsertDateLocation);
        final double _tmpLocationAccuracy;
        _tmpLocationAccuracy = _cursor.getDouble(_cursorIndexOfLocationAccuracy);
        _result.setLocationAccuracy(_tmpLocationAccuracy);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        _result.setIp(_tmpIp);
        final String _tmpImei;
        _tmpImei = _cursor.getString(_cursorIndexOfImei);
        _result.setImei(_tmpImei);
        final String _tmpCrudBy;
        _tmpCrudBy = _cursor.getString(_cursorIndexOfCrudBy);
        _result.setCrudBy(_tmpCrudBy);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        _result.setUploaded(_tmpIsUploaded);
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
  public int getAbsentStudentCountDate( String date) {
    // count(1) counts every row with this insertDateString, including rows with a null samagraID,
    // unlike the Count(samagraID) in getPendingCount.
    final String _sql = "SELECT count(1) FROM StudentAbsent where insertDateString=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;

    // A null date binds NULL, which matches nothing, so the count is 0.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    final Cursor _cursor = __db.query(_statement);
    try {

      final int _result;
      // The count query always returns one row, and the 0 fallback covers the case where it does
      // not.
      if(_cursor.moveToFirst()) {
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
