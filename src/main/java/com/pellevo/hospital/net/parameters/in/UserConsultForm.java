/*
 * One consultation in a list: who asked, the question text and image, when it was asked and how
 * many replies it has. Only replyCount has a setter, so after parsing that count is the one value
 * the app can update.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.Date;

/**
 * A patient consultation.
 */
public class UserConsultForm implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long consultId;
	private String patName;
	private String patSex;
	private String patFaceUrl;
	private String consultContent;
	private String consultImg;
	/**
	 * consultTime is a java.util.Date, and the getter returns the same mutable instance.
	 */
	private Date consultTime;
	/**
	 * A boxed Integer, so a missing count is null and must be checked before unboxing.
	 */
	private Integer replyCount;

	public Long getConsultId() {
		return consultId;
	}
	public String getPatName() {
		return patName;
	}
	public String getPatSex() {
		return patSex;
	}
	public String getPatFaceUrl() {
		return patFaceUrl;
	}
	public String getConsultContent() {
		return consultContent;
	}
	public String getConsultImg() {
		return consultImg;
	}
	public Date getConsultTime() {
		return consultTime;
	}
	public Integer getReplyCount() {
		return replyCount;
	}
	public void setReplyCount(Integer replyCount) {
		this.replyCount = replyCount;
	}
}
