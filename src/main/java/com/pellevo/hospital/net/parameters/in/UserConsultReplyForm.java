/*
 * One message in a consultation thread: sender name, face image, sex, text, an optional image, a
 * time, a type code, and the doctor's title and department. Every field has a getter and a setter,
 * so an entry can be built locally as well as parsed. Because row 0 is the question, a list of n
 * entries holds n - 1 replies; for example, 4 rows mean 3 replies.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.Date;

/**
 * A reply in a consultation; row 0 of the detail list is the question itself.
 */
public class UserConsultReplyForm implements Serializable {
	private static final long serialVersionUID = 1L;
	private String replyName;
	private String replyFaceUrl;
	private String sex;
	private String replyContent;
	private String imageUri;
	/**
	 * replyTime is a java.util.Date shared by reference through the getter and setter.
	 */
	private Date replyTime;
	/**
	 * Compare as "1".equals(getReplyType()) so that a null type is not taken as a doctor reply and
	 * does not throw.
	 */
	private String replyType;// "1" doctor
	private String docTitle;
	private String docDeptName;
	/**
	 * count is a String, so numeric use needs parsing and must handle null or non-numeric text.
	 */
	private String count;

	public String getReplyName() {
		return replyName;
	}
	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}
	public String getReplyFaceUrl() {
		return replyFaceUrl;
	}
	public void setReplyFaceUrl(String replyFaceUrl) {
		this.replyFaceUrl = replyFaceUrl;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
	public String getImageUri() {
		return imageUri;
	}
	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}
	public Date getReplyTime() {
		return replyTime;
	}
	public void setReplyTime(Date replyTime) {
		this.replyTime = replyTime;
	}
	public String getReplyType() {
		return replyType;
	}
	public void setReplyType(String replyType) {
		this.replyType = replyType;
	}
	public String getDocTitle() {
		return docTitle;
	}
	public void setDocTitle(String docTitle) {
		this.docTitle = docTitle;
	}
	public String getDocDeptName() {
		return docDeptName;
	}
	public void setDocDeptName(String docDeptName) {
		this.docDeptName = docDeptName;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
}
