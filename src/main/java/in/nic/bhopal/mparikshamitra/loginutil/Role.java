/*
 * Integer codes for the three user roles.
 */
package in.nic.bhopal.mparikshamitra.loginutil;

public class Role {
    public static final int CS = 1;
    public static final int ACS = 2;
    public static final int INVIGILATOR = 3;
}
