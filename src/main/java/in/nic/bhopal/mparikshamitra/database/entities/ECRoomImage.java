package in.nic.bhopal.mparikshamitra.database.entities;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One photo of one exam room. id is assigned by the database: a new image keeps id 0 until it is
 * inserted, and the insert turns 0 into the next free key.
 */
@Entity(tableName = "ECRoomImage")
public class ECRoomImage extends SaveDetail {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int ecId;
    private int roomId;
    private String examDate;
    private String roomPhoto;

    public ECRoomImage() {
    }

    /**
     * The position, time and device fields of SaveDetail stay empty until their setters run.
     */
    @Ignore
    public ECRoomImage(int ecId, String examDate, int roomId, String roomPhoto) {
        this.ecId = ecId;
        this.examDate = examDate;
        this.roomId = roomId;
        this.roomPhoto = roomPhoto;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEcId() {
        return ecId;
    }

    public void setEcId(int ecId) {
        this.ecId = ecId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public String getRoomPhoto() {
        return roomPhoto;
    }

    public void setRoomPhoto(String roomPhoto) {
        this.roomPhoto = roomPhoto;
    }
}
