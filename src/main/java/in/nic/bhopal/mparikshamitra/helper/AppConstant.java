/*
 * Holds the app's fixed settings: storage folder names, a timestamp pattern, web-service
 * addresses, and the preference keys for an optional override server. serverUrl reads those keys
 * to move a built-in address onto that server. Most service addresses are AEMS_SERVICE plus a
 * method name, so changing SHIKSHA_PORTAL moves all of them at once.
 */
package in.nic.bhopal.mparikshamitra.helper;

import android.content.Context;
import android.net.Uri;

public class AppConstant {

    public static final int APPLICATION_ID = 13;

    public static final String DIRECTORY_NAME = "/ParikshaMitra_data/";
    public static final String DECODED_DIRECTORY_NAME = "/ParikshaMitra_data_cmp/";
    /**
     * The pattern yields 15 characters: eight date digits, an underscore, then six time digits.
     */
    public static final String TIMESTAMP_FORMAT = "yyyyMMdd_HHmmss";


    public static final String SHIKSHA_PORTAL = "https://shikshaportal.mp.gov.in/";

    public static final String AEMS_SERVICE = SHIKSHA_PORTAL + "WebServices/AEMS.asmx/";

    public static String KeyGetWelcomeMessage = "http://panchparmeshwar.mp.gov.in/WebService/WebServiceMobile.asmx/Get_Notification";

    public static final String Authenticate = AEMS_SERVICE + "Authenticate";
    public static final String DownloadMastersCS_ACS = AEMS_SERVICE + "DownloadMastersCS_ACS";
    public static final String Insert_Changed_EC = AEMS_SERVICE + "Insert_Changed_EC";
    public static final String Insert_Absent_Student = AEMS_SERVICE + "Insert_Absent_Student";
    public static final String Insert_EC_Attendance_Summary = AEMS_SERVICE + "Insert_EC_Attendance_Summary";
    public static final String Insert_Exam_Centre_Room_Details = AEMS_SERVICE + "Insert_Exam_Centre_Room_Details";
    public static final String UploadRoomWiseImages = AEMS_SERVICE + "UploadRoomWiseImages";
    public static final String SchoolProfile = AEMS_SERVICE + "GET_SHOOL_PROFILE";
    public static final String StudentProfile = AEMS_SERVICE + "GET_STUDENT_PROFILE";

    public static final String SLIDER_IMAGES_URL = "http://prd.mp.gov.in/WebServices/WebServiceMobile.asmx/Get_Slider_Image_MRationMitra";

    /**
     * Name of the SharedPreferences file that serverUrl reads; SERVER_ADDRESS is the key looked up
     * inside it.
     */
    public static final String SERVER_PREFERENCE = "ServerSetting";
    public static final String SERVER_ADDRESS = "ServerAddress";

    /**
     * The address to call: with a server address set in SettingsActivity, the same path on that
     * server's scheme, host and port; without one, the address as it is.
     */
    public static String serverUrl(Context context, String address) {
        // The empty default makes a missing key behave the same as an unset server.
        String server = context.getSharedPreferences(SERVER_PREFERENCE, Context.MODE_PRIVATE).getString(SERVER_ADDRESS, "");
        // A value that is blank or only whitespace counts as unset, so the address comes back
        // unchanged.
        if (server.trim().isEmpty())
            return address;
        Uri serverUri = Uri.parse(server.trim());
        return Uri.parse(address).buildUpon().scheme(serverUri.getScheme()).encodedAuthority(serverUri.getEncodedAuthority()).build().toString();
    }
}
