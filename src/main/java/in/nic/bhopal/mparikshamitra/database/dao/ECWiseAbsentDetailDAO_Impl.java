/*
 * Implements ECWiseAbsentDetailDAO over a RoomDatabase. Writes go through a prepared INSERT OR
 * REPLACE adapter or a shared DELETE statement, each inside a transaction. Reads run a pooled
 * RoomSQLiteQuery and copy its cursor column by column onto ECWiseAbsentDetail objects. The insert
 * adapter and the delete statement are built once in the constructor and reused by every call. The
 * isUploaded flag is stored as 1 or 0, and getPending and getPendingCount filter on isUploaded=0.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.nic.bhopal.mparikshamitra.database.entities.ECWiseAbsentDetail;

import java.util.ArrayList;
import java.util.List;

public final class ECWiseAbsentDetailDAO_Impl implements ECWiseAbsentDetailDAO {
  /**
   * Database that every statement, query and transaction of this object runs against; it is set
   * once in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT below once and binds one entity per execution; both insert overloads reuse
   * it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfECWiseAbsentDetail;

  /**
   * Shared DELETE statement; delete() acquires it and must release it afterwards so that later
   * calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Both statement holders are created here rather than per call, so each instance prepares its
   * SQL only once.
   */
  public ECWiseAbsentDetailDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfECWiseAbsentDetail = new EntityInsertionAdapter<ECWiseAbsentDetail>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a primary key or unique
        // constraint deletes that row and takes its place instead of failing. The column order
        // here fixes the placeholder indices used in bind, 1 for ecId through 13 for isUploaded,
        // so reordering one requires reordering the other.
        return "INSERT OR REPLACE INTO `ECWiseAbsentDetail`(`ecId`,`classId`,`totalAbsent`,`examDate`,`ecPhoto`,`IP_Address`,`Time`,`Crud_By`,`Latitude`,`Longitude`,`IMEI`,`locationAccuracy`,`isUploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ECWiseAbsentDetail value) {
        // Nullable object fields get an explicit bindNull; primitive fields such as classId,
        // totalAbsent, Time and the coordinates are bound directly.
        if (value.getEcId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEcId());
        }
        stmt.bindLong(2, value.getClassId());
        stmt.bindLong(3, value.getTotalAbsent());
        if (value.getExamDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExamDate());
        }
        if (value.getEcPhoto() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEcPhoto());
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
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; reads
        // turn any non-zero value back into true.
        _tmp = value.isUploaded() ? 1 : 0;
        stmt.bindLong(13, _tmp);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ECWiseAbsentDetail";
        return _query;
      }
    };
  }

  @Override
  public void insert(ECWiseAbsentDetail object) {
    // Even a single insert runs in a transaction, so a failure leaves the table unchanged:
    // endTransaction rolls back unless setTransactionSuccessful was reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfECWiseAbsentDetail.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<ECWiseAbsentDetail> list) {
    // All rows of the list are inserted under one transaction, so if any row throws, none of them
    // are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfECWiseAbsentDetail.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns for reuse even when the delete throws.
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
  public List<ECWiseAbsentDetail> get() {
    final String _sql = "SELECT * FROM ECWiseAbsentDetail";
    // No arguments to bind; the query object comes from a pool and goes back to it through release
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The returned cursor starts before the first row.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up once by name before the loop; getColumnIndexOrThrow throws if
      // the result lacks any of these columns.
      final int _cursorIndexOfEcId = _cursor.getColumnIndexOrThrow("ecId");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
      final int _cursorIndexOfTotalAbsent = _cursor.getColumnIndexOrThrow("totalAbsent");
      final int _cursorIndexOfExamDate = _cursor.getColumnIndexOrThrow("examDate");
      final int _cursorIndexOfEcPhoto = _cursor.getColumnIndexOrThrow("ecPhoto");
      final int _cursorIndexOfIPAddress = _cursor.getColumnIndexOrThrow("IP_Address");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("Time");
      final int _cursorIndexOfCrudBy = _cursor.getColumnIndexOrThrow("Crud_By");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfIMEI = _cursor.getColumnIndexOrThrow("IMEI");
      final int _cursorIndexOfLocationAccuracy = _cursor.getColumnIndexOrThrow("locationAccuracy");
      final int _cursorIndexOfIsUploaded = _cursor.getColumnIndexOrThrow("isUploaded");
      // The list is sized to the row count; an empty table yields an empty list, never null.
      final List<ECWiseAbsentDetail> _result = new ArrayList<ECWiseAbsentDetail>(_cursor.getCount());
      // Because the cursor starts before the first row, moveToNext visits each row once and the
      // loop stops when the rows run out.
      while(_cursor.moveToNext()) {
        final ECWiseAbsentDetail _item;
        final String _tmpEcId;
        _tmpEcId = _cursor.getString(_cursorIndexOfEcId);
        final int _tmpClassId;
        _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
        // ecId and classId go through the constructor, and every other column is set afterwards
        // through its setter.
        _item = new ECWiseAbsentDetail(_tmpEcId,_tmpClassId);
        final int _tmpTotalAbsent;
        _tmpTotalAbsent = _cursor.getInt(_cursorIndexOfTotalAbsent);
        _item.setTotalAbsent(_tmpTotalAbsent);
        final String _tmpExamDate;
        _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        _item.setExamDate(_tmpExamDate);
        final String _tmpEcPhoto;
        _tmpEcPhoto = _cursor.getString(_cursorIndexOfEcPhoto);
        _item.setEcPhoto(_tmpEcPhoto);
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
        // Any non-zero stored value reads as uploaded: 1 gives true, 0 gives false.
        _tmpIsUploaded = _tmp != 0;
        _item.setUploaded(_tmpIsUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query in finally frees both on every path,
      // including an exception thrown during mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ECWiseAbsentDetail> getPending() {
    // Same mapping as get(), limited to rows whose flag was stored as 0, that is, entities
    // inserted with isUploaded false.
    final String _sql = "SELECT * FROM ECWiseAbsentDetail where isUploaded=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEcId = _cursor.getColumnIndexOrThrow("ecId");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
      final int _cursorIndexOfTotalAbsent = _cursor.getColumnIndexOrThrow("totalAbsent");
      final int _cursorIndexOfExamDate = _cursor.getColumnIndexOrThrow("examDate");
      final int _cursorIndexOfEcPhoto = _cursor.getColumnIndexOrThrow("ecPhoto");
      final int _cursorIndexOfIPAddress = _cursor.getColumnIndexOrThrow("IP_Address");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("Time");
      final int _cursorIndexOfCrudBy = _cursor.getColumnIndexOrThrow("Crud_By");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfIMEI = _cursor.getColumnIndexOrThrow("IMEI");
      final int _cursorIndexOfLocationAccuracy = _cursor.getColumnIndexOrThrow("locationAccuracy");
      final int _cursorIndexOfIsUploaded = _cursor.getColumnIndexOrThrow("isUploaded");
      final List<ECWiseAbsentDetail> _result = new ArrayList<ECWiseAbsentDetail>(_cursor.getCount());
      // Each row becomes a new entity; no entity object is shared between rows.
      while(_cursor.moveToNext()) {
        final ECWiseAbsentDetail _item;
        final String _tmpEcId;
        _tmpEcId = _cursor.getString(_cursorIndexOfEcId);
        final int _tmpClassId;
        _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
        _item = new ECWiseAbsentDetail(_tmpEcId,_tmpClassId);
        final int _tmpTotalAbsent;
        _tmpTotalAbsent = _cursor.getInt(_cursorIndexOfTotalAbsent);
        _item.setTotalAbsent(_tmpTotalAbsent);
        final String _tmpExamDate;
        _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        _item.setExamDate(_tmpExamDate);
        final String _tmpEcPhoto;
        _tmpEcPhoto = _cursor.getString(_cursorIndexOfEcPhoto);
        _item.setEcPhoto(_tmpEcPhoto);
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
      // Same cleanup order as in get(): cursor first, then the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getPendingCount() {
    // COUNT(ecId) counts only rows whose ecId is not NULL, so a pending row stored with a null
    // ecId appears in getPending but not in this count.
    final String _sql = "SELECT COUNT(ecId) FROM ECWiseAbsentDetail where isUploaded=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query returns one row even on an empty table, so the count there reads 0; the
      // else branch covers a cursor with no row at all.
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
  public ECWiseAbsentDetail get(int ecId, String examDate, int classId) {
    // Placeholders follow the SQL order, not the parameter order: index 1 is classId, 2 is
    // examDate, 3 is ecId. For get(7, "d", 3) it binds 3, then "d", then 7.
    final String _sql = "SELECT * FROM ECWiseAbsentDetail where classId=? and examDate=? and ecId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, classId);
    _argIndex = 2;
    // A null examDate binds NULL, and since examDate = NULL is never true in SQL, no row matches
    // and the method returns null.
    if (examDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, examDate);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, ecId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEcId = _cursor.getColumnIndexOrThrow("ecId");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
      final int _cursorIndexOfTotalAbsent = _cursor.getColumnIndexOrThrow("totalAbsent");
      final int _cursorIndexOfExamDate = _cursor.getColumnIndexOrThrow("examDate");
      final int _cursorIndexOfEcPhoto = _cursor.getColumnIndexOrThrow("ecPhoto");
      final int _cursorIndexOfIPAddress = _cursor.getColumnIndexOrThrow("IP_Address");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("Time");
      final int _cursorIndexOfCrudBy = _cursor.getColumnIndexOrThrow("Crud_By");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfIMEI = _cursor.getColumnIndexOrThrow("IMEI");
      final int _cursorIndexOfLocationAccuracy = _cursor.getColumnIndexOrThrow("locationAccuracy");
      final int _cursorIndexOfIsUploaded = _cursor.getColumnIndexOrThrow("isUploaded");
      final ECWiseAbsentDetail _result;
      // Only the first matching row is copied; if several rows match the three keys the rest are
      // ignored, and no match gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpEcId;
        _tmpEcId = _cursor.getString(_cursorIndexOfEcId);
        final int _tmpClassId;
        _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
        _result = new ECWiseAbsentDetail(_tmpEcId,_tmpClassId);
        final int _tmpTotalAbsent;
        _tmpTotalAbsent = _cursor.getInt(_cursorIndexOfTotalAbsent);
        _result.setTotalAbsent(_tmpTotalAbsent);
        final String _tmpExamDate;
        _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        _result.setExamDate(_tmpExamDate);
        final String _tmpEcPhoto;
        _tmpEcPhoto = _cursor.getString(_cursorIndexOfEcPhoto);
        _result.setEcPhoto(_tmpEcPhoto);
        final String _tmpIP_Address;
        _tmpIP_Address = _cursor.getString(_cursorIndexOfIPAddress);
        _result.setIP_Address(_tmpIP_Address);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final String _tmpCrud_By;
        _tmpCrud_By = _cursor.getString(_cursorIndexOfCrudBy);
        _result.setCrud_By(_tmpCrud_By);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final String _tmpIMEI;
        _tmpIMEI = _cursor.getString(_cursorIndexOfIMEI);
        _result.setIMEI(_tmpIMEI);
        final double _tmpLocationAccuracy;
        _tmpLocationAccuracy = _cursor.getDouble(_cursorIndexOfLocationAccuracy);
        _result.setLocationAccuracy(_tmpLocationAccuracy);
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
}
