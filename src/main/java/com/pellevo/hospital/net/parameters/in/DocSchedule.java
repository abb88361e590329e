/*
 * Carries one schedule entry between app and server: a time, its text, the patient it concerns,
 * and the doctor and hospital identifiers. Plain getters and setters hold the data. The two
 * transient flags are kept in memory only and are skipped by Java serialization, so an entry read
 * back from a serialized form has both flags false.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.Date;

/**
 * A schedule entry of the doctor with a patient.
 */
public class DocSchedule implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Local flags for MainApplication.setScheduleChange; not part of the server data.
	 */
	public transient boolean isChange;
	/**
	 * Like isChange, this flag is transient, so it resets to false whenever the object is
	 * deserialized.
	 */
	public transient boolean isDelete;
	private Long scheduleId;
	/**
	 * scheduleTime is a mutable java.util.Date, and the getter and setter pass the same reference,
	 * so changing the returned Date changes this entry.
	 */
	private Date scheduleTime;
	private String schContent;
	private Long patId;
	private String patName;
	/**
	 * did (Long) and docId (Integer) are separate identifiers of different widths; assigning a
	 * Long to an Integer needs an explicit conversion and can lose range.
	 */
	private Long did;
	private Integer docId;
	private String hosId;

	public Long getScheduleId() {
		return scheduleId;
	}
	public void setScheduleId(Long scheduleId) {
		this.scheduleId = scheduleId;
	}
	public Date getScheduleTime() {
		return scheduleTime;
	}
	public void setScheduleTime(Date scheduleTime) {
		this.scheduleTime = scheduleTime;
	}
	public String getSchContent() {
		return schContent;
	}
	public void setSchContent(String schContent) {
		this.schContent = schContent;
	}
	public Long getPatId() {
		return patId;
	}
	public void setPatId(Long patId) {
		this.patId = patId;
	}
	public String getPatName() {
		return patName;
	}
	public void setPatName(String patName) {
		this.patName = patName;
	}
	public Long getDid() {
		return did;
	}
	public void setDid(Long did) {
		this.did = did;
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
}
