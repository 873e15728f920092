/*
 * Records an absence total for one ecId and class id, together with a photo string and an exam
 * date held as text. The audit and location fields come from SaveDetail.
 */
package in.nic.bhopal.mparikshamitra.database.entities;

public class ECWiseAbsentDetail extends SaveDetail {
    private String ecId;
    private int classId;
    private String ecPhoto;
    private String examDate;

    /**
     * This is the only constructor, so every instance starts with an ecId and a classId.
     * totalAbsent stays 0, and ecPhoto and examDate stay null until they are set. Here ecId is a
     * String, unlike the int in ECRoomDetail.
     */
    public ECWiseAbsentDetail(String ecId, int classId) {
        this.ecId = ecId;
        this.classId = classId;
    }

    public String getEcPhoto() {
        return ecPhoto;
    }

    public void setEcPhoto(String ecPhoto) {
        this.ecPhoto = ecPhoto;
    }

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public String getEcId() {
        return ecId;
    }

    public void setEcId(String ecId) {
        this.ecId = ecId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getTotalAbsent() {
        return totalAbsent;
    }

    public void setTotalAbsent(int totalAbsent) {
        this.totalAbsent = totalAbsent;
    }

    private int totalAbsent;
}
