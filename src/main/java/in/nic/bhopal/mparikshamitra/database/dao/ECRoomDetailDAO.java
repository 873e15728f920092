/*
 * Declares insert, delete-all, single-row reads and a pending count for ECRoomDetail rows.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import in.nic.bhopal.mparikshamitra.database.entities.ECRoomDetail;

public interface ECRoomDetailDAO extends BaseDAO<ECRoomDetail> {
    void delete();

    ECRoomDetail get();

    ECRoomDetail getPending();

    int getPendingCount();
}
