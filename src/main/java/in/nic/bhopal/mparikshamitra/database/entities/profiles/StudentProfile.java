/*
 * Maps one JSON object of the student-profile answer to one Room row. Gson fills the fields by
 * reflection, and Room reaches them through the getter and setter pairs. Because every field is a
 * String, a missing key gives null rather than 0, and Gson never fails on number format. Any
 * numeric use has to parse the text and handle null or empty values.
 */
package in.nic.bhopal.mparikshamitra.database.entities.profiles;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * The profile of one student with school and exam centre, as the student-profile lookup sends it;
 * keys and columns both use the server's names. Every value, ids and the centre's position
 * included, is kept as text. The Samagra ID is the key.
 */
@Entity(tableName = "StudentProfile")
public class StudentProfile {

    @PrimaryKey
    @NonNull
    @SerializedName("Samagra_Id")
    private String Samagra_Id;

    @SerializedName("District_name")
    private String District_name;

    /**
     * Double.parseDouble throws on a null or empty value here. The pair is stored longitude first,
     * the reverse of CameraUtil.createGeoTagImage2's argument order.
     */
    @SerializedName("EC_LONG")
    private String EC_LONG;

    @SerializedName("EC_LAT")
    private String EC_LAT;

    @SerializedName("EC_Name")
    private String EC_Name;

    @SerializedName("EC_ID")
    private String EC_ID;

    @SerializedName("GID")
    private String GID;

    @SerializedName("SchoolName")
    private String SchoolName;

    @SerializedName("School_Id")
    private String School_Id;

    @SerializedName("FatherName")
    private String FatherName;

    /**
     * ClassDetail ids are ints (5 and 8), so matching against them needs Integer.parseInt, which
     * throws on null or non-numeric text.
     */
    @SerializedName("Class_id")
    private String Class_id;

    @SerializedName("Name")
    private String Name;

    @SerializedName("Gender")
    private String Gender;

    @SerializedName("Student_id")
    private String Student_id;

    @NonNull
    public String getSamagra_Id() {
        return Samagra_Id;
    }

    /**
     * This must be set before inserting a row built by hand.
     */
    public void setSamagra_Id(@NonNull String samagra_Id) {
        Samagra_Id = samagra_Id;
    }

    public String getDistrict_name() {
        return District_name;
    }

    public void setDistrict_name(String district_name) {
        District_name = district_name;
    }

    public String getEC_LONG() {
        return EC_LONG;
    }

    public void setEC_LONG(String EC_LONG) {
        this.EC_LONG = EC_LONG;
    }

    public String getEC_LAT() {
        return EC_LAT;
    }

    public void setEC_LAT(String EC_LAT) {
        this.EC_LAT = EC_LAT;
    }

    public String getEC_Name() {
        return EC_Name;
    }

    public void setEC_Name(String EC_Name) {
        this.EC_Name = EC_Name;
    }

    public String getEC_ID() {
        return EC_ID;
    }

    public void setEC_ID(String EC_ID) {
        this.EC_ID = EC_ID;
    }

    public String getGID() {
        return GID;
    }

    public void setGID(String GID) {
        this.GID = GID;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getSchool_Id() {
        return School_Id;
    }

    public void setSchool_Id(String school_Id) {
        School_Id = school_Id;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public String getClass_id() {
        return Class_id;
    }

    public void setClass_id(String class_id) {
        Class_id = class_id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getStudent_id() {
        return Student_id;
    }

    public void setStudent_id(String student_id) {
        Student_id = student_id;
    }
}
