/*
 * Declares inserts, deletes, reads and counts for ECRoomImage rows, filtered by EC id and exam
 * date, or by upload state.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import in.nic.bhopal.mparikshamitra.database.entities.ECRoomImage;

import java.util.List;

public interface ECRoomImageDAO extends BaseDAO<ECRoomImage> {
    void delete();

    void delete(int ecId, String examDate);

    List<ECRoomImage> get(int ecId, String examDate);

    int getCount(int ecId, String examDate);

    List<ECRoomImage> getPending(String examDate);

    List<String> getExamDatePending();

    int getPendingCount();
}
