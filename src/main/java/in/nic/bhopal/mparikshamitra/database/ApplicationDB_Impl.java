/*
 * Sets up and manages the app's local SQLite store through Room. It creates ten entity tables plus
 * a bookkeeping table, and after migrations it checks that every table on disk has exactly the
 * expected columns. createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops and
 * validates the schema. When the database opens, the delegate stores the handle and starts the
 * invalidation tracker before passing control to registered callbacks. clearAllTables empties all
 * ten tables in one transaction and then compacts the file, and each DAO is built lazily on first
 * request and reused after that.
 */
package in.nic.bhopal.mparikshamitra.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import in.nic.bhopal.mparikshamitra.database.dao.ECRoomDetailDAO;
import in.nic.bhopal.mparikshamitra.database.dao.ECRoomDetailDAO_Impl;
import in.nic.bhopal.mparikshamitra.database.dao.ECRoomImageDAO;
import in.nic.bhopal.mparikshamitra.database.dao.ECRoomImageDAO_Impl;
import in.nic.bhopal.mparikshamitra.database.dao.ECWiseAbsentDetailDAO;
import in.nic.bhopal.mparikshamitra.database.dao.ECWiseAbsentDetailDAO_Impl;
import in.nic.bhopal.mparikshamitra.database.dao.LoggedUserDAO;
import in.nic.bhopal.mparikshamitra.database.dao.LoggedUserDAO_Impl;
import in.nic.bhopal.mparikshamitra.database.dao.SchoolDAO;
import in.nic.bhopal.mparikshamitra.database.dao.SchoolDAO_Impl;
import in.nic.bhopal.mparikshamitra.database.dao.SchoolProfileDAO;
import in.nic.bhopal.mparikshamitra.database.dao.SchoolProfileDAO_Impl;
import in.nic.bhopal.mparikshamitra.database.dao.StudentAbsentDAO;
import in.nic.bhopal.mparikshamitra.database.dao.StudentAbsentDAO_Impl;
import in.nic.bhopal.mparikshamitra.database.dao.StudentDAO;
import in.nic.bhopal.mparikshamitra.database.dao.StudentDAO_Impl;
import in.nic.bhopal.mparikshamitra.database.dao.StudentProfileDAO;
import in.nic.bhopal.mparikshamitra.database.dao.StudentProfileDAO_Impl;
import in.nic.bhopal.mparikshamitra.database.dao.TimetableDAO;
import in.nic.bhopal.mparikshamitra.database.dao.TimetableDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database behind ApplicationDB. The DAO accessors it overrides return objects
 * constructed around this instance, so all ten DAOs share one open helper and one transaction
 * state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationDB_Impl extends ApplicationDB {
  // The ten cached DAO fields that follow stay null until first requested. They are volatile so
  // that the unlocked null check in each accessor sees a fully constructed DAO published by
  // another thread.
  private volatile LoggedUserDAO _loggedUserDAO;

  private volatile SchoolProfileDAO _schoolProfileDAO;

  private volatile StudentProfileDAO _studentProfileDAO;

  private volatile SchoolDAO _schoolDAO;

  private volatile StudentDAO _studentDAO;

  private volatile TimetableDAO _timetableDAO;

  private volatile ECRoomDetailDAO _eCRoomDetailDAO;

  private volatile ECWiseAbsentDetailDAO _eCWiseAbsentDetailDAO;

  private volatile StudentAbsentDAO _studentAbsentDAO;

  private volatile ECRoomImageDAO _eCRoomImageDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. RoomOpenHelper compares this with the version stored
    // in the file to decide whether to create tables, run migrations or only validate. The strings
    // passed after the delegate let it check the identity value recorded in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets each statement run without failing when the table is already there.
        // LoggedUser is keyed on employeeID, so two rows for the same employeeID cannot coexist.
        // lat and lon are the only REAL columns and must not be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LoggedUser` (`userName` TEXT, `districtName` TEXT, `lat` REAL NOT NULL, `ecID` INTEGER NOT NULL, `Ec_Name` TEXT, `dGName` TEXT, `emailAddress` TEXT, `employeeID` INTEGER NOT NULL, `gender` TEXT, `districtID` INTEGER NOT NULL, `roleId` INTEGER NOT NULL, `blockID` INTEGER NOT NULL, `blockName` TEXT, `guid` TEXT, `mobileNumber` TEXT, `employeeName` TEXT, `lon` REAL NOT NULL, PRIMARY KEY(`employeeID`))");
        // SchoolProfile is keyed on the text column SCHOOL_DISECODE, not on the integer School_ID,
        // so two rows may share a School_ID as long as their DISE codes differ. Its coordinates
        // are REAL, unlike those in StudentProfile.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SchoolProfile` (`SCHOOL_DISECODE` TEXT NOT NULL, `DISTRICT_NAME` TEXT, `DISTRICT_ID` INTEGER NOT NULL, `Ec_long` REAL NOT NULL, `Ec_lat` REAL NOT NULL, `School_long` REAL NOT NULL, `School_lat` REAL NOT NULL, `TOTAL_STUDENT` INTEGER NOT NULL, `SCHOOL_NAME` TEXT, `EC_NAME` TEXT, `EC_CODE` TEXT, `ECID` INTEGER NOT NULL, `School_ID` INTEGER NOT NULL, PRIMARY KEY(`SCHOOL_DISECODE`))");
        // StudentProfile keeps every column as TEXT, including EC_LAT, EC_LONG and the id columns.
        // Code that reads coordinates or ids from it gets strings, unlike the REAL coordinates in
        // SchoolProfile and LoggedUser.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StudentProfile` (`Samagra_Id` TEXT NOT NULL, `District_name` TEXT, `EC_LONG` TEXT, `EC_LAT` TEXT, `EC_Name` TEXT, `EC_ID` TEXT, `GID` TEXT, `SchoolName` TEXT, `School_Id` TEXT, `FatherName` TEXT, `Class_id` TEXT, `Name` TEXT, `Gender` TEXT, `Student_id` TEXT, PRIMARY KEY(`Samagra_Id`))");
        // Student is keyed on samagraID, the same identifier that StudentAbsent uses as the first
        // part of its key. isNew is the only non-null column besides the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Student` (`eCID` TEXT, `ecName` TEXT, `seatNo` TEXT, `classId` TEXT, `schoolId` TEXT, `studentName` TEXT, `schoolName` TEXT, `dOB` TEXT, `samagraID` TEXT NOT NULL, `studentId` TEXT, `fatherName` TEXT, `gender` TEXT, `isNew` INTEGER NOT NULL, `District_name` TEXT, PRIMARY KEY(`samagraID`))");
        // School keeps schoolID and totalStudent as TEXT, while SchoolProfile stores its student
        // count in the INTEGER column TOTAL_STUDENT. Comparisons between the two tables therefore
        // mix types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `School` (`eCID` TEXT, `dISECode` TEXT, `schoolID` TEXT NOT NULL, `schoolName` TEXT, `totalStudent` TEXT, PRIMARY KEY(`schoolID`))");
        // Timetable is keyed on id, not on timetableid. The schema allows several rows to share a
        // timetableid if their id values differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Timetable` (`isBhagoria` INTEGER NOT NULL, `endTime` TEXT, `startTime` TEXT, `date` TEXT, `subjectid` INTEGER NOT NULL, `subject` TEXT, `classId` INTEGER NOT NULL, `timetableid` INTEGER NOT NULL, `Datemili` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // ECRoomDetail holds at most one row per integer ecId. Upload state lives in isUploaded,
        // which must not be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ECRoomDetail` (`ecId` INTEGER NOT NULL, `totalRoom` INTEGER NOT NULL, `ecPhoto` TEXT, `IP_Address` TEXT, `Time` INTEGER NOT NULL, `Crud_By` TEXT, `Latitude` REAL NOT NULL, `Longitude` REAL NOT NULL, `IMEI` TEXT, `locationAccuracy` REAL NOT NULL, `isUploaded` INTEGER NOT NULL, PRIMARY KEY(`ecId`))");
        // The composite key allows one row per combination of ecId, classId and examDate. For
        // example, centre "12", class 10 and date "01-03" can appear once, while the same centre
        // and date with class 12 makes a second row. ecId is TEXT here but INTEGER in ECRoomDetail
        // and ECRoomImage.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ECWiseAbsentDetail` (`ecId` TEXT NOT NULL, `classId` INTEGER NOT NULL, `totalAbsent` INTEGER NOT NULL, `examDate` TEXT NOT NULL, `ecPhoto` TEXT, `IP_Address` TEXT, `Time` INTEGER NOT NULL, `Crud_By` TEXT, `Latitude` REAL NOT NULL, `Longitude` REAL NOT NULL, `IMEI` TEXT, `locationAccuracy` REAL NOT NULL, `isUploaded` INTEGER NOT NULL, PRIMARY KEY(`ecId`, `classId`, `examDate`))");
        // The composite key samagraID plus timeTableID allows one absence row per student per
        // timetable entry. The same student absent for two papers therefore gives two rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StudentAbsent` (`samagraID` TEXT NOT NULL, `timeTableID` INTEGER NOT NULL, `EC_ID` TEXT, `seatNo` TEXT, `classId` TEXT, `schoolId` TEXT, `studentId` TEXT, `insertDate` INTEGER NOT NULL, `insertDateString` TEXT, `AttendanceDate` INTEGER NOT NULL, `insertDateTime` INTEGER NOT NULL, `insertDateLocation` INTEGER NOT NULL, `locationAccuracy` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `ip` TEXT, `imei` TEXT, `crudBy` TEXT, `isUploaded` INTEGER NOT NULL, PRIMARY KEY(`samagraID`, `timeTableID`))");
        // ECRoomImage is the only table whose key SQLite assigns through AUTOINCREMENT. Nothing in
        // the schema stops two rows with the same ecId, roomId and examDate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ECRoomImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ecId` INTEGER NOT NULL, `roomId` INTEGER NOT NULL, `examDate` TEXT, `roomPhoto` TEXT, `IP_Address` TEXT, `Time` INTEGER NOT NULL, `Crud_By` TEXT, `Latitude` REAL NOT NULL, `Longitude` REAL NOT NULL, `IMEI` TEXT, `locationAccuracy` REAL NOT NULL, `isUploaded` INTEGER NOT NULL)");
        // room_master_table is created alongside the entity tables so that the identity value can
        // be read back when the file is opened later.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE under one fixed id keeps a single row, even when createAllTables runs
        // again after tables were dropped. The stored string must stay identical to the first
        // string passed to RoomOpenHelper after the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1d0e324c089b8dc1eeffcda3a5d71ba0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LoggedUser`");
        _db.execSQL("DROP TABLE IF EXISTS `SchoolProfile`");
        _db.execSQL("DROP TABLE IF EXISTS `StudentProfile`");
        _db.execSQL("DROP TABLE IF EXISTS `Student`");
        _db.execSQL("DROP TABLE IF EXISTS `School`");
        _db.execSQL("DROP TABLE IF EXISTS `Timetable`");
        _db.execSQL("DROP TABLE IF EXISTS `ECRoomDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `ECWiseAbsentDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `StudentAbsent`");
        _db.execSQL("DROP TABLE IF EXISTS `ECRoomImage`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null when no callbacks were supplied, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before tracker setup and before user callbacks run, so code those
        // callbacks trigger on this database finds the open connection.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection, so changes to the tables listed in
        // createInvalidationTracker can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map is sized to the 17 columns put below. For example, employeeID is entered as
        // INTEGER, not null and primary-key position 1, which matches PRIMARY KEY(`employeeID`) in
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsLoggedUser = new HashMap<String, TableInfo.Column>(17);
        _columnsLoggedUser.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsLoggedUser.put("districtName", new TableInfo.Column("districtName", "TEXT", false, 0));
        _columnsLoggedUser.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsLoggedUser.put("ecID", new TableInfo.Column("ecID", "INTEGER", true, 0));
        _columnsLoggedUser.put("Ec_Name", new TableInfo.Column("Ec_Name", "TEXT", false, 0));
        _columnsLoggedUser.put("dGName", new TableInfo.Column("dGName", "TEXT", false, 0));
        _columnsLoggedUser.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", false, 0));
        _columnsLoggedUser.put("employeeID", new TableInfo.Column("employeeID", "INTEGER", true, 1));
        _columnsLoggedUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsLoggedUser.put("districtID", new TableInfo.Column("districtID", "INTEGER", true, 0));
        _columnsLoggedUser.put("roleId", new TableInfo.Column("roleId", "INTEGER", true, 0));
        _columnsLoggedUser.put("blockID", new TableInfo.Column("blockID", "INTEGER", true, 0));
        _columnsLoggedUser.put("blockName", new TableInfo.Column("blockName", "TEXT", false, 0));
        _columnsLoggedUser.put("guid", new TableInfo.Column("guid", "TEXT", false, 0));
        _columnsLoggedUser.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", false, 0));
        _columnsLoggedUser.put("employeeName", new TableInfo.Column("employeeName", "TEXT", false, 0));
        _columnsLoggedUser.put("lon", new TableInfo.Column("lon", "REAL", true, 0));
        // Empty sets declare that this table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoggedUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoggedUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoggedUser = new TableInfo("LoggedUser", _columnsLoggedUser, _foreignKeysLoggedUser, _indicesLoggedUser);
        // TableInfo.read describes the table as it exists in the migrated file, so a migration
        // that skipped a column or declared a different type is caught here.
        final TableInfo _existingLoggedUser = TableInfo.read(_db, "LoggedUser");
        // The exception message prints both descriptions, so the missing or altered column can be
        // found by comparing the Expected and Found parts.
        if (! _infoLoggedUser.equals(_existingLoggedUser)) {
          throw new IllegalStateException("Migration didn't properly handle LoggedUser(in.nic.bhopal.mparikshamitra.database.entities.LoggedUser).\n"
                  + " Expected:\n" + _infoLoggedUser + "\n"
                  + " Found:\n" + _existingLoggedUser);
        }
        // The only key column is SCHOOL_DISECODE, at position 1. The REAL coordinate columns and
        // the INTEGER ids are all marked not null, matching their NOT NULL in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsSchoolProfile = new HashMap<String, TableInfo.Column>(13);
        _columnsSchoolProfile.put("SCHOOL_DISECODE", new TableInfo.Column("SCHOOL_DISECODE", "TEXT", true, 1));
        _columnsSchoolProfile.put("DISTRICT_NAME", new TableInfo.Column("DISTRICT_NAME", "TEXT", false, 0));
        _columnsSchoolProfile.put("DISTRICT_ID", new TableInfo.Column("DISTRICT_ID", "INTEGER", true, 0));
        _columnsSchoolProfile.put("Ec_long", new TableInfo.Column("Ec_long", "REAL", true, 0));
        _columnsSchoolProfile.put("Ec_lat", new TableInfo.Column("Ec_lat", "REAL", true, 0));
        _columnsSchoolProfile.put("School_long", new TableInfo.Column("School_long", "REAL", true, 0));
        _columnsSchoolProfile.put("School_lat", new TableInfo.Column("School_lat", "REAL", true, 0));
        _columnsSchoolProfile.put("TOTAL_STUDENT", new TableInfo.Column("TOTAL_STUDENT", "INTEGER", true, 0));
        _columnsSchoolProfile.put("SCHOOL_NAME", new TableInfo.Column("SCHOOL_NAME", "TEXT", false, 0));
        _columnsSchoolProfile.put("EC_NAME", new TableInfo.Column("EC_NAME", "TEXT", false, 0));
        _columnsSchoolProfile.put("EC_CODE", new TableInfo.Column("EC_CODE", "TEXT", false, 0));
        _columnsSchoolProfile.put("ECID", new TableInfo.Column("ECID", "INTEGER", true, 0));
        _columnsSchoolProfile.put("School_ID", new TableInfo.Column("School_ID", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchoolProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchoolProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchoolProfile = new TableInfo("SchoolProfile", _columnsSchoolProfile, _foreignKeysSchoolProfile, _indicesSchoolProfile);
        final TableInfo _existingSchoolProfile = TableInfo.read(_db, "SchoolProfile");
        if (! _infoSchoolProfile.equals(_existingSchoolProfile)) {
          throw new IllegalStateException("Migration didn't properly handle SchoolProfile(in.nic.bhopal.mparikshamitra.database.entities.profiles.SchoolProfile).\n"
                  + " Expected:\n" + _infoSchoolProfile + "\n"
                  + " Found:\n" + _existingSchoolProfile);
        }
        // Only Samagra_Id is marked not null. The other 13 TEXT columns are nullable, so a
        // migration that added NOT NULL to any of them would fail this check.
        final HashMap<String, TableInfo.Column> _columnsStudentProfile = new HashMap<String, TableInfo.Column>(14);
        _columnsStudentProfile.put("Samagra_Id", new TableInfo.Column("Samagra_Id", "TEXT", true, 1));
        _columnsStudentProfile.put("District_name", new TableInfo.Column("District_name", "TEXT", false, 0));
        _columnsStudentProfile.put("EC_LONG", new TableInfo.Column("EC_LONG", "TEXT", false, 0));
        _columnsStudentProfile.put("EC_LAT", new TableInfo.Column("EC_LAT", "TEXT", false, 0));
        _columnsStudentProfile.put("EC_Name", new TableInfo.Column("EC_Name", "TEXT", false, 0));
        _columnsStudentProfile.put("EC_ID", new TableInfo.Column("EC_ID", "TEXT", false, 0));
        _columnsStudentProfile.put("GID", new TableInfo.Column("GID", "TEXT", false, 0));
        _columnsStudentProfile.put("SchoolName", new TableInfo.Column("SchoolName", "TEXT", false, 0));
        _columnsStudentProfile.put("School_Id", new TableInfo.Column("School_Id", "TEXT", false, 0));
        _columnsStudentProfile.put("FatherName", new TableInfo.Column("FatherName", "TEXT", false, 0));
        _columnsStudentProfile.put("Class_id", new TableInfo.Column("Class_id", "TEXT", false, 0));
        _columnsStudentProfile.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
        _columnsStudentProfile.put("Gender", new TableInfo.Column("Gender", "TEXT", false, 0));
        _columnsStudentProfile.put("Student_id", new TableInfo.Column("Student_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudentProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudentProfile = new TableInfo("StudentProfile", _columnsStudentProfile, _foreignKeysStudentProfile, _indicesStudentProfile);
        final TableInfo _existingStudentProfile = TableInfo.read(_db, "StudentProfile");
        if (! _infoStudentProfile.equals(_existingStudentProfile)) {
          throw new IllegalStateException("Migration didn't properly handle StudentProfile(in.nic.bhopal.mparikshamitra.database.entities.profiles.StudentProfile).\n"
                  + " Expected:\n" + _infoStudentProfile + "\n"
                  + " Found:\n" + _existingStudentProfile);
        }
        // samagraID at key position 1 and isNew as not-null INTEGER are the only non-nullable
        // entries among the 14 columns.
        final HashMap<String, TableInfo.Column> _columnsStudent = new HashMap<String, TableInfo.Column>(14);
        _columnsStudent.put("eCID", new TableInfo.Column("eCID", "TEXT", false, 0));
        _columnsStudent.put("ecName", new TableInfo.Column("ecName", "TEXT", false, 0));
        _columnsStudent.put("seatNo", new TableInfo.Column("seatNo", "TEXT", false, 0));
        _columnsStudent.put("classId", new TableInfo.Column("classId", "TEXT", false, 0));
        _columnsStudent.put("schoolId", new TableInfo.Column("schoolId", "TEXT", false, 0));
        _columnsStudent.put("studentName", new TableInfo.Column("studentName", "TEXT", false, 0));
        _columnsStudent.put("schoolName", new TableInfo.Column("schoolName", "TEXT", false, 0));
        _columnsStudent.put("dOB", new TableInfo.Column("dOB", "TEXT", false, 0));
        _columnsStudent.put("samagraID", new TableInfo.Column("samagraID", "TEXT", true, 1));
        _columnsStudent.put("studentId", new TableInfo.Column("studentId", "TEXT", false, 0));
        _columnsStudent.put("fatherName", new TableInfo.Column("fatherName", "TEXT", false, 0));
        _columnsStudent.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsStudent.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0));
        _columnsStudent.put("District_name", new TableInfo.Column("District_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudent = new TableInfo("Student", _columnsStudent, _foreignKeysStudent, _indicesStudent);
        final TableInfo _existingStudent = TableInfo.read(_db, "Student");
        if (! _infoStudent.equals(_existingStudent)) {
          throw new IllegalStateException("Migration didn't properly handle Student(in.nic.bhopal.mparikshamitra.database.entities.Student).\n"
                  + " Expected:\n" + _infoStudent + "\n"
                  + " Found:\n" + _existingStudent);
        }
        // schoolID is the key at position 1. The other four TEXT columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsSchool = new HashMap<String, TableInfo.Column>(5);
        _columnsSchool.put("eCID", new TableInfo.Column("eCID", "TEXT", false, 0));
        _columnsSchool.put("dISECode", new TableInfo.Column("dISECode", "TEXT", false, 0));
        _columnsSchool.put("schoolID", new TableInfo.Column("schoolID", "TEXT", true, 1));
        _columnsSchool.put("schoolName", new TableInfo.Column("schoolName", "TEXT", false, 0));
        _columnsSchool.put("totalStudent", new TableInfo.Column("totalStudent", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchool = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchool = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchool = new TableInfo("School", _columnsSchool, _foreignKeysSchool, _indicesSchool);
        final TableInfo _existingSchool = TableInfo.read(_db, "School");
        if (! _infoSchool.equals(_existingSchool)) {
          throw new IllegalStateException("Migration didn't properly handle School(in.nic.bhopal.mparikshamitra.database.entities.School).\n"
                  + " Expected:\n" + _infoSchool + "\n"
                  + " Found:\n" + _existingSchool);
        }
        // id is at key position 1, while timetableid is a separate not-null INTEGER with position
        // 0. isBhagoria, subjectid and classId are also not-null INTEGERs.
        final HashMap<String, TableInfo.Column> _columnsTimetable = new HashMap<String, TableInfo.Column>(10);
        _columnsTimetable.put("isBhagoria", new TableInfo.Column("isBhagoria", "INTEGER", true, 0));
        _columnsTimetable.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0));
        _columnsTimetable.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
        _columnsTimetable.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsTimetable.put("subjectid", new TableInfo.Column("subjectid", "INTEGER", true, 0));
        _columnsTimetable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
        _columnsTimetable.put("classId", new TableInfo.Column("classId", "INTEGER", true, 0));
        _columnsTimetable.put("timetableid", new TableInfo.Column("timetableid", "INTEGER", true, 0));
        _columnsTimetable.put("Datemili", new TableInfo.Column("Datemili", "TEXT", false, 0));
        _columnsTimetable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimetable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimetable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimetable = new TableInfo("Timetable", _columnsTimetable, _foreignKeysTimetable, _indicesTimetable);
        final TableInfo _existingTimetable = TableInfo.read(_db, "Timetable");
        if (! _infoTimetable.equals(_existingTimetable)) {
          throw new IllegalStateException("Migration didn't properly handle Timetable(in.nic.bhopal.mparikshamitra.database.entities.Timetable).\n"
                  + " Expected:\n" + _infoTimetable + "\n"
                  + " Found:\n" + _existingTimetable);
        }
        // ecId is both an INTEGER and the single key column. The REAL location columns and the
        // INTEGER Time and isUploaded are all not null.
        final HashMap<String, TableInfo.Column> _columnsECRoomDetail = new HashMap<String, TableInfo.Column>(11);
        _columnsECRoomDetail.put("ecId", new TableInfo.Column("ecId", "INTEGER", true, 1));
        _columnsECRoomDetail.put("totalRoom", new TableInfo.Column("totalRoom", "INTEGER", true, 0));
        _columnsECRoomDetail.put("ecPhoto", new TableInfo.Column("ecPhoto", "TEXT", false, 0));
        _columnsECRoomDetail.put("IP_Address", new TableInfo.Column("IP_Address", "TEXT", false, 0));
        _columnsECRoomDetail.put("Time", new TableInfo.Column("Time", "INTEGER", true, 0));
        _columnsECRoomDetail.put("Crud_By", new TableInfo.Column("Crud_By", "TEXT", false, 0));
        _columnsECRoomDetail.put("Latitude", new TableInfo.Column("Latitude", "REAL", true, 0));
        _columnsECRoomDetail.put("Longitude", new TableInfo.Column("Longitude", "REAL", true, 0));
        _columnsECRoomDetail.put("IMEI", new TableInfo.Column("IMEI", "TEXT", false, 0));
        _columnsECRoomDetail.put("locationAccuracy", new TableInfo.Column("locationAccuracy", "REAL", true, 0));
        _columnsECRoomDetail.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysECRoomDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesECRoomDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoECRoomDetail = new TableInfo("ECRoomDetail", _columnsECRoomDetail, _foreignKeysECRoomDetail, _indicesECRoomDetail);
        final TableInfo _existingECRoomDetail = TableInfo.read(_db, "ECRoomDetail");
        if (! _infoECRoomDetail.equals(_existingECRoomDetail)) {
          throw new IllegalStateException("Migration didn't properly handle ECRoomDetail(in.nic.bhopal.mparikshamitra.database.entities.ECRoomDetail).\n"
                  + " Expected:\n" + _infoECRoomDetail + "\n"
                  + " Found:\n" + _existingECRoomDetail);
        }
        // Key positions 1, 2 and 3 for ecId, classId and examDate record the order of PRIMARY
        // KEY(`ecId`, `classId`, `examDate`) in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsECWiseAbsentDetail = new HashMap<String, TableInfo.Column>(13);
        _columnsECWiseAbsentDetail.put("ecId", new TableInfo.Column("ecId", "TEXT", true, 1));
        _columnsECWiseAbsentDetail.put("classId", new TableInfo.Column("classId", "INTEGER", true, 2));
        _columnsECWiseAbsentDetail.put("totalAbsent", new TableInfo.Column("totalAbsent", "INTEGER", true, 0));
        _columnsECWiseAbsentDetail.put("examDate", new TableInfo.Column("examDate", "TEXT", true, 3));
        _columnsECWiseAbsentDetail.put("ecPhoto", new TableInfo.Column("ecPhoto", "TEXT", false, 0));
        _columnsECWiseAbsentDetail.put("IP_Address", new TableInfo.Column("IP_Address", "TEXT", false, 0));
        _columnsECWiseAbsentDetail.put("Time", new TableInfo.Column("Time", "INTEGER", true, 0));
        _columnsECWiseAbsentDetail.put("Crud_By", new TableInfo.Column("Crud_By", "TEXT", false, 0));
        _columnsECWiseAbsentDetail.put("Latitude", new TableInfo.Column("Latitude", "REAL", true, 0));
        _columnsECWiseAbsentDetail.put("Longitude", new TableInfo.Column("Longitude", "REAL", true, 0));
        _columnsECWiseAbsentDetail.put("IMEI", new TableInfo.Column("IMEI", "TEXT", false, 0));
        _columnsECWiseAbsentDetail.put("locationAccuracy", new TableInfo.Column("locationAccuracy", "REAL", true, 0));
        _columnsECWiseAbsentDetail.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysECWiseAbsentDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesECWiseAbsentDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoECWiseAbsentDetail = new TableInfo("ECWiseAbsentDetail", _columnsECWiseAbsentDetail, _foreignKeysECWiseAbsentDetail, _indicesECWiseAbsentDetail);
        final TableInfo _existingECWiseAbsentDetail = TableInfo.read(_db, "ECWiseAbsentDetail");
        if (! _infoECWiseAbsentDetail.equals(_existingECWiseAbsentDetail)) {
          throw new IllegalStateException("Migration didn't properly handle ECWiseAbsentDetail(in.nic.bhopal.mparikshamitra.database.entities.ECWiseAbsentDetail).\n"
                  + " Expected:\n" + _infoECWiseAbsentDetail + "\n"
                  + " Found:\n" + _existingECWiseAbsentDetail);
        }
        // samagraID takes key position 1 and timeTableID position 2, matching the two-column key.
        // The nine not-null columns include the four INTEGER date columns and the three REAL
        // location columns.
        final HashMap<String, TableInfo.Column> _columnsStudentAbsent = new HashMap<String, TableInfo.Column>(19);
        _columnsStudentAbsent.put("samagraID", new TableInfo.Column("samagraID", "TEXT", true, 1));
        _columnsStudentAbsent.put("timeTableID", new TableInfo.Column("timeTableID", "INTEGER", true, 2));
        _columnsStudentAbsent.put("EC_ID", new TableInfo.Column("EC_ID", "TEXT", false, 0));
        _columnsStudentAbsent.put("seatNo", new TableInfo.Column("seatNo", "TEXT", false, 0));
        _columnsStudentAbsent.put("classId", new TableInfo.Column("classId", "TEXT", false, 0));
        _columnsStudentAbsent.put("schoolId", new TableInfo.Column("schoolId", "TEXT", false, 0));
        _columnsStudentAbsent.put("studentId", new TableInfo.Column("studentId", "TEXT", false, 0));
        _columnsStudentAbsent.put("insertDate", new TableInfo.Column("insertDate", "INTEGER", true, 0));
        _columnsStudentAbsent.put("insertDateString", new TableInfo.Column("insertDateString", "TEXT", false, 0));
        _columnsStudentAbsent.put("AttendanceDate", new TableInfo.Column("AttendanceDate", "INTEGER", true, 0));
        _columnsStudentAbsent.put("insertDateTime", new TableInfo.Column("insertDateTime", "INTEGER", true, 0));
        _columnsStudentAbsent.put("insertDateLocation", new TableInfo.Column("insertDateLocation", "INTEGER", true, 0));
        _columnsStudentAbsent.put("locationAccuracy", new TableInfo.Column("locationAccuracy", "REAL", true, 0));
        _columnsStudentAbsent.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsStudentAbsent.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsStudentAbsent.put("ip", new TableInfo.Column("ip", "TEXT", false, 0));
        _columnsStudentAbsent.put("imei", new TableInfo.Column("imei", "TEXT", false, 0));
        _columnsStudentAbsent.put("crudBy", new TableInfo.Column("crudBy", "TEXT", false, 0));
        _columnsStudentAbsent.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentAbsent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudentAbsent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudentAbsent = new TableInfo("StudentAbsent", _columnsStudentAbsent, _foreignKeysStudentAbsent, _indicesStudentAbsent);
        final TableInfo _existingStudentAbsent = TableInfo.read(_db, "StudentAbsent");
        if (! _infoStudentAbsent.equals(_existingStudentAbsent)) {
          throw new IllegalStateException("Migration didn't properly handle StudentAbsent(in.nic.bhopal.mparikshamitra.database.entities.StudentAbsent).\n"
                  + " Expected:\n" + _infoStudentAbsent + "\n"
                  + " Found:\n" + _existingStudentAbsent);
        }
        // id is at key position 1. examDate here is nullable TEXT, unlike the not-null examDate in
        // ECWiseAbsentDetail.
        final HashMap<String, TableInfo.Column> _columnsECRoomImage = new HashMap<String, TableInfo.Column>(13);
        _columnsECRoomImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsECRoomImage.put("ecId", new TableInfo.Column("ecId", "INTEGER", true, 0));
        _columnsECRoomImage.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 0));
        _columnsECRoomImage.put("examDate", new TableInfo.Column("examDate", "TEXT", false, 0));
        _columnsECRoomImage.put("roomPhoto", new TableInfo.Column("roomPhoto", "TEXT", false, 0));
        _columnsECRoomImage.put("IP_Address", new TableInfo.Column("IP_Address", "TEXT", false, 0));
        _columnsECRoomImage.put("Time", new TableInfo.Column("Time", "INTEGER", true, 0));
        _columnsECRoomImage.put("Crud_By", new TableInfo.Column("Crud_By", "TEXT", false, 0));
        _columnsECRoomImage.put("Latitude", new TableInfo.Column("Latitude", "REAL", true, 0));
        _columnsECRoomImage.put("Longitude", new TableInfo.Column("Longitude", "REAL", true, 0));
        _columnsECRoomImage.put("IMEI", new TableInfo.Column("IMEI", "TEXT", false, 0));
        _columnsECRoomImage.put("locationAccuracy", new TableInfo.Column("locationAccuracy", "REAL", true, 0));
        _columnsECRoomImage.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysECRoomImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesECRoomImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoECRoomImage = new TableInfo("ECRoomImage", _columnsECRoomImage, _foreignKeysECRoomImage, _indicesECRoomImage);
        final TableInfo _existingECRoomImage = TableInfo.read(_db, "ECRoomImage");
        if (! _infoECRoomImage.equals(_existingECRoomImage)) {
          throw new IllegalStateException("Migration didn't properly handle ECRoomImage(in.nic.bhopal.mparikshamitra.database.entities.ECRoomImage).\n"
                  + " Expected:\n" + _infoECRoomImage + "\n"
                  + " Found:\n" + _existingECRoomImage);
        }
      }
    }, "1d0e324c089b8dc1eeffcda3a5d71ba0", "9f4fb61aa2a8f4a0f86f91bee2425bc1");
    // Passes the context, file name and Room's callback to the SQLite layer. A null
    // configuration.name produces an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in the configuration, so the caller decides which SQLite
    // implementation opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created above. A table left out here would never notify
    // observers when its rows change.
    return new InvalidationTracker(this, "LoggedUser","SchoolProfile","StudentProfile","Student","School","Timetable","ECRoomDetail","ECWiseAbsentDetail","StudentAbsent","ECRoomImage");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than the raw handle, so Room's own
      // transaction handling runs. All ten DELETEs then commit together or roll back together if
      // one throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LoggedUser`");
      _db.execSQL("DELETE FROM `SchoolProfile`");
      _db.execSQL("DELETE FROM `StudentProfile`");
      _db.execSQL("DELETE FROM `Student`");
      _db.execSQL("DELETE FROM `School`");
      _db.execSQL("DELETE FROM `Timetable`");
      _db.execSQL("DELETE FROM `ECRoomDetail`");
      _db.execSQL("DELETE FROM `ECWiseAbsentDetail`");
      _db.execSQL("DELETE FROM `StudentAbsent`");
      _db.execSQL("DELETE FROM `ECRoomImage`");
      // Without this mark, endTransaction rolls back and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is closed even when a DELETE throws. The cleanup below
      // also runs in that case.
      super.endTransaction();
      // A FULL checkpoint copies pending write-ahead log pages into the main file before VACUUM
      // rebuilds it. The returned cursor is closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller had an outer
      // transaction still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LoggedUserDAO loggedUserDAO() {
    if (_loggedUserDAO != null) {
      return _loggedUserDAO;
    } else {
      synchronized(this) {
        if(_loggedUserDAO == null) {
          // The DAO receives this database, so its queries and transactions run on this instance's
          // open helper.
          _loggedUserDAO = new LoggedUserDAO_Impl(this);
        }
        return _loggedUserDAO;
      }
    }
  }

  @Override
  public SchoolProfileDAO schoolProfileDAO() {
    if (_schoolProfileDAO != null) {
      return _schoolProfileDAO;
    } else {
      synchronized(this) {
        if(_schoolProfileDAO == null) {
          _schoolProfileDAO = new SchoolProfileDAO_Impl(this);
        }
        return _schoolProfileDAO;
      }
    }
  }

  @Override
  public StudentProfileDAO studentProfileDAO() {
    if (_studentProfileDAO != null) {
      return _studentProfileDAO;
    } else {
      synchronized(this) {
        if(_studentProfileDAO == null) {
          _studentProfileDAO = new StudentProfileDAO_Impl(this);
        }
        return _studentProfileDAO;
      }
    }
  }

  @Override
  public SchoolDAO schoolDAO() {
    if (_schoolDAO != null) {
      return _schoolDAO;
    } else {
      synchronized(this) {
        if(_schoolDAO == null) {
          _schoolDAO = new SchoolDAO_Impl(this);
        }
        return _schoolDAO;
      }
    }
  }

  @Override
  public StudentDAO studentDAO() {
    if (_studentDAO != null) {
      return _studentDAO;
    } else {
      synchronized(this) {
        if(_studentDAO == null) {
          _studentDAO = new StudentDAO_Impl(this);
        }
        return _studentDAO;
      }
    }
  }

  @Override
  public TimetableDAO timetableDAO() {
    if (_timetableDAO != null) {
      return _timetableDAO;
    } else {
      synchronized(this) {
        if(_timetableDAO == null) {
          _timetableDAO = new TimetableDAO_Impl(this);
        }
        return _timetableDAO;
      }
    }
  }

  @Override
  public ECRoomDetailDAO ecRoomDetailDAO() {
    if (_eCRoomDetailDAO != null) {
      return _eCRoomDetailDAO;
    } else {
      synchronized(this) {
        if(_eCRoomDetailDAO == null) {
          _eCRoomDetailDAO = new ECRoomDetailDAO_Impl(this);
        }
        return _eCRoomDetailDAO;
      }
    }
  }

  @Override
  public ECWiseAbsentDetailDAO ecWiseAbsentDetailDAO() {
    if (_eCWiseAbsentDetailDAO != null) {
      return _eCWiseAbsentDetailDAO;
    } else {
      synchronized(this) {
        if(_eCWiseAbsentDetailDAO == null) {
          _eCWiseAbsentDetailDAO = new ECWiseAbsentDetailDAO_Impl(this);
        }
        return _eCWiseAbsentDetailDAO;
      }
    }
  }

  @Override
  public StudentAbsentDAO studentAbsentDAO() {
    if (_studentAbsentDAO != null) {
      return _studentAbsentDAO;
    } else {
      synchronized(this) {
        if(_studentAbsentDAO == null) {
          _studentAbsentDAO = new StudentAbsentDAO_Impl(this);
        }
        return _studentAbsentDAO;
      }
    }
  }

  @Override
  public ECRoomImageDAO ecRoomImageDAO() {
    if (_eCRoomImageDAO != null) {
      return _eCRoomImageDAO;
    } else {
      synchronized(this) {
        if(_eCRoomImageDAO == null) {
          _eCRoomImageDAO = new ECRoomImageDAO_Impl(this);
        }
        return _eCRoomImageDAO;
      }
    }
  }
}
