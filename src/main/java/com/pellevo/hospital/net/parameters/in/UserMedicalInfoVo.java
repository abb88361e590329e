/*
 * One medical-record entry: an id, a type, text, a date kept as a String, an image reference, a
 * doctor name and a registration time. mType has no accessor and docName only a setter, so neither
 * can be read back through this class.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.Date;

/**
 * A medical-record entry of a patient.
 */
public class UserMedicalInfoVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long mInfoId;
	private String mType;
	private String mInfo;
	private String mDate;
	private String mImg;
	private String docName;
	private Date regTime;

	/**
	 * Accessors keep the lowercase m after get, as in getmInfoId, matching the field names.
	 */
	public Long getmInfoId() {
		return mInfoId;
	}
	public String getmInfo() {
		return mInfo;
	}
	public String getmDate() {
		return mDate;
	}
	public String getmImg() {
		return mImg;
	}
	public void setDocName(String docName) {
		this.docName = docName;
	}
	public Date getRegTime() {
		return regTime;
	}
	public void setRegTime(Date regTime) {
		this.regTime = regTime;
	}
}
