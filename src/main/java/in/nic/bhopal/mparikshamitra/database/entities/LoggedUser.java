/*
 * Holds one user's profile, mapped to and from JSON by Gson. Each annotated field is filled from
 * the key named in its @SerializedName, such as Employee_ID or District_Name. The two unannotated
 * fields, Ec_Name and userName, use keys spelled exactly like the field names. toString prints
 * every annotated field but leaves those two out.
 */
package in.nic.bhopal.mparikshamitra.database.entities;

import com.google.gson.annotations.SerializedName;

public class LoggedUser{

	/**
	 * A key missing from the JSON leaves its field at the default: 0 for the ints, 0.0 for the
	 * doubles and null for the strings.
	 */
	@SerializedName("Block_ID")
	private int blockID;

	@SerializedName("Block_Name")
	private String blockName;

	@SerializedName("Email_Address")
	private String emailAddress;

	@SerializedName("RoleId")
	private int roleId;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * The coordinates come from EC_LAT and EC_LONG and are stored as plain doubles. An absent key
	 * therefore reads as 0.0, which cannot be told apart from a real zero coordinate.
	 */
	@SerializedName("EC_LAT")

	private double lat;

	@SerializedName("EC_LONG")

	private double lon;

	public String getEc_Name() {
		return Ec_Name;
	}

	public void setEc_Name(String ec_Name) {
		Ec_Name = ec_Name;
	}

	private String Ec_Name;

	/**
	 * Mapped the same way under the key userName, and also left out of toString.
	 */
	private String userName;

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	@SerializedName("Gender")
	private String gender;

	public void setDistrictName(String districtName){
		this.districtName = districtName;
	}

	public String getDistrictName(){
		return districtName;
	}

	public void setEcID(int ecID){
		this.ecID = ecID;
	}

	public int getEcID(){
		return ecID;
	}

	public void setDGName(String dGName){
		this.dGName = dGName;
	}

	public String getDGName(){
		return dGName;
	}

	public void setEmailAddress(String emailAddress){
		this.emailAddress = emailAddress;
	}

	public String getEmailAddress(){
		return emailAddress;
	}

	public void setEmployeeID(int employeeID){
		this.employeeID = employeeID;
	}

	public int getEmployeeID(){
		return employeeID;
	}

	public void setGender(String gender){
		this.gender = gender;
	}

	public String getGender(){
		return gender;
	}

	public void setDistrictID(int districtID){
		this.districtID = districtID;
	}

	public int getDistrictID(){
		return districtID;
	}

	public void setRoleId(int roleId){
		this.roleId = roleId;
	}

	public int getRoleId(){
		return roleId;
	}

	@SerializedName("District_Name")
	private String districtName;

	@SerializedName("Ec_ID")

	private int ecID;

	@SerializedName("DG_Name")
	private String dGName;

	@SerializedName("Employee_ID")
	private int employeeID;

	@SerializedName("District_ID")
	private int districtID;

	public void setBlockID(int blockID) {
		this.blockID = blockID;
	}

	public int getBlockID() {
		return blockID;
	}

	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}

	public String getBlockName() {
		return blockName;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	/**
	 * The GUID is kept as an opaque string; nothing in this class checks its format.
	 */
	@SerializedName("GUID")
	private String guid;

	@SerializedName("Mobile_Number")
	private String mobileNumber;

	@SerializedName("Employee_Name")
	private String employeeName;

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	/**
	 * Every value is wrapped in single quotes, numbers included, so an ecID of 12 prints as ec_ID
	 * = '12'. The labels are hand-written and do not all match the JSON keys; for example, EC_LAT
	 * prints as eC_LAT.
	 */
	@Override
 	public String toString(){
		return 
			"LoggedUser{" + 
			"district_Name = '" + districtName + '\'' + 
			",eC_LAT = '" + lat + '\'' +
			",ec_ID = '" + ecID + '\'' +
			",dG_Name = '" + dGName + '\'' + 
			",email_Address = '" + emailAddress + '\'' + 
			",employee_ID = '" + employeeID + '\'' +
			",gender = '" + gender + '\'' +
			",district_ID = '" + districtID + '\'' +
			",roleId = '" + roleId + '\'' + 
			",block_ID = '" + blockID + '\'' +
			",block_Name = '" + blockName + '\'' +
			",Guid = '" + guid + '\'' + 
			",mobile_Number = '" + mobileNumber + '\'' +
			",employee_Name = '" + employeeName + '\'' +
			",eC_LONG = '" + lon + '\'' +
			"}";
		}
}
