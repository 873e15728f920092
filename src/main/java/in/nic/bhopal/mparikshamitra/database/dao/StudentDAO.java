/*
 * Room DAO for the student table: looks a student up by samagraId, reads all rows, or deletes all
 * rows, and adds these to whatever BaseDAO<Student> declares.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import in.nic.bhopal.mparikshamitra.database.entities.Student;

import java.util.List;

@Dao
public interface StudentDAO extends BaseDAO<Student> {
    @Query("Select * from student where samagraId = :samagraId")
    Student getStudent(String samagraId);

    @Query("Select * from student ")
    List<Student> get();

    @Query("DELETE FROM student")
    void delete();

    @Query("Select * from student where samagraId = :samagraId")
    Student get(String samagraId);
}
