package in.nic.bhopal.mparikshamitra.database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * One exam of one class on one day, as the master download sends it in its TimeTable array. date
 * is kept as the server's text and compared as an exact string with the picked exam date, so both
 * must use the same format ("dd/MM/yyyy 00:00:00"). id, not timetableid, is the key.
 */
@Entity(tableName = "Timetable")
public class Timetable {

    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("timetableid")
    private int timetableid;

    @SerializedName("classId")
    private int classId;

    @SerializedName("subjectid")
    private int subjectid;

    @SerializedName("subject")
    private String subject;

    @SerializedName("date")
    private String date;

    @SerializedName("Datemili")
    private String Datemili;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("endTime")
    private String endTime;

    /**
     * Read from a JSON true or false; Gson does not turn 0 or 1 into a boolean.
     */
    @SerializedName("isBhagoria")
    private boolean isBhagoria;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTimetableid() {
        return timetableid;
    }

    public void setTimetableid(int timetableid) {
        this.timetableid = timetableid;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(int subjectid) {
        this.subjectid = subjectid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDatemili() {
        return Datemili;
    }

    public void setDatemili(String datemili) {
        Datemili = datemili;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isBhagoria() {
        return isBhagoria;
    }

    public void setBhagoria(boolean bhagoria) {
        isBhagoria = bhagoria;
    }
}
