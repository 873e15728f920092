package in.nic.bhopal.mparikshamitra.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app stores and sends them. The picked exam date is "dd/MM/yyyy 00:00:00"; record
 * times are epoch milliseconds and are written out with the two formats below.
 */
public class DateUtil {

    private static final String EXAM_DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static long getDateInMilliSecond() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds of a date in the exam-date format, for example "05/03/2020 00:00:00". A null
     * or unreadable date gives 0.
     */
    public static long convertDateInMilliSecondEC(String date) {
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(EXAM_DATE_FORMAT, Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * For example "2020-03-05 10:15:30".
     */
    public static String getDate(long timeInMillis) {
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH).format(new Date(timeInMillis));
    }

    /**
     * For example "05/03/2020 10:15:30".
     */
    public static String getDate_dd_MM_yyyy(long timeInMillis) {
        return new SimpleDateFormat(EXAM_DATE_FORMAT, Locale.ENGLISH).format(new Date(timeInMillis));
    }
}
