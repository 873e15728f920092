/*
 * Builds the app's Room database in the file mParikshaMitraDB_New.sqlite and hands out the DAOs
 * that reach its tables: logged users, students, EC room details and images, absences, schools,
 * timetables, and school and student profiles. A caller gets a database from getInstance, then
 * calls one of the abstract accessors, whose bodies Room supplies, to read or write.
 */
package in.nic.bhopal.mparikshamitra.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import in.nic.bhopal.mparikshamitra.database.dao.ECRoomDetailDAO;
import in.nic.bhopal.mparikshamitra.database.dao.ECRoomImageDAO;
import in.nic.bhopal.mparikshamitra.database.dao.ECWiseAbsentDetailDAO;
import in.nic.bhopal.mparikshamitra.database.dao.LoggedUserDAO;
import in.nic.bhopal.mparikshamitra.database.dao.SchoolDAO;
import in.nic.bhopal.mparikshamitra.database.dao.SchoolProfileDAO;
import in.nic.bhopal.mparikshamitra.database.dao.StudentAbsentDAO;
import in.nic.bhopal.mparikshamitra.database.dao.StudentDAO;
import in.nic.bhopal.mparikshamitra.database.dao.StudentProfileDAO;
import in.nic.bhopal.mparikshamitra.database.dao.TimetableDAO;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ApplicationDB extends RoomDatabase {

    /**
     * Each call runs the builder again, so each caller gets a new database object over the same
     * file. Queries on the main thread are permitted. If the schema version changes with no
     * migration, Room drops and recreates the tables and their rows are lost.
     */
    public static ApplicationDB getInstance(Context context) {
        return Room.databaseBuilder(context,
                ApplicationDB.class,
                "mParikshaMitraDB_New.sqlite")
                .allowMainThreadQueries().fallbackToDestructiveMigration()
                .addCallback(new Callback() {
                    // Room calls this only when the database file is first created, after its
                    // tables exist, and not on later opens.
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        // A single-thread executor runs the callback's work off the thread that
                        // opened the database.
                        ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                //Do nothing
                            }
                        });
                        // its thread ends once the task has run
                        executor.shutdown();
                    }
                })
                .build();
    }

    public abstract LoggedUserDAO loggedUserDAO();

    public abstract StudentDAO studentDAO();

    public abstract ECRoomDetailDAO ecRoomDetailDAO();

    public abstract ECRoomImageDAO ecRoomImageDAO();

    public abstract StudentAbsentDAO studentAbsentDAO();

    public abstract ECWiseAbsentDetailDAO ecWiseAbsentDetailDAO();

    public abstract SchoolDAO schoolDAO();

    public abstract TimetableDAO timetableDAO();

    public abstract SchoolProfileDAO schoolProfileDAO();

    public abstract StudentProfileDAO studentProfileDAO();
}
