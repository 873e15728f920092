/*
 * Treats a user as logged in exactly when the logged-user DAO returns a non-null row. No other
 * property of that row is checked.
 */
package in.nic.bhopal.mparikshamitra.loginutil;

import in.nic.bhopal.mparikshamitra.database.ApplicationDB;
import in.nic.bhopal.mparikshamitra.database.entities.LoggedUser;

public class LoginUtil {

    private ApplicationDB applicationDB;

    public LoginUtil(ApplicationDB applicationDB) {
        this.applicationDB = applicationDB;
    }

    public boolean isLoggedIn() {
        LoggedUser loggedUser = applicationDB.loggedUserDAO().get();
        if (loggedUser != null) {
            return true;
        } else {
            return false;
        }
    }
}
