/*
 * Keeps StudentProfile rows in the StudentProfile table. An insert-or-replace adapter writes
 * fourteen String properties by position, a shared statement clears the table, and getAll reads
 * back at most one profile. Each write runs in its own transaction on the shared RoomDatabase. The
 * read closes its cursor and releases its pooled query in a finally block.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.nic.bhopal.mparikshamitra.database.entities.profiles.StudentProfile;

import java.util.List;

public final class StudentProfileDAO_Impl implements StudentProfileDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfStudentProfile;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public StudentProfileDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentProfile = new EntityInsertionAdapter<StudentProfile>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE swaps out any existing row that clashes on a key or unique constraint. The
        // column order sets the 1-based bind indexes, for example EC_LAT at 4 and Student_id at
        // 14.
        return "INSERT OR REPLACE INTO `StudentProfile`(`Samagra_Id`,`District_name`,`EC_LONG`,`EC_LAT`,`EC_Name`,`EC_ID`,`GID`,`SchoolName`,`School_Id`,`FatherName`,`Class_id`,`Name`,`Gender`,`Student_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentProfile value) {
        if (value.getSamagra_Id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSamagra_Id());
        }
        if (value.getDistrict_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDistrict_name());
        }
        if (value.getEC_LONG() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEC_LONG());
        }
        if (value.getEC_LAT() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEC_LAT());
        }
        if (value.getEC_Name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEC_Name());
        }
        if (value.getEC_ID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEC_ID());
        }
        if (value.getGID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGID());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSchoolName());
        }
        if (value.getSchool_Id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSchool_Id());
        }
        if (value.getFatherName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFatherName());
        }
        if (value.getClass_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getClass_id());
        }
        if (value.getName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGender());
        }
        if (value.getStudent_id() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStudent_id());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StudentProfile";
        return _query;
      }
    };
  }

  /**
   * Writes one profile in its own transaction; a throw skips setTransactionSuccessful, so
   * endTransaction rolls the write back.
   */
  @Override
  public void insert(StudentProfile profile) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudentProfile.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all profiles in one transaction, so a single failing row undoes the whole batch; an
   * empty list commits nothing.
   */
  @Override
  public void insert(List<StudentProfile> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudentProfile.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is held across the transaction and released in finally, so the shared helper
    // gets it back whether the delete succeeds or throws.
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

  /**
   * Builds one StudentProfile from the first row of an unordered SELECT, or returns null when the
   * table is empty. When several profiles are stored, which one comes back is not fixed; calling
   * delete() before inserting keeps exactly one row.
   */
  @Override
  public StudentProfile getAll() {
    final String _sql = "SELECT * FROM StudentProfile ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved by name before any row is read; a missing column makes
      // getColumnIndexOrThrow throw, and the finally block still closes the cursor.
      final int _cursorIndexOfSamagraId = _cursor.getColumnIndexOrThrow("Samagra_Id");
      final int _cursorIndexOfDistrictName = _cursor.getColumnIndexOrThrow("District_name");
      final int _cursorIndexOfECLONG = _cursor.getColumnIndexOrThrow("EC_LONG");
      final int _cursorIndexOfECLAT = _cursor.getColumnIndexOrThrow("EC_LAT");
      final int _cursorIndexOfECName = _cursor.getColumnIndexOrThrow("EC_Name");
      final int _cursorIndexOfECID = _cursor.getColumnIndexOrThrow("EC_ID");
      final int _cursorIndexOfGID = _cursor.getColumnIndexOrThrow("GID");
      final int _cursorIndexOfSchoolName = _cursor.getColumnIndexOrThrow("SchoolName");
      final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("School_Id");
      final int _cursorIndexOfFatherName = _cursor.getColumnIndexOrThrow("FatherName");
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("Class_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("Gender");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("Student_id");
      final StudentProfile _result;
      if(_cursor.moveToFirst()) {
        _result = new StudentProfile();
        final String _tmpSamagra_Id;
        _tmpSamagra_Id = _cursor.getString(_cursorIndexOfSamagraId);
        _result.setSamagra_Id(_tmpSamagra_Id);
        final String _tmpDistrict_name;
        _tmpDistrict_name = _cursor.getString(_cursorIndexOfDistrictName);
        _result.setDistrict_name(_tmpDistrict_name);
        final String _tmpEC_LONG;
        // Coordinates come back as the same text that was stored; no numeric conversion happens
        // here.
        _tmpEC_LONG = _cursor.getString(_cursorIndexOfECLONG);
        _result.setEC_LONG(_tmpEC_LONG);
        final String _tmpEC_LAT;
        _tmpEC_LAT = _cursor.getString(_cursorIndexOfECLAT);
        _result.setEC_LAT(_tmpEC_LAT);
        final String _tmpEC_Name;
        _tmpEC_Name = _cursor.getString(_cursorIndexOfECName);
        _result.setEC_Name(_tmpEC_Name);
        final String _tmpEC_ID;
        _tmpEC_ID = _cursor.getString(_cursorIndexOfECID);
        _result.setEC_ID(_tmpEC_ID);
        final String _tmpGID;
        _tmpGID = _cursor.getString(_cursorIndexOfGID);
        _result.setGID(_tmpGID);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        _result.setSchoolName(_tmpSchoolName);
        final String _tmpSchool_Id;
        _tmpSchool_Id = _cursor.getString(_cursorIndexOfSchoolId);
        _result.setSchool_Id(_tmpSchool_Id);
        final String _tmpFatherName;
        _tmpFatherName = _cursor.getString(_cursorIndexOfFatherName);
        _result.setFatherName(_tmpFatherName);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        _result.setClass_id(_tmpClass_id);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final String _tmpStudent_id;
        _tmpStudent_id = _cursor.getString(_cursorIndexOfStudentId);
        _result.setStudent_id(_tmpStudent_id);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Released in finally so the pooled query returns to its pool on every path, including the
      // null result and a thrown lookup.
      _cursor.close();
      _statement.release();
    }
  }
}
