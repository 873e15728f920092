/*
 * Maps one student record to and from JSON through Gson. Several fields accept two spellings when
 * read, such as Class_id or Class, but Gson always writes them under the first spelling. The
 * unannotated isNew flag uses its own field name as its key. toString leaves out the district, EC
 * and school names and that flag.
 */
package in.nic.bhopal.mparikshamitra.database.entities;

import com.google.gson.annotations.SerializedName;

public class Student {
    @SerializedName("Student_id")
    private String studentId;

    /**
     * Gson fills this field from either Class_id or Class. If one JSON object holds both keys, the
     * one that appears later in the object overwrites the earlier value.
     */
    @SerializedName(value = "Class_id", alternate = {"Class"})
    private String classId;

    @SerializedName("District_name")
    private String District_name;

    public String getDistrict_name() {
        return District_name;
    }

    public void setDistrict_name(String district_name) {
        District_name = district_name;
    }

    public String getEcName() {
        return ecName;
    }

    public void setEcName(String ecName) {
        this.ecName = ecName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    @SerializedName("EC_Name")
    private String ecName;

    @SerializedName("SchoolName")
    private String schoolName;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    @SerializedName("EC_ID")
    private String eCID;

    /**
     * IDs, the seat number and the dates stay Strings, so any leading zeros or formatting in the
     * source data are kept exactly as sent.
     */
    @SerializedName(value = "Samagra_ID", alternate = {"Samagra_Id"})
    private String samagraID;

    @SerializedName(value = "School_id", alternate = {"School_Id"})
    private String schoolId;

    @SerializedName(value = "Student_name", alternate = {"Name"})
    private String studentName;

    @SerializedName(value = "Father_Name", alternate = {"FatherName"})
    private String fatherName;

    /**
     * The date of birth is stored as received, with no date parsing or validation.
     */
    @SerializedName("DOB")
    private String dOB;

    @SerializedName("Seat_No")
    private String seatNo;

    @SerializedName("Gender")
    private String gender;

    private boolean isNew;

    public void setECID(String eCID) {
        this.eCID = eCID;
    }

    public String getECID() {
        return eCID;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassId() {
        return classId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setDOB(String dOB) {
        this.dOB = dOB;
    }

    public String getDOB() {
        return dOB;
    }

    public void setSamagraID(String samagraID) {
        this.samagraID = samagraID;
    }

    public String getSamagraID() {
        return samagraID;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Prints the IDs, seat number, student and father names, DOB and gender, each in single
     * quotes. District_name, ecName, schoolName and isNew are not printed, so two records that
     * differ only in those fields print the same.
     */
    @Override
    public String toString() {
        return
                "Student{" +
                        "eC_ID = '" + eCID + '\'' +
                        ",seat_No = '" + seatNo + '\'' +
                        ",class_id = '" + classId + '\'' +
                        ",school_id = '" + schoolId + '\'' +
                        ",student_name = '" + studentName + '\'' +
                        ",dOB = '" + dOB + '\'' +
                        ",samagra_ID = '" + samagraID + '\'' +
                        ",student_id = '" + studentId + '\'' +
                        ",father_Name = '" + fatherName + '\'' +
                        ",gender = '" + gender + '\'' +
                        "}";
    }
}
