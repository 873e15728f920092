package in.nic.bhopal.mparikshamitra.database.dao;

import in.nic.bhopal.mparikshamitra.database.entities.Timetable;

import java.util.List;

public interface TimetableDAO extends BaseDAO<Timetable> {

    void delete();

    List<Timetable> get();

    /**
     * Returns a single timetable entry for a date and class, not a list.
     */
    Timetable getTimeTableforClass(String date, int classId);

    /**
     * The date is passed as a string.
     */
    List<Timetable> getTodaytimeTable(String date);

    List<Timetable> getTodaytimeTablebyString(String date);
}
