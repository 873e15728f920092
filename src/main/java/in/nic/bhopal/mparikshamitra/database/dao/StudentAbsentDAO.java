/*
 * Declares StudentAbsent access: a count for a date string, single lookups by samagraID alone or
 * with a date, a full list, a delete, a not-uploaded list, an uploaded-flag update and a pending
 * count.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import in.nic.bhopal.mparikshamitra.database.entities.StudentAbsent;

import java.util.List;

public interface StudentAbsentDAO extends BaseDAO<StudentAbsent> {

    int getAbsentStudentCountDate(String absentDate);

    StudentAbsent getAbsentStudent(String samagraID);

    StudentAbsent getAbsentStudentByDate(String samagraID, String absentDate);

    List<StudentAbsent> get();

    void delete();

    List<StudentAbsent> getAbsentStudentNotUploaded();

    void setIsuploadedTrue();

    int getPendingCount();
}
