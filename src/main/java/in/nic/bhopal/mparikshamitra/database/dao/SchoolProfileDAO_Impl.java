/*
 * Stores SchoolProfile records in the SchoolProfile table and reads a single one back. The
 * constructor prepares a thirteen-column INSERT OR REPLACE and a DELETE that empties the table.
 * The insert binds text fields after a null check and binds numeric fields directly as long or
 * double. Both inserts and delete run in transactions that commit only if the statement completes
 * without throwing. getAll reads the first row of SELECT * into a new SchoolProfile, or returns
 * null when the table has no rows.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.nic.bhopal.mparikshamitra.database.entities.profiles.SchoolProfile;

import java.util.List;

public final class SchoolProfileDAO_Impl implements SchoolProfileDAO {
  /**
   * Shared by every method as the source of transactions and queries.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE below and binds each SchoolProfile through bind.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSchoolProfile;

  /**
   * Reused DELETE statement; delete acquires it before use and releases it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SchoolProfileDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSchoolProfile = new EntityInsertionAdapter<SchoolProfile>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes. For example, DISTRICT_ID is 3, the four
        // coordinates are 4 to 7, TOTAL_STUDENT is 8, ECID is 12 and School_ID is 13. A
        // conflicting key replaces the stored row.
        return "INSERT OR REPLACE INTO `SchoolProfile`(`SCHOOL_DISECODE`,`DISTRICT_NAME`,`DISTRICT_ID`,`Ec_long`,`Ec_lat`,`School_long`,`School_lat`,`TOTAL_STUDENT`,`SCHOOL_NAME`,`EC_NAME`,`EC_CODE`,`ECID`,`School_ID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SchoolProfile value) {
        // Only the text fields at indexes 1, 2, 9, 10 and 11 are null-checked; a null is bound as
        // SQL NULL.
        if (value.getSCHOOL_DISECODE() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSCHOOL_DISECODE());
        }
        if (value.getDISTRICT_NAME() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDISTRICT_NAME());
        }
        // Numeric fields have no null branch. DISTRICT_ID goes through bindLong here and comes
        // back through getInt in getAll.
        stmt.bindLong(3, value.getDISTRICT_ID());
        // The longitude and latitude of both the EC and the school are stored as REAL values
        // through bindDouble and read back with getDouble.
        stmt.bindDouble(4, value.getEc_long());
        stmt.bindDouble(5, value.getEc_lat());
        stmt.bindDouble(6, value.getSchool_long());
        stmt.bindDouble(7, value.getSchool_lat());
        // TOTAL_STUDENT is bound as an integer here, while School stores its student count as
        // text.
        stmt.bindLong(8, value.getTOTAL_STUDENT());
        if (value.getSCHOOL_NAME() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSCHOOL_NAME());
        }
        if (value.getEC_NAME() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEC_NAME());
        }
        if (value.getEC_CODE() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEC_CODE());
        }
        // ECID and School_ID are bound as integers, unlike the string eCID and schoolID in School.
        stmt.bindLong(12, value.getECID());
        stmt.bindLong(13, value.getSchool_ID());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SchoolProfile";
        return _query;
      }
    };
  }

  @Override
  public void insert(SchoolProfile profile) {
    // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSchoolProfile.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<SchoolProfile> list) {
    __db.beginTransaction();
    try {
      // Every profile in the list commits together or not at all.
      __insertionAdapterOfSchoolProfile.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it returns for reuse even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Removes every profile; the statement has no WHERE clause.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public SchoolProfile getAll() {
    final String _sql = "SELECT * FROM SchoolProfile";
    // The argument count is 0 because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // All thirteen indexes are looked up before any row is read, so a missing column throws
      // immediately.
      final int _cursorIndexOfSCHOOLDISECODE = _cursor.getColumnIndexOrThrow("SCHOOL_DISECODE");
      final int _cursorIndexOfDISTRICTNAME = _cursor.getColumnIndexOrThrow("DISTRICT_NAME");
      final int _cursorIndexOfDISTRICTID = _cursor.getColumnIndexOrThrow("DISTRICT_ID");
      final int _cursorIndexOfEcLong = _cursor.getColumnIndexOrThrow("Ec_long");
      final int _cursorIndexOfEcLat = _cursor.getColumnIndexOrThrow("Ec_lat");
      final int _cursorIndexOfSchoolLong = _cursor.getColumnIndexOrThrow("School_long");
      final int _cursorIndexOfSchoolLat = _cursor.getColumnIndexOrThrow("School_lat");
      final int _cursorIndexOfTOTALSTUDENT = _cursor.getColumnIndexOrThrow("TOTAL_STUDENT");
      final int _cursorIndexOfSCHOOLNAME = _cursor.getColumnIndexOrThrow("SCHOOL_NAME");
      final int _cursorIndexOfECNAME = _cursor.getColumnIndexOrThrow("EC_NAME");
      final int _cursorIndexOfECCODE = _cursor.getColumnIndexOrThrow("EC_CODE");
      final int _cursorIndexOfECID = _cursor.getColumnIndexOrThrow("ECID");
      final int _cursorIndexOfSchoolID = _cursor.getColumnIndexOrThrow("School_ID");
      final SchoolProfile _result;
      // Only the first row is mapped and any further rows are ignored. With no ORDER BY, which row
      // comes first is up to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new SchoolProfile();
        final String _tmpSCHOOL_DISECODE;
        _tmpSCHOOL_DISECODE = _cursor.getString(_cursorIndexOfSCHOOLDISECODE);
        _result.setSCHOOL_DISECODE(_tmpSCHOOL_DISECODE);
        final String _tmpDISTRICT_NAME;
        _tmpDISTRICT_NAME = _cursor.getString(_cursorIndexOfDISTRICTNAME);
        _result.setDISTRICT_NAME(_tmpDISTRICT_NAME);
        final int _tmpDISTRICT_ID;
        // Integer columns are read with getInt, so they come back as int even though they were
        // bound through bindLong.
        _tmpDISTRICT_ID = _cursor.getInt(_cursorIndexOfDISTRICTID);
        _result.setDISTRICT_ID(_tmpDISTRICT_ID);
        final double _tmpEc_long;
        _tmpEc_long = _cursor.getDouble(_cursorIndexOfEcLong);
        _result.setEc_long(_tmpEc_long);
        final double _tmpEc_lat;
        _tmpEc_lat = _cursor.getDouble(_cursorIndexOfEcLat);
        _result.setEc_lat(_tmpEc_lat);
        final double _tmpSchool_long;
        _tmpSchool_long = _cursor.getDouble(_cursorIndexOfSchoolLong);
        _result.setSchool_long(_tmpSchool_long);
        final double _tmpSchool_lat;
        _tmpSchool_lat = _cursor.getDouble(_cursorIndexOfSchoolLat);
        _result.setSchool_lat(_tmpSchool_lat);
        final int _tmpTOTAL_STUDENT;
        _tmpTOTAL_STUDENT = _cursor.getInt(_cursorIndexOfTOTALSTUDENT);
        _result.setTOTAL_STUDENT(_tmpTOTAL_STUDENT);
        final String _tmpSCHOOL_NAME;
        _tmpSCHOOL_NAME = _cursor.getString(_cursorIndexOfSCHOOLNAME);
        _result.setSCHOOL_NAME(_tmpSCHOOL_NAME);
        final String _tmpEC_NAME;
        _tmpEC_NAME = _cursor.getString(_cursorIndexOfECNAME);
        _result.setEC_NAME(_tmpEC_NAME);
        final String _tmpEC_CODE;
        _tmpEC_CODE = _cursor.getString(_cursorIndexOfECCODE);
        _result.setEC_CODE(_tmpEC_CODE);
        final int _tmpECID;
        _tmpECID = _cursor.getInt(_cursorIndexOfECID);
        _result.setECID(_tmpECID);
        final int _tmpSchool_ID;
        _tmpSchool_ID = _cursor.getInt(_cursorIndexOfSchoolID);
        _result.setSchool_ID(_tmpSchool_ID);
      } else {
        // An empty table gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
