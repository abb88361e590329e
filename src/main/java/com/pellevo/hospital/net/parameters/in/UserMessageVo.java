/*
 * Serves both as a chat message and as a conversation summary: patient details, doctor
 * identifiers, sender and type codes, content, voice length, time and an unread count. Sender,
 * type, content, voice length and time have setters, so the app can build an outgoing message
 * itself. The two transient fields are skipped by Java serialization.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.Date;

/**
 * A chat message, or a conversation row of the home list.
 */
public class UserMessageVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long patId;
	private String patName;
	private String patSex;
	private Integer patAge;
	private String patFaceUrl;
	private String cityAreaId;
	private Long did;
	private Integer docId;
	private String sender;// "D" doctor, "P" patient
	private String msgType;// "T" text, "P" image, "A" voice
	private String msgContent;
	/**
	 * A boxed Integer that stays null unless set or parsed, so unbox it only after a null check.
	 */
	private Integer voiceTime;
	/**
	 * sentTime is a java.util.Date passed by reference through its getter and setter.
	 */
	private Date sentTime;
	/**
	 * A primitive int, so an absent count reads as 0, never null.
	 */
	private int unreadCount;
	/** 聊天界面本地用：图片、语音的本地文件，及发送状态 0 已发送、1 发送中、2 失败 */
	public transient String localPath;
	/**
	 * sendState defaults to 0 when the object is created, so a new message counts as already sent
	 * until sendState is set otherwise.
	 */
	public transient int sendState;

	public Long getPatId() {
		return patId;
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
	public String getCityAreaId() {
		return cityAreaId;
	}
	public Long getDid() {
		return did;
	}
	public Integer getDocId() {
		return docId;
	}
	public String getSender() {
		return sender;
	}
	public String getMsgType() {
		return msgType;
	}
	public String getMsgContent() {
		return msgContent;
	}
	public Integer getVoiceTime() {
		return voiceTime;
	}
	public Date getSentTime() {
		return sentTime;
	}
	public void setSender(String sender) {
		this.sender = sender;
	}
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
	public void setVoiceTime(Integer voiceTime) {
		this.voiceTime = voiceTime;
	}
	public void setSentTime(Date sentTime) {
		this.sentTime = sentTime;
	}
	public int getUnreadCount() {
		return unreadCount;
	}
	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}
}
