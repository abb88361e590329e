/*
 * Describes one request with the patient's details, the requested day and half-day, a status and a
 * reason. Only pStatus and reason have setters, so those are the two values the app can change on
 * an entry after parsing.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

/**
 * An extra-number (加号) request.
 */
public class HosAddres implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer plusId;
	private String patName;
	private String patSex;
	private Integer patAge;
	private String patFaceUrl;
	/**
	 * Kept as text in the stated pattern, so comparing or sorting days works on the string unless
	 * it is parsed first.
	 */
	private String plusTime;// yyyyMMdd
	private String ampm;// "0" morning, "1" afternoon
	private String pStatus;
	private String reason;

	public Integer getPlusId() {
		return plusId;
	}
	public String getPatName() {
		return patName;
	}
	public String getPatSex() {
		return patSex;
	}
	public Integer getPatAge() {
		return patAge;
	}
	public String getPatFaceUrl() {
		return patFaceUrl;
	}
	public String getPlusTime() {
		return plusTime;
	}
	public String getAmpm() {
		return ampm;
	}
	/**
	 * The accessor name keeps the lowercase p after get, matching the field pStatus.
	 */
	public String getpStatus() {
		return pStatus;
	}
	public void setpStatus(String pStatus) {
		this.pStatus = pStatus;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
}
