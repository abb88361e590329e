/*
 * Read-only record of one workplace: identifiers, hospital and department, doctor name, image link
 * and three counters. It has no setters, so only deserialization fills it. Several fields match
 * LoingUserBean by name, but deptId is a Long here and a String there, so copying into the profile
 * needs a conversion.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

/**
 * One workplace (hospital and department) of the doctor.
 */
public class YyghYyysVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long did;
	private Integer docId;
	private String hosId;
	private String hosName;
	private Long deptId;
	private String deptName;
	private String dName;
	private String yszc;
	private String dQrcodeUrl;
	private Integer orderCount;
	private Integer articleCount;
	private Integer patientCount;

	public Long getDid() {
		return did;
	}
	public Integer getDocId() {
		return docId;
	}
	public String getHosId() {
		return hosId;
	}
	public String getHosName() {
		return hosName;
	}
	public Long getDeptId() {
		return deptId;
	}
	public String getDeptName() {
		return deptName;
	}
	public String getdName() {
		return dName;
	}
	public String getYszc() {
		return yszc;
	}
	public String getdQrcodeUrl() {
		return dQrcodeUrl;
	}
	public Integer getOrderCount() {
		return orderCount;
	}
	public Integer getArticleCount() {
		return articleCount;
	}
	public Integer getPatientCount() {
		return patientCount;
	}
}
