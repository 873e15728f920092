/*
 * Implements LoggedUserDAO over a RoomDatabase for a LoggedUser row of 17 columns. Inserts run a
 * reusable INSERT OR REPLACE adapter inside a transaction, and delete runs a shared DELETE
 * statement the same way. get reads the first row of the table into a new LoggedUser, or returns
 * null when the table is empty. Both statement objects are created once in the constructor and
 * shared by all calls on this instance.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.nic.bhopal.mparikshamitra.database.entities.LoggedUser;

import java.util.List;

public final class LoggedUserDAO_Impl implements LoggedUserDAO {
  /**
   * Database that every statement, query and transaction of this object runs on; it is set once in
   * the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Binds each LoggedUser to the 17 placeholders of the INSERT below; both insert overloads reuse
   * it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLoggedUser;

  /**
   * Shared DELETE statement; it must be released after each use so the next delete() can acquire
   * it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public LoggedUserDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoggedUser = new EntityInsertionAdapter<LoggedUser>(__db) {
      @Override
      public String createQuery() {
        // Placeholder indices come from this column list, 1 for userName through 17 for lon, so
        // any reordering must be matched in bind. OR REPLACE overwrites a row that clashes on a
        // primary key or unique constraint instead of failing.
        return "INSERT OR REPLACE INTO `LoggedUser`(`userName`,`districtName`,`lat`,`ecID`,`Ec_Name`,`dGName`,`emailAddress`,`employeeID`,`gender`,`districtID`,`roleId`,`blockID`,`blockName`,`guid`,`mobileNumber`,`employeeName`,`lon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoggedUser value) {
        // String fields bind NULL when unset; the numeric fields lat, ecID, employeeID,
        // districtID, roleId, blockID and lon are bound directly.
        if (value.getUserName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserName());
        }
        if (value.getDistrictName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDistrictName());
        }
        stmt.bindDouble(3, value.getLat());
        stmt.bindLong(4, value.getEcID());
        if (value.getEc_Name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEc_Name());
        }
        if (value.getDGName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDGName());
        }
        if (value.getEmailAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmailAddress());
        }
        stmt.bindLong(8, value.getEmployeeID());
        if (value.getGender() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGender());
        }
        stmt.bindLong(10, value.getDistrictID());
        stmt.bindLong(11, value.getRoleId());
        stmt.bindLong(12, value.getBlockID());
        if (value.getBlockName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBlockName());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGuid());
        }
        if (value.getMobileNumber() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMobileNumber());
        }
        if (value.getEmployeeName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEmployeeName());
        }
        stmt.bindDouble(17, value.getLon());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LoggedUser";
        return _query;
      }
    };
  }

  @Override
  public void insert(LoggedUser object) {
    // The transaction means a failed insert leaves the table as it was, because endTransaction
    // rolls back unless setTransactionSuccessful ran.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoggedUser.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<LoggedUser> list) {
    // The whole list commits or rolls back together: one failing row undoes every row inserted
    // before it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoggedUser.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // Acquired before the transaction and released in finally, so the shared statement returns for
    // reuse even if the delete throws.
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
  public LoggedUser get() {
    final String _sql = "SELECT * FROM LoggedUser";
    // Pooled query with no arguments; release in the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Every column index is resolved before reading; getColumnIndexOrThrow throws if a column is
      // missing from the result.
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfDistrictName = _cursor.getColumnIndexOrThrow("districtName");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfEcID = _cursor.getColumnIndexOrThrow("ecID");
      final int _cursorIndexOfEcName = _cursor.getColumnIndexOrThrow("Ec_Name");
      final int _cursorIndexOfDGName = _cursor.getColumnIndexOrThrow("dGName");
      final int _cursorIndexOfEmailAddress = _cursor.getColumnIndexOrThrow("emailAddress");
      final int _cursorIndexOfEmployeeID = _cursor.getColumnIndexOrThrow("employeeID");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfDistrictID = _cursor.getColumnIndexOrThrow("districtID");
      final int _cursorIndexOfRoleId = _cursor.getColumnIndexOrThrow("roleId");
      final int _cursorIndexOfBlockID = _cursor.getColumnIndexOrThrow("blockID");
      final int _cursorIndexOfBlockName = _cursor.getColumnIndexOrThrow("blockName");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
      final int _cursorIndexOfEmployeeName = _cursor.getColumnIndexOrThrow("employeeName");
      final int _cursorIndexOfLon = _cursor.getColumnIndexOrThrow("lon");
      final LoggedUser _result;
      // Only the first row is read. An empty table gives null, so callers must check before use,
      // and any further rows are ignored.
      if(_cursor.moveToFirst()) {
        // Built with the no-argument constructor and then filled entirely through setters, one per
        // column.
        _result = new LoggedUser();
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpDistrictName;
        _tmpDistrictName = _cursor.getString(_cursorIndexOfDistrictName);
        _result.setDistrictName(_tmpDistrictName);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final int _tmpEcID;
        _tmpEcID = _cursor.getInt(_cursorIndexOfEcID);
        _result.setEcID(_tmpEcID);
        final String _tmpEc_Name;
        _tmpEc_Name = _cursor.getString(_cursorIndexOfEcName);
        _result.setEc_Name(_tmpEc_Name);
        final String _tmpDGName;
        _tmpDGName = _cursor.getString(_cursorIndexOfDGName);
        _result.setDGName(_tmpDGName);
        final String _tmpEmailAddress;
        _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
        _result.setEmailAddress(_tmpEmailAddress);
        final int _tmpEmployeeID;
        _tmpEmployeeID = _cursor.getInt(_cursorIndexOfEmployeeID);
        _result.setEmployeeID(_tmpEmployeeID);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final int _tmpDistrictID;
        _tmpDistrictID = _cursor.getInt(_cursorIndexOfDistrictID);
        _result.setDistrictID(_tmpDistrictID);
        final int _tmpRoleId;
        _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        _result.setRoleId(_tmpRoleId);
        final int _tmpBlockID;
        _tmpBlockID = _cursor.getInt(_cursorIndexOfBlockID);
        _result.setBlockID(_tmpBlockID);
        final String _tmpBlockName;
        _tmpBlockName = _cursor.getString(_cursorIndexOfBlockName);
        _result.setBlockName(_tmpBlockName);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _result.setGuid(_tmpGuid);
        final String _tmpMobileNumber;
        _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        _result.setMobileNumber(_tmpMobileNumber);
        final String _tmpEmployeeName;
        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
        _result.setEmployeeName(_tmpEmployeeName);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _result.setLon(_tmpLon);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed on every path, including an exception thrown while
      // copying columns.
      _cursor.close();
      _statement.release();
    }
  }
}
