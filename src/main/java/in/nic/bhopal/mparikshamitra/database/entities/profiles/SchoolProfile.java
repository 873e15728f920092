/*
 * Maps one JSON object of the school-profile answer to one Room row. Gson fills the private fields
 * by reflection from the SerializedName keys, and Room reads and writes them through getter and
 * setter pairs matched by field name. Two positions are held, the centre's (the Ec_ fields) and
 * the school's (the School_ fields), each stored as longitude then latitude.
 */
package in.nic.bhopal.mparikshamitra.database.entities.profiles;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * The profile of one school and its exam centre, as the school-profile lookup sends it; keys and
 * columns both use the server's names. The DISE code is the key, so a second lookup of the same
 * school replaces its row. Numbers are primitives: a key missing from the answer reads as 0.
 */
@Entity(tableName = "SchoolProfile")
public class SchoolProfile {

    @PrimaryKey
    @NonNull
    @SerializedName("SCHOOL_DISECODE")
    private String SCHOOL_DISECODE;

    @SerializedName("DISTRICT_NAME")
    private String DISTRICT_NAME;

    @SerializedName("DISTRICT_ID")
    private int DISTRICT_ID;

    /**
     * Longitude comes before latitude here. Mind the order when passing a pair to a method that
     * takes latitude first, such as CameraUtil.createGeoTagImage2.
     */
    @SerializedName("Ec_long")
    private double Ec_long;

    @SerializedName("Ec_lat")
    private double Ec_lat;

    @SerializedName("School_long")
    private double School_long;

    @SerializedName("School_lat")
    private double School_lat;

    /**
     * Gson accepts a whole number here, even as quoted text, but a fractional or non-numeric value
     * fails the whole parse.
     */
    @SerializedName("TOTAL_STUDENT")
    private int TOTAL_STUDENT;

    @SerializedName("SCHOOL_NAME")
    private String SCHOOL_NAME;

    @SerializedName("EC_NAME")
    private String EC_NAME;

    /**
     * Kept as text, so a code with leading zeros survives; ECID below is a separate numeric value.
     */
    @SerializedName("EC_CODE")
    private String EC_CODE;

    @SerializedName("ECID")
    private int ECID;

    @SerializedName("School_ID")
    private int School_ID;

    /**
     * Renaming a field without its getter and setter, or the reverse, breaks Room's name match and
     * the build.
     */
    @NonNull
    public String getSCHOOL_DISECODE() {
        return SCHOOL_DISECODE;
    }

    /**
     * This must be called with a value before inserting a row built by hand.
     */
    public void setSCHOOL_DISECODE(@NonNull String SCHOOL_DISECODE) {
        this.SCHOOL_DISECODE = SCHOOL_DISECODE;
    }

    public String getDISTRICT_NAME() {
        return DISTRICT_NAME;
    }

    public void setDISTRICT_NAME(String DISTRICT_NAME) {
        this.DISTRICT_NAME = DISTRICT_NAME;
    }

    public int getDISTRICT_ID() {
        return DISTRICT_ID;
    }

    public void setDISTRICT_ID(int DISTRICT_ID) {
        this.DISTRICT_ID = DISTRICT_ID;
    }

    public double getEc_long() {
        return Ec_long;
    }

    public void setEc_long(double ec_long) {
        Ec_long = ec_long;
    }

    public double getEc_lat() {
        return Ec_lat;
    }

    public void setEc_lat(double ec_lat) {
        Ec_lat = ec_lat;
    }

    public double getSchool_long() {
        return School_long;
    }

    public void setSchool_long(double school_long) {
        School_long = school_long;
    }

    public double getSchool_lat() {
        return School_lat;
    }

    public void setSchool_lat(double school_lat) {
        School_lat = school_lat;
    }

    public int getTOTAL_STUDENT() {
        return TOTAL_STUDENT;
    }

    public void setTOTAL_STUDENT(int TOTAL_STUDENT) {
        this.TOTAL_STUDENT = TOTAL_STUDENT;
    }

    public String getSCHOOL_NAME() {
        return SCHOOL_NAME;
    }

    public void setSCHOOL_NAME(String SCHOOL_NAME) {
        this.SCHOOL_NAME = SCHOOL_NAME;
    }

    public String getEC_NAME() {
        return EC_NAME;
    }

    public void setEC_NAME(String EC_NAME) {
        this.EC_NAME = EC_NAME;
    }

    public String getEC_CODE() {
        return EC_CODE;
    }

    public void setEC_CODE(String EC_CODE) {
        this.EC_CODE = EC_CODE;
    }

    public int getECID() {
        return ECID;
    }

    public void setECID(int ECID) {
        this.ECID = ECID;
    }

    public int getSchool_ID() {
        return School_ID;
    }

    public void setSchool_ID(int school_ID) {
        School_ID = school_ID;
    }
}
