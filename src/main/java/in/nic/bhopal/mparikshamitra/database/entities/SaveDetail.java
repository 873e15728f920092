/*
 * Shared base that gives each saved record its audit data, its position with accuracy, and an
 * upload flag. Subclasses add their own payload on top. Every field here is private, so subclasses
 * reach them only through the getters and setters. Two construction paths exist: the empty
 * constructor, which subclasses call implicitly, and the full constructor.
 */
package in.nic.bhopal.mparikshamitra.database.entities;

public abstract class SaveDetail {


    private double locationAccuracy;

    private String IP_Address;
    private String IMEI;
    private String Crud_By;
    private long Time;
    private double Latitude;
    private double Longitude;
    /**
     * Defaults to false, so a new record counts as not uploaded until setUploaded(true) is called.
     */
    private boolean isUploaded;

    public SaveDetail() {
    }

    /**
     * Sets every field except locationAccuracy, which stays 0.0 until setLocationAccuracy is
     * called. The parameter order differs from the field order: time comes before crud_By, and
     * IMEI comes after the coordinates. Callers must pass arguments in this order.
     */
    public SaveDetail(String IP_Address, long time, String crud_By, double latitude, double longitude, String IMEI, boolean isUploaded) {
        this.IP_Address = IP_Address;
        Time = time;
        Crud_By = crud_By;
        Latitude = latitude;
        Longitude = longitude;
        this.IMEI = IMEI;
        this.isUploaded = isUploaded;
    }

    public double getLocationAccuracy() {
        return locationAccuracy;
    }

    public void setLocationAccuracy(double locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public String getIP_Address() {
        return IP_Address;
    }

    public void setIP_Address(String IP_Address) {
        this.IP_Address = IP_Address;
    }

    public long getTime() {
        return Time;
    }

    public void setTime(long time) {
        Time = time;
    }

    public String getCrud_By() {
        return Crud_By;
    }

    public void setCrud_By(String crud_By) {
        Crud_By = crud_By;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }
}
