/*
 * Stores and reads Student rows in a local SQLite database through Room, mapping fourteen Student
 * properties, in a fixed order, to the columns of the Student table. The constructor builds a
 * reusable insert adapter and a shared delete statement once. Each write runs in its own
 * transaction on the shared RoomDatabase, so a failed write leaves the table as it was. Reads
 * acquire a pooled query, walk a Cursor and copy each column into a new Student, then close the
 * cursor and release the query in a finally block. Lookups by samagraID return the first matching
 * row or null.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.nic.bhopal.mparikshamitra.database.entities.Student;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements StudentDAO and holds no row data, only the database handle and two statement helpers,
 * so one instance can serve repeated calls.
 */
public final class StudentDAO_Impl implements StudentDAO {
  /**
   * Every method opens its transactions and queries on this database, and both statement helpers
   * below are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Turns one Student into one row of the INSERT OR REPLACE below; both insert methods reuse it
   * for single and batch writes.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStudent;

  /**
   * Empties the Student table; delete() acquires and releases it so one compiled statement is
   * reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only builds the two helpers; their SQL is compiled when a statement is first acquired.
   */
  public StudentDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudent = new EntityInsertionAdapter<Student>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a key or unique constraint is removed and
        // replaced by the new values instead of failing the insert. The column order here fixes
        // the 1-based bind indexes used in bind().
        return "INSERT OR REPLACE INTO `Student`(`eCID`,`ecName`,`seatNo`,`classId`,`schoolId`,`studentName`,`schoolName`,`dOB`,`samagraID`,`studentId`,`fatherName`,`gender`,`isNew`,`District_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Student value) {
        if (value.getECID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getECID());
        }
        if (value.getEcName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEcName());
        }
        if (value.getSeatNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSeatNo());
        }
        if (value.getClassId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClassId());
        }
        if (value.getSchoolId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSchoolId());
        }
        if (value.getStudentName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStudentName());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSchoolName());
        }
        if (value.getDOB() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDOB());
        }
        if (value.getSamagraID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSamagraID());
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStudentId());
        }
        if (value.getFatherName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFatherName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGender());
        }
        // SQLite has no boolean type, so isNew is stored as 1 for true and 0 for false; the
        // readers turn it back with != 0.
        final int _tmp;
        _tmp = value.isNew() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.getDistrict_name() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDistrict_name());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Student";
        return _query;
      }
    };
  }

  /**
   * Writes one Student in its own transaction; if the insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the write back.
   */
  @Override
  public void insert(Student student) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudent.insert(student);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list inside one transaction, so either every row lands or, if any insert
   * throws, none do; an empty list commits nothing.
   */
  @Override
  public void insert(List<Student> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudent.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // Acquired before the transaction begins and released only after it ends, so the shared
    // statement goes back to its helper on both success and failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the returned count of deleted rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Reads all Student rows into a list in cursor order. There is no ORDER BY, so the order is not
   * fixed. Returns an empty list rather than null when the table has no rows.
   */
  @Override
  public List<Student> get() {
    final String _sql = "SELECT * FROM Student";
    // Zero arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow throws if
      // the result lacks a column, and the finally block still closes the cursor.
      final int _cursorIndexOfECID = _cursor.getColumnIndexOrThrow("eCID");
      final int _cursorIndexOfEcName = _cursor.getColumnIndexOrThrow("ecName");
      final int _cursorIndexOfSeatNo = _cursor.getColumnIndexOrThrow("seatNo");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
      final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("schoolId");
      final int _cursorIndexOfStudentName = _cursor.getColumnIndexOrThrow("studentName");
      final int _cursorIndexOfSchoolName = _cursor.getColumnIndexOrThrow("schoolName");
      final int _cursorIndexOfDOB = _cursor.getColumnIndexOrThrow("dOB");
      final int _cursorIndexOfSamagraID = _cursor.getColumnIndexOrThrow("samagraID");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
      final int _cursorIndexOfFatherName = _cursor.getColumnIndexOrThrow("fatherName");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("isNew");
      final int _cursorIndexOfDistrictName = _cursor.getColumnIndexOrThrow("District_name");
      // Presized to the row count so the list never has to grow while it is filled.
      final List<Student> _result = new ArrayList<Student>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Student _item;
        _item = new Student();
        final String _tmpECID;
        // getString returns null for a SQL NULL column, so a field written as null comes back
        // null.
        _tmpECID = _cursor.getString(_cursorIndexOfECID);
        _item.setECID(_tmpECID);
        final String _tmpEcName;
        _tmpEcName = _cursor.getString(_cursorIndexOfEcName);
        _item.setEcName(_tmpEcName);
        final String _tmpSeatNo;
        _tmpSeatNo = _cursor.getString(_cursorIndexOfSeatNo);
        _item.setSeatNo(_tmpSeatNo);
        final String _tmpClassId;
        _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        _item.setClassId(_tmpClassId);
        final String _tmpSchoolId;
        _tmpSchoolId = _cursor.getString(_cursorIndexOfSchoolId);
        _item.setSchoolId(_tmpSchoolId);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        _item.setStudentName(_tmpStudentName);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        _item.setSchoolName(_tmpSchoolName);
        final String _tmpDOB;
        _tmpDOB = _cursor.getString(_cursorIndexOfDOB);
        _item.setDOB(_tmpDOB);
        final String _tmpSamagraID;
        _tmpSamagraID = _cursor.getString(_cursorIndexOfSamagraID);
        _item.setSamagraID(_tmpSamagraID);
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        _item.setStudentId(_tmpStudentId);
        final String _tmpFatherName;
        _tmpFatherName = _cursor.getString(_cursorIndexOfFatherName);
        _item.setFatherName(_tmpFatherName);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final boolean _tmpIsNew;
        final int _tmp;
        // Any non-zero stored value reads as true and 0 reads as false; for example, 1 and 2 both
        // give true.
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp != 0;
        _item.setNew(_tmpIsNew);
        final String _tmpDistrict_name;
        _tmpDistrict_name = _cursor.getString(_cursorIndexOfDistrictName);
        _item.setDistrict_name(_tmpDistrict_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query here frees both even when a column
      // lookup or setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose samagraID equals the argument, or null when no row matches; if
   * several rows share the value, the rest are ignored.
   */
  @Override
  public Student get(String samagraId) {
    final String _sql = "SELECT * FROM Student where samagraID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and samagraID=NULL is never true in SQL, so a null id always
    // makes this method return null.
    if (samagraId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, samagraId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfECID = _cursor.getColumnIndexOrThrow("eCID");
      final int _cursorIndexOfEcName = _cursor.getColumnIndexOrThrow("ecName");
      final int _cursorIndexOfSeatNo = _cursor.getColumnIndexOrThrow("seatNo");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
      final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("schoolId");
      final int _cursorIndexOfStudentName = _cursor.getColumnIndexOrThrow("studentName");
      final int _cursorIndexOfSchoolName = _cursor.getColumnIndexOrThrow("schoolName");
      final int _cursorIndexOfDOB = _cursor.getColumnIndexOrThrow("dOB");
      final int _cursorIndexOfSamagraID = _cursor.getColumnIndexOrThrow("samagraID");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
      final int _cursorIndexOfFatherName = _cursor.getColumnIndexOrThrow("fatherName");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("isNew");
      final int _cursorIndexOfDistrictName = _cursor.getColumnIndexOrThrow("District_name");
      final Student _result;
      // moveToFirst is false on an empty result, and that case is what selects the null return.
      if(_cursor.moveToFirst()) {
        _result = new Student();
        final String _tmpECID;
        _tmpECID = _cursor.getString(_cursorIndexOfECID);
        _result.setECID(_tmpECID);
        final String _tmpEcName;
        _tmpEcName = _cursor.getString(_cursorIndexOfEcName);
        _result.setEcName(_tmpEcName);
        final String _tmpSeatNo;
        _tmpSeatNo = _cursor.getString(_cursorIndexOfSeatNo);
        _result.setSeatNo(_tmpSeatNo);
        final String _tmpClassId;
        _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        _result.setClassId(_tmpClassId);
        final String _tmpSchoolId;
        _tmpSchoolId = _cursor.getString(_cursorIndexOfSchoolId);
        _result.setSchoolId(_tmpSchoolId);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        _result.setStudentName(_tmpStudentName);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        _result.setSchoolName(_tmpSchoolName);
        final String _tmpDOB;
        _tmpDOB = _cursor.getString(_cursorIndexOfDOB);
        _result.setDOB(_tmpDOB);
        final String _tmpSamagraID;
        _tmpSamagraID = _cursor.getString(_cursorIndexOfSamagraID);
        _result.setSamagraID(_tmpSamagraID);
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        _result.setStudentId(_tmpStudentId);
        final String _tmpFatherName;
        _tmpFatherName = _cursor.getString(_cursorIndexOfFatherName);
        _result.setFatherName(_tmpFatherName);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final boolean _tmpIsNew;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp != 0;
        _result.setNew(_tmpIsNew);
        final String _tmpDistrict_name;
        _tmpDistrict_name = _cursor.getString(_cursorIndexOfDistrictName);
        _result.setDistrict_name(_tmpDistrict_name);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same query, binding and mapping as get(String), so both methods return equal results
   * for the same id.
   */
  @Override
  public Student getStudent(String samagraId) {
    final String _sql = "SELECT * FROM Student where samagraID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (samagraId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, samagraId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // These lookups and field copies mirror both earlier readers; a column added to Student must
      // be mapped in all three readers and in bind().
      final int _cursorIndexOfECID = _cursor.getColumnIndexOrThrow("eCID");
      final int _cursorIndexOfEcName = _cursor.getColumnIndexOrThrow("ecName");
      final int _cursorIndexOfSeatNo = _cursor.getColumnIndexOrThrow("seatNo");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
      final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("schoolId");
      final int _cursorIndexOfStudentName = _cursor.getColumnIndexOrThrow("studentName");
      final int _cursorIndexOfSchoolName = _cursor.getColumnIndexOrThrow("schoolName");
      final int _cursorIndexOfDOB = _cursor.getColumnIndexOrThrow("dOB");
      final int _cursorIndexOfSamagraID = _cursor.getColumnIndexOrThrow("samagraID");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
      final int _cursorIndexOfFatherName = _cursor.getColumnIndexOrThrow("fatherName");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("isNew");
      final int _cursorIndexOfDistrictName = _cursor.getColumnIndexOrThrow("District_name");
      final Student _result;
      if(_cursor.moveToFirst()) {
        _result = new Student();
        final String _tmpECID;
        _tmpECID = _cursor.getString(_cursorIndexOfECID);
        _result.setECID(_tmpECID);
        final String _tmpEcName;
        _tmpEcName = _cursor.getString(_cursorIndexOfEcName);
        _result.setEcName(_tmpEcName);
        final String _tmpSeatNo;
        _tmpSeatNo = _cursor.getString(_cursorIndexOfSeatNo);
        _result.setSeatNo(_tmpSeatNo);
        final String _tmpClassId;
        _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        _result.setClassId(_tmpClassId);
        final String _tmpSchoolId;
        _tmpSchoolId = _cursor.getString(_cursorIndexOfSchoolId);
        _result.setSchoolId(_tmpSchoolId);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        _result.setStudentName(_tmpStudentName);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        _result.setSchoolName(_tmpSchoolName);
        final String _tmpDOB;
        _tmpDOB = _cursor.getString(_cursorIndexOfDOB);
        _result.setDOB(_tmpDOB);
        final String _tmpSamagraID;
        _tmpSamagraID = _cursor.getString(_cursorIndexOfSamagraID);
        _result.setSamagraID(_tmpSamagraID);
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        _result.setStudentId(_tmpStudentId);
        final String _tmpFatherName;
        _tmpFatherName = _cursor.getString(_cursorIndexOfFatherName);
        _result.setFatherName(_tmpFatherName);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final boolean _tmpIsNew;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp != 0;
        _result.setNew(_tmpIsNew);
        final String _tmpDistrict_name;
        _tmpDistrict_name = _cursor.getString(_cursorIndexOfDistrictName);
        _result.setDistrict_name(_tmpDistrict_name);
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
