/*
 * Declares Room queries over the School table: one deletes every row, the other returns all rows
 * as a list.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import in.nic.bhopal.mparikshamitra.database.entities.School;

import java.util.List;

@Dao
public interface SchoolDAO extends BaseDAO<School> {

    @Query("DELETE FROM School")
    void delete();

    @Query("SELECT * FROM School")
    List<School> get();

}
