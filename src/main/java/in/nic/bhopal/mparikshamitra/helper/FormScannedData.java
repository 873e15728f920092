/*
 * Serializable holder for five string values, each with a plain getter and setter. Nothing is
 * validated, so any field left unset stays null. For Gson, samagraId reads and writes the JSON key
 * "SamagraID", while the other fields use their own field names as keys.
 */
package in.nic.bhopal.mparikshamitra.helper;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FormScannedData implements Serializable {

    /**
     * Without this annotation Gson would use "samagraId". With it, the key "SamagraID" maps to
     * this field in both directions.
     */
    @SerializedName("SamagraID")
    private String samagraId;

    private String verificationCode;

    private String localBody;

    private String village;

    /**
     * The field name starts with a capital letter, so its Gson key is "FamilyGUID".
     */
    private String FamilyGUID;

    public String getSamagraId() {
        return samagraId;
    }

    public void setSamagraId(String samagraId) {
        this.samagraId = samagraId;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getLocalBody() {
        return localBody;
    }

    public void setLocalBody(String localBody) {
        this.localBody = localBody;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getFamilyGUID() {
        return FamilyGUID;
    }

    public void setFamilyGUID(String familyGUID) {
        FamilyGUID = familyGUID;
    }
}
