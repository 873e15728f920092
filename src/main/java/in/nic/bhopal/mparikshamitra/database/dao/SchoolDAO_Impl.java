/*
 * Stores School records in the School table of a RoomDatabase and reads them all back. The
 * constructor prepares two reusable statements: an INSERT OR REPLACE that binds a School's five
 * string fields, and a DELETE that empties the table. Both insert overloads and delete run inside
 * a transaction that commits only if the statement completes without throwing. get runs SELECT *
 * and copies each row into a new School, giving a list in cursor order.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.nic.bhopal.mparikshamitra.database.entities.School;

import java.util.ArrayList;
import java.util.List;

public final class SchoolDAO_Impl implements SchoolDAO {
  /**
   * Shared by every method as the source of transactions and queries.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE below; each insert call binds one School through bind and executes
   * it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSchool;

  /**
   * One DELETE statement reused across calls; delete acquires it before use and releases it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SchoolDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSchool = new EntityInsertionAdapter<School>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique or primary key replace the stored row
        // instead of failing. The column order here fixes the bind indexes 1 to 5 used in bind.
        return "INSERT OR REPLACE INTO `School`(`eCID`,`dISECode`,`schoolID`,`schoolName`,`totalStudent`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, School value) {
        // Each field is null-checked and a null is bound as SQL NULL. The indexes follow the
        // column list: eCID is 1, dISECode 2, schoolID 3, schoolName 4 and totalStudent 5.
        if (value.getECID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getECID());
        }
        if (value.getDISECode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDISECode());
        }
        if (value.getSchoolID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSchoolID());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSchoolName());
        }
        if (value.getTotalStudent() == null) {
          stmt.bindNull(5);
        } else {
          // totalStudent is bound with bindString, so the count is stored as text, and get reads
          // it back as a string.
          stmt.bindString(5, value.getTotalStudent());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM School";
        return _query;
      }
    };
  }

  @Override
  public void insert(School school) {
    // If insert throws, setTransactionSuccessful is skipped, so endTransaction in finally rolls
    // the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSchool.insert(school);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<School> list) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so either every row commits or none does.
      __insertionAdapterOfSchool.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction begins. It is released in finally after
    // endTransaction, so it goes back for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the statement has no WHERE clause.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<School> get() {
    final String _sql = "SELECT * FROM School";
    // The argument count is 0 because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // All five indexes are looked up before any row is read, so a missing column throws before
      // the list is built.
      final int _cursorIndexOfECID = _cursor.getColumnIndexOrThrow("eCID");
      final int _cursorIndexOfDISECode = _cursor.getColumnIndexOrThrow("dISECode");
      final int _cursorIndexOfSchoolID = _cursor.getColumnIndexOrThrow("schoolID");
      final int _cursorIndexOfSchoolName = _cursor.getColumnIndexOrThrow("schoolName");
      final int _cursorIndexOfTotalStudent = _cursor.getColumnIndexOrThrow("totalStudent");
      // The list is sized from the row count; an empty table returns an empty list, not null.
      final List<School> _result = new ArrayList<School>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final School _item;
        _item = new School();
        final String _tmpECID;
        _tmpECID = _cursor.getString(_cursorIndexOfECID);
        _item.setECID(_tmpECID);
        final String _tmpDISECode;
        _tmpDISECode = _cursor.getString(_cursorIndexOfDISECode);
        _item.setDISECode(_tmpDISECode);
        final String _tmpSchoolID;
        _tmpSchoolID = _cursor.getString(_cursorIndexOfSchoolID);
        _item.setSchoolID(_tmpSchoolID);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        _item.setSchoolName(_tmpSchoolName);
        final String _tmpTotalStudent;
        _tmpTotalStudent = _cursor.getString(_cursorIndexOfTotalStudent);
        _item.setTotalStudent(_tmpTotalStudent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so both are freed even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
