/*
 * Holds one student absence entry as a flat JSON object for Gson. It carries the student's
 * identity fields, a timetable id, several time values, and the device and location data of the
 * capture, plus an upload flag. It does not extend SaveDetail; instead it keeps its own copies of
 * those capture fields under lowercase keys such as ip, imei and latitude. Its identity keys
 * Student_id, School_id, Class_id, Seat_No, EC_ID and Samagra_ID match the primary names in
 * Student, so those values line up between the two types.
 */
package in.nic.bhopal.mparikshamitra.database.entities;

import com.google.gson.annotations.SerializedName;

public class StudentAbsent {

    @SerializedName("crudBy")
    private String crudBy;

    /**
     * insertDateTime, insertDate, insertDateLocation and AttendanceDate are all longs, so any of
     * them reads as 0 when its key is missing. insertDateString holds a separate text form, and
     * nothing here keeps it in step with the longs.
     */
    @SerializedName("insertDateTime")
    private long insertDateTime;

    @SerializedName("School_id")
    private String schoolId;

    @SerializedName("insertDate")
    private long insertDate;

    @SerializedName("Seat_No")
    private String seatNo;

    @SerializedName("Student_id")
    private String studentId;

    /**
     * Because the field is named EC_ID in upper case, its accessors are getEC_ID and setEC_ID,
     * unlike the other fields.
     */
    @SerializedName("EC_ID")
    private String EC_ID;

    @SerializedName("imei")
    private String imei;

    @SerializedName("insertDateLocation")
    private long insertDateLocation;

    @SerializedName("Samagra_ID")
    private String samagraID;

    /**
     * The field name starts with a capital, but the annotation fixes the JSON key, so renaming
     * this field or any annotated field here does not change the wire format.
     */
    @SerializedName("AttendanceDate")
    private long AttendanceDate;

    public String getSamagraID() {
        return samagraID;
    }

    public void setSamagraID(String samagraID) {
        this.samagraID = samagraID;
    }

    public int getTimeTableID() {
        return timeTableID;
    }

    public void setTimeTableID(int timeTableID) {
        this.timeTableID = timeTableID;
    }

    /**
     * Stored as an int, so an entry without a timeTableID key reads as 0.
     */
    @SerializedName("timeTableID")
    private int timeTableID;

    @SerializedName("Class_id")
    private String classId;

    @SerializedName("insertDateString")
    private String insertDateString;

    @SerializedName("ip")
    private String ip;

    /**
     * Accuracy, latitude and longitude are doubles that default to 0.0 when their keys are absent.
     */
    @SerializedName("locationAccuracy")
    private double locationAccuracy;

    @SerializedName("latitude")
    private double latitude;

    /**
     * Written under the key isUploaded, so the upload state travels with the JSON; it is false
     * when the key is absent.
     */
    @SerializedName("isUploaded")
    private boolean isUploaded;

    @SerializedName("longitude")
    private double longitude;

    public String getEC_ID() {
        return EC_ID;
    }

    public void setEC_ID(String EC_ID) {
        this.EC_ID = EC_ID;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public long getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(long insertDate) {
        this.insertDate = insertDate;
    }

    public long getInsertDateTime() {
        return insertDateTime;
    }

    public void setInsertDateTime(long insertDateTime) {
        this.insertDateTime = insertDateTime;
    }

    public long getInsertDateLocation() {
        return insertDateLocation;
    }

    public void setInsertDateLocation(long insertDateLocation) {
        this.insertDateLocation = insertDateLocation;
    }

    public double getLocationAccuracy() {
        return locationAccuracy;
    }

    public void setLocationAccuracy(double locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    /**
     * The setter is named setUploaded while the field and key are isUploaded, matching the getter
     * isUploaded.
     */
    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public String getInsertDateString() {
        return insertDateString;
    }

    public void setInsertDateString(String insertDateString) {
        this.insertDateString = insertDateString;
    }

    public String getCrudBy() {
        return crudBy;
    }

    public void setCrudBy(String crudBy) {
        this.crudBy = crudBy;
    }

    public long getAttendanceDate() {
        return AttendanceDate;
    }

    public void setAttendanceDate(long attendanceDate) {
        AttendanceDate = attendanceDate;
    }
}
