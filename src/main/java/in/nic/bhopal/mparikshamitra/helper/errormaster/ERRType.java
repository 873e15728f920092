/*
 * Maps an integer error type to the short code string that the download services append to their
 * error messages. A value with no matching case yields a Hindi retry prompt instead of a code.
 */
package in.nic.bhopal.mparikshamitra.helper.errormaster;

public class ERRType {
    public static final int SE_1 = 1;
    public static final int SE_2 = 2;
    public static final int SE_3 = 3;
    public static final int EO_4 = 4;
    public static final int EX_5 = 5;
    public static final int SE_6 = 6;
    public static final int SE_7 = 7;
    public static final int TCE_8 = 8;

    /**
     * The result is built by appending to an empty string. For example, getErorMessage(EO_4)
     * returns "EO-4", and getErorMessage(9) falls to the default text.
     */
    public static String getErorMessage(int errorType) {
        String errcode = "";
        switch (errorType) {
            case SE_1:
                errcode = errcode + "SE-1";
                break;
            case SE_2:

                errcode = errcode + "SE-2";
                break;
            case SE_3:
                errcode = errcode + "SE-3";
                break;
            case EO_4:
                errcode = errcode + "EO-4";
                break;
            case EX_5:
                errcode = errcode + "EX-5";
                break;
            case SE_6:
                errcode = errcode + "SE-6";
                break;
            case SE_7:
                errcode = errcode + "SE-7";

                break;
            case TCE_8:
                errcode = errcode + "TCE-8";
                break;
            default:
                errcode = errcode + "पुनः प्रयास करें";
                break;
        }
        return errcode;
    }
}
