package in.nic.bhopal.mparikshamitra.helper;

import android.content.Context;

import in.nic.bhopal.mparikshamitra.database.ApplicationDB;

public class TimetableHepler {

    /**
     * "Today" is the picked exam date: it has an exam when the downloaded timetable holds at least
     * one row with exactly that date.
     */
    public static boolean isTodayHavingExam(Context context, ApplicationDB applicationDB) {
        String currentDate = PreferenceHelper.getInstance(context).getCurrentDate();
        return !ListUtil.isEmpty(applicationDB.timetableDAO().getTodaytimeTablebyString(currentDate));
    }
}
