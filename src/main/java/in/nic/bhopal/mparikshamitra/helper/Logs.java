package in.nic.bhopal.mparikshamitra.helper;

import android.util.Log;

public class Logs {

    /**
     * Logs at the level named by type: 'e', 'w', 'i', 'v', anything else as debug. A null message
     * is logged as "null" instead of making Log throw.
     */
    public static void printLog(char type, String tag, String message) {
        String text = String.valueOf(message);
        switch (type) {
            case 'e':
                Log.e(tag, text);
                break;
            case 'w':
                Log.w(tag, text);
                break;
            case 'i':
                Log.i(tag, text);
                break;
            case 'v':
                Log.v(tag, text);
                break;
            default:
                Log.d(tag, text);
                break;
        }
    }
}
