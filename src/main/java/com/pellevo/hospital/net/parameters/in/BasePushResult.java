package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.Map;

/**
 * A push payload. type is one of the constants below; each has its own notification id.
 */
public class BasePushResult implements Serializable {
	private static final long serialVersionUID = 1L;
	// push types (server "type" values): addType extra-number request, newPatient patient request,
	// newMsg chat message, newReply2 community reply, newReply3 new consultation, newReply4 consultation reply, newSchedule schedule
	public static final String addType = "addType";
	public static final String newPatient = "newPatient";
	public static final String newMsg = "newMsg";
	public static final String newReply2 = "newReply2";
	public static final String newReply3 = "newReply3";
	public static final String newReply4 = "newReply4";
	public static final String newSchedule = "newSchedule";
	public static final int addTypeId = 1;
	public static final int newPatientId = 2;
	public static final int newMsgId = 3;
	public static final int newReply2Id = 4;
	public static final int newReply3Id = 5;
	public static final int newReply4Id = 6;
	public static final int newScheduleId = 7;

	public int nofityId;
	private String type;
	private String alert;
	private String agent;// "U" is not for the doctor app
	private Long did;
	private Integer docId;
	private String hosId;
	private Long patId;
	private Map<String, String> params;// extra values, e.g. fid and postId of a community reply

	public String getType() {
		return type;
	}
	public String getAlert() {
		return alert;
	}
	public String getAgent() {
		return agent;
	}
	public Long getDid() {
		return did;
	}
	public Integer getDocId() {
		return docId;
	}
	public String getHosId() {
		return hosId;
	}
	public Long getPatId() {
		return patId;
	}
	public Map<String, String> getParams() {
		return params;
	}
}
