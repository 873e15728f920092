/*
 * Maps one school to and from JSON through Gson. Every value is kept as a String, including
 * Total_Student, so the student count is text and is never parsed here.
 */
package in.nic.bhopal.mparikshamitra.database.entities;

import com.google.gson.annotations.SerializedName;

public class School{

	@SerializedName("Total_Student")
	private String totalStudent;

	@SerializedName("School_ID")
	private String schoolID;

	@SerializedName("School_Name")
	private String schoolName;

	@SerializedName("EC_ID")
	private String eCID;

	@SerializedName("DISECode")
	private String dISECode;

	public School(){

	}

	/**
	 * Builds a school from just an id and a name; the count, ECID and DISECode stay null.
	 */
	public School(String schoolID,String schoolName) {
		this.schoolID = schoolID;
		this.schoolName = schoolName;
	}

	public void setECID(String eCID){
		this.eCID = eCID;
	}

	public String getECID(){
		return eCID;
	}

	public void setDISECode(String dISECode){
		this.dISECode = dISECode;
	}

	public String getDISECode(){
		return dISECode;
	}

	public void setSchoolID(String schoolID){
		this.schoolID = schoolID;
	}

	public String getSchoolID(){
		return schoolID;
	}

	public void setSchoolName(String schoolName){
		this.schoolName = schoolName;
	}

	public String getSchoolName(){
		return schoolName;
	}

	public void setTotalStudent(String totalStudent){
		this.totalStudent = totalStudent;
	}

	public String getTotalStudent(){
		return totalStudent;
	}

	/**
	 * Returns only the name, so wherever a School is turned into text it shows as its name. When
	 * no name has been set, this returns null.
	 */
	@Override
	public String toString(){
		return schoolName;
	}
}
