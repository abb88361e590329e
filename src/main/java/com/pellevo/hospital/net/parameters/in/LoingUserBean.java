/*
 * Holds the profile of the signed-in doctor: identifiers, hospital and department, name, title,
 * image links, counters, and the session token and type. Most fields have setters, so the stored
 * profile can be refreshed in place instead of being rebuilt. did has only a getter and keeps the
 * parsed value.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

/**
 * The logged-in doctor.
 */
public class LoingUserBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A primitive long, so an absent value reads as 0; the same identifier is a Long in YyghYyysVo
	 * and a String in LoginResult.
	 */
	private long did;
	private Integer docId;
	private String hosId;
	private String hosName;
	/**
	 * deptId is a String here but a Long in YyghYyysVo, so copying between the two needs a
	 * conversion.
	 */
	private String deptId;
	private String dName;
	private String dDept;
	private String dTitle;
	private String dFaceUrl;
	private String dQrcodeUrl;
	private String yszc;
	private Integer orderCount;
	private Integer articleCount;
	private Integer patientCount;
	private String token;
	private String type;

	public long getDid() {
		return did;
	}
	public Integer getDocId() {
		return docId;
	}
	public void setDocId(Integer docId) {
		this.docId = docId;
	}
	public String getHosId() {
		return hosId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
	public String getHosName() {
		return hosName;
	}
	public void setHosName(String hosName) {
		this.hosName = hosName;
	}
	public String getDeptId() {
		return deptId;
	}
	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}
	public String getdName() {
		return dName;
	}
	public void setdName(String dName) {
		this.dName = dName;
	}
	public String getdDept() {
		return dDept;
	}
	public void setdDept(String dDept) {
		this.dDept = dDept;
	}
	/**
	 * dTitle has a getter but no setter, so the title keeps whatever value the profile was parsed
	 * with.
	 */
	public String getdTitle() {
		return dTitle;
	}
	public String getdFaceUrl() {
		return dFaceUrl;
	}
	public void setdFaceUrl(String dFaceUrl) {
		this.dFaceUrl = dFaceUrl;
	}
	public String getdQrcodeUrl() {
		return dQrcodeUrl;
	}
	public void setdQrcodeUrl(String dQrcodeUrl) {
		this.dQrcodeUrl = dQrcodeUrl;
	}
	/**
	 * yszc, articleCount, patientCount, token and type have setters but no getters in this class,
	 * so values written to them cannot be read back through accessors.
	 */
	public void setYszc(String yszc) {
		this.yszc = yszc;
	}
	public Integer getOrderCount() {
		return orderCount;
	}
	public void setOrderCount(Integer orderCount) {
		this.orderCount = orderCount;
	}
	public void setArticleCount(Integer articleCount) {
		this.articleCount = articleCount;
	}
	public void setPatientCount(Integer patientCount) {
		this.patientCount = patientCount;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setType(String type) {
		this.type = type;
	}
}
