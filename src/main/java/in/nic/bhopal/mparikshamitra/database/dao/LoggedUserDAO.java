/*
 * Declares Room queries that clear the LoggedUser table and read a single LoggedUser row from it.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import in.nic.bhopal.mparikshamitra.database.entities.LoggedUser;

@Dao
public interface LoggedUserDAO extends BaseDAO<LoggedUser> {

    @Query("DELETE FROM LoggedUser")
    void delete();

    @Query("SELECT * FROM LoggedUser")
    LoggedUser get();
}
