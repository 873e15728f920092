/*
 * Carries a room count and a photo string for one ecId, along with the audit and location fields
 * inherited from SaveDetail.
 */
package in.nic.bhopal.mparikshamitra.database.entities;

import java.io.Serializable;

/**
 * Java serialization writes only the three fields declared here. SaveDetail is not Serializable,
 * so its fields come back at their defaults when an instance is read back.
 */
public class ECRoomDetail extends SaveDetail implements Serializable {
    private int ecId;
    private int totalRoom;
    private String ecPhoto;

    public ECRoomDetail() {
    }

    public ECRoomDetail(int ecId) {
        this.ecId = ecId;
    }

    public int getEcId() {
        return ecId;
    }

    public void setEcId(int ecId) {
        this.ecId = ecId;
    }

    public int getTotalRoom() {
        return totalRoom;
    }

    public void setTotalRoom(int totalRoom) {
        this.totalRoom = totalRoom;
    }

    public String getEcPhoto() {
        return ecPhoto;
    }

    public void setEcPhoto(String ecPhoto) {
        this.ecPhoto = ecPhoto;
    }
}
