/*
 * Declares the Room queries over the ECWiseAbsentDetail table: clearing it, reading all rows or
 * only rows not yet uploaded, counting the latter, and fetching one row by its three keys.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import in.nic.bhopal.mparikshamitra.database.entities.ECWiseAbsentDetail;

import java.util.List;

@Dao
public interface ECWiseAbsentDetailDAO extends BaseDAO<ECWiseAbsentDetail> {

    @Query("DELETE FROM ECWiseAbsentDetail")
    void delete();

    @Query("SELECT * FROM ECWiseAbsentDetail")
    List<ECWiseAbsentDetail> get();

    @Query("SELECT * FROM ECWiseAbsentDetail where isUploaded=0")
    List<ECWiseAbsentDetail> getPending();
    @Query("SELECT COUNT(ecId) FROM ECWiseAbsentDetail where isUploaded=0")
    int getPendingCount();

    /**
     * Parameters bind by name, so their order here need not match the order in the WHERE clause.
     */
    @Query("SELECT * FROM ECWiseAbsentDetail where classId=:classId and examDate=:examDate and ecId=:ecId")
    ECWiseAbsentDetail get(int ecId, String examDate, int classId);
}
