package in.nic.bhopal.mparikshamitra.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the exam date picked on the exam-centre home screen. Every exam-day screen reads it as
 * "today", and it is compared as an exact string with the timetable's date and the saved rows'
 * exam date.
 */
public class PreferenceHelper {

    private static final String PREFERENCE_NAME = "ExamDayPreference";
    private static final String CURRENT_DATE = "CurrentDate";
    private static final String PICKED_DATE_FORMAT = "dd/MM/yyyy 00:00:00";

    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call reads the preferences of the given context's application, so nothing stale is kept
     * between application instances.
     */
    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public void addCurrentDate(String date) {
        preferences.edit().putString(CURRENT_DATE, date).apply();
    }

    /**
     * The picked date in the picker's format, for example "05/03/2020 00:00:00". Until a date is
     * picked it is today's date in the same format.
     */
    public String getCurrentDate() {
        String today = new SimpleDateFormat(PICKED_DATE_FORMAT, Locale.ENGLISH).format(new Date());
        return preferences.getString(CURRENT_DATE, today);
    }
}
