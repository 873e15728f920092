/*
 * Stores, clears and reads Timetable rows in a Room-managed SQLite table. Writes go through an
 * INSERT OR REPLACE adapter or a shared DELETE statement, each wrapped in a transaction on the
 * shared RoomDatabase. Reads acquire a pooled RoomSQLiteQuery, bind any arguments, look up column
 * positions by name, and copy every row into a new Timetable through its setters. Every read and
 * the delete release their cursor or statement in a finally block, so resources go back to the
 * pool even when a query throws. The column lists in the insert SQL and in the readers must stay
 * in step with the Timetable entity.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.nic.bhopal.mparikshamitra.database.entities.Timetable;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation whose methods all run synchronously on the calling thread against the
 * database passed to the constructor.
 */
public final class TimetableDAO_Impl implements TimetableDAO {
  /**
   * Database that owns the connection; every method begins its transactions or runs its queries on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the insert SQL once and binds one Timetable per execution; both insert overloads use
   * it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTimetable;

  /**
   * Reusable DELETE statement, borrowed with acquire and returned with release by delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public TimetableDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimetable = new EntityInsertionAdapter<Timetable>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint makes SQLite delete the
        // existing row before inserting this one, so re-inserting a timetable overwrites instead
        // of failing. Placeholder positions 1 to 10 match the column list in order.
        return "INSERT OR REPLACE INTO `Timetable`(`isBhagoria`,`endTime`,`startTime`,`date`,`subjectid`,`subject`,`classId`,`timetableid`,`Datemili`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Timetable value) {
        // The boolean is stored as the integer 1 or 0, and the readers turn it back with a nonzero
        // test.
        final int _tmp;
        _tmp = value.isBhagoria() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // Nullable strings go through bindNull so the column holds SQL NULL rather than null being
        // passed to bindString.
        if (value.getEndTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEndTime());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartTime());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        // Primitive int fields can never be null, so they are widened to long and bound with no
        // null check.
        stmt.bindLong(5, value.getSubjectid());
        if (value.getSubject() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubject());
        }
        stmt.bindLong(7, value.getClassId());
        stmt.bindLong(8, value.getTimetableid());
        if (value.getDatemili() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDatemili());
        }
        // The last placeholder, 10, takes id, matching the final column in the insert list.
        stmt.bindLong(10, value.getId());
      }
    };
    // Deletes every row in Timetable, with no WHERE clause and no arguments.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Timetable";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Timetable timetable) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimetable.insert(timetable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Timetable> list) {
    // The whole list is written in one transaction, so a failure on any element rolls back every
    // row of this call, and an empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimetable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it returns to the pool on both the success and the failure path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count that executeUpdateDelete returns is discarded, so callers cannot
      // tell an empty table from a cleared one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Timetable> get() {
    // Returns every row with no ORDER BY, so callers must not rely on the row order.
    final String _sql = "SELECT * FROM Timetable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The read runs outside an explicit transaction, so it sees whatever has been committed when
    // the query executes.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once per query, not once per row;
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
      // result, for example after a rename in the entity.
      final int _cursorIndexOfIsBhagoria = _cursor.getColumnIndexOrThrow("isBhagoria");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfSubjectid = _cursor.getColumnIndexOrThrow("subjectid");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
      final int _cursorIndexOfTimetableid = _cursor.getColumnIndexOrThrow("timetableid");
      final int _cursorIndexOfDatemili = _cursor.getColumnIndexOrThrow("Datemili");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // The list is pre-sized to the row count; an empty table yields an empty list, never null.
      final List<Timetable> _result = new ArrayList<Timetable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Timetable _item;
        _item = new Timetable();
        final int _tmp;
        // Any stored value other than 0 reads back as true, not only the 1 that bind writes.
        _tmp = _cursor.getInt(_cursorIndexOfIsBhagoria);
        _item.setBhagoria(_tmp != 0);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final int _tmpSubjectid;
        _tmpSubjectid = _cursor.getInt(_cursorIndexOfSubjectid);
        _item.setSubjectid(_tmpSubjectid);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        _item.setSubject(_tmpSubject);
        final int _tmpClassId;
        _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
        _item.setClassId(_tmpClassId);
        final int _tmpTimetableid;
        _tmpTimetableid = _cursor.getInt(_cursorIndexOfTimetableid);
        _item.setTimetableid(_tmpTimetableid);
        final String _tmpDatemili;
        _tmpDatemili = _cursor.getString(_cursorIndexOfDatemili);
        _item.setDatemili(_tmpDatemili);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to Room's pool, and both
      // happen even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Timetable> getTodaytimeTable(final String datemili) {
    // Matches Datemili by exact string equality, so a value written in a different format, for
    // example with different digits, will not match.
    final String _sql = "SELECT * FROM Timetable where Datemili=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL; Datemili = NULL is never true in SQL, so a null call
    // returns an empty list even for rows whose Datemili is NULL.
    if (datemili == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, datemili);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIsBhagoria = _cursor.getColumnIndexOrThrow("isBhagoria");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfSubjectid = _cursor.getColumnIndexOrThrow("subjectid");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
      final int _cursorIndexOfTimetableid = _cursor.getColumnIndexOrThrow("timetableid");
      final int _cursorIndexOfDatemili = _cursor.getColumnIndexOrThrow("Datemili");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // Same mapping as get: one new Timetable per row, every column copied through its setter.
      final List<Timetable> _result = new ArrayList<Timetable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Timetable _item;
        _item = new Timetable();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBhagoria);
        _item.setBhagoria(_tmp != 0);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final int _tmpSubjectid;
        _tmpSubjectid = _cursor.getInt(_cursorIndexOfSubjectid);
        _item.setSubjectid(_tmpSubjectid);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        _item.setSubject(_tmpSubject);
        final int _tmpClassId;
        _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
        _item.setClassId(_tmpClassId);
        final int _tmpTimetableid;
        _tmpTimetableid = _cursor.getInt(_cursorIndexOfTimetableid);
        _item.setTimetableid(_tmpTimetableid);
        final String _tmpDatemili;
        _tmpDatemili = _cursor.getString(_cursorIndexOfDatemili);
        _item.setDatemili(_tmpDatemili);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Timetable> getTodaytimeTablebyString(final String date) {
    // Filters on the date text column instead of Datemili and sorts by classId ascending; rows
    // that share a classId come back in no defined order.
    final String _sql = "SELECT * FROM Timetable where date=? order by classId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in getTodaytimeTable, a null date matches no row, because the comparison with NULL is
    // never true.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIsBhagoria = _cursor.getColumnIndexOrThrow("isBhagoria");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfSubjectid = _cursor.getColumnIndexOrThrow("subjectid");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
      final int _cursorIndexOfTimetableid = _cursor.getColumnIndexOrThrow("timetableid");
      final int _cursorIndexOfDatemili = _cursor.getColumnIndexOrThrow("Datemili");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // Rows are added in cursor order, so the list keeps the classId ordering from the SQL.
      final List<Timetable> _result = new ArrayList<Timetable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Timetable _item;
        _item = new Timetable();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBhagoria);
        _item.setBhagoria(_tmp != 0);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final int _tmpSubjectid;
        _tmpSubjectid = _cursor.getInt(_cursorIndexOfSubjectid);
        _item.setSubjectid(_tmpSubjectid);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        _item.setSubject(_tmpSubject);
        final int _tmpClassId;
        _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
        _item.setClassId(_tmpClassId);
        final int _tmpTimetableid;
        _tmpTimetableid = _cursor.getInt(_cursorIndexOfTimetableid);
        _item.setTimetableid(_tmpTimetableid);
        final String _tmpDatemili;
        _tmpDatemili = _cursor.getString(_cursorIndexOfDatemili);
        _item.setDatemili(_tmpDatemili);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Timetable getTimeTableforClass(final String date, final int classid) {
    // Narrows to one class on one date; two placeholders, so the query is acquired with an
    // argument count of 2.
    final String _sql = "SELECT * FROM Timetable where date=? AND classId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Argument indexes are 1-based: the date takes 1 and classid takes 2.
    _argIndex = 2;
    // classid is a primitive int, so it needs no null branch and is widened to long.
    _statement.bindLong(_argIndex, classid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIsBhagoria = _cursor.getColumnIndexOrThrow("isBhagoria");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfSubjectid = _cursor.getColumnIndexOrThrow("subjectid");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
      final int _cursorIndexOfTimetableid = _cursor.getColumnIndexOrThrow("timetableid");
      final int _cursorIndexOfDatemili = _cursor.getColumnIndexOrThrow("Datemili");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final Timetable _result;
      // Only the first row is mapped. With no ORDER BY, if several rows share the same date and
      // classId, which one comes back is not defined.
      if(_cursor.moveToFirst()) {
        _result = new Timetable();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBhagoria);
        _result.setBhagoria(_tmp != 0);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _result.setEndTime(_tmpEndTime);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final int _tmpSubjectid;
        _tmpSubjectid = _cursor.getInt(_cursorIndexOfSubjectid);
        _result.setSubjectid(_tmpSubjectid);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        _result.setSubject(_tmpSubject);
        final int _tmpClassId;
        _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
        _result.setClassId(_tmpClassId);
        final int _tmpTimetableid;
        _tmpTimetableid = _cursor.getInt(_cursorIndexOfTimetableid);
        _result.setTimetableid(_tmpTimetableid);
        final String _tmpDatemili;
        _tmpDatemili = _cursor.getString(_cursorIndexOfDatemili);
        _result.setDatemili(_tmpDatemili);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        // No matching row, including any call with a null date, yields null rather than an empty
        // Timetable, so callers must check for null.
        _result = null;
      }
      // The single object or null is returned after the finally block has closed the cursor and
      // released the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
