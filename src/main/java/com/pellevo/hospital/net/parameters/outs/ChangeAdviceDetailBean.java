/*
 * Holds the outgoing fields adviceContent, did, typeId, adviceType and adviceId, plus a service
 * name, as plain get/set properties on top of BaseRequest.
 */
package com.pellevo.hospital.net.parameters.outs;

public class ChangeAdviceDetailBean extends BaseRequest{

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike the other outgoing beans here, service has no default, so it stays null until
	 * setService is called or the public field is assigned directly.
	 */
	public String service;
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private String adviceContent;// 内容
	private String did;
	/**
	 * Boxed Integer, so it is null when never set rather than 0.
	 */
	private Integer typeId;
	private String adviceType;
	private String adviceId;
	public String getAdviceContent() {
		return adviceContent;
	}
	public void setAdviceContent(String adviceContent) {
		this.adviceContent = adviceContent;
	}
	public String getDid() {
		return did;
	}
	public void setDid(String did) {
		this.did = did;
	}
	public Integer getTypeId() {
		return typeId;
	}
	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}
	public String getAdviceType() {
		return adviceType;
	}
	public void setAdviceType(String adviceType) {
		this.adviceType = adviceType;
	}
	public String getAdviceId() {
		return adviceId;
	}
	public void setAdviceId(String adviceId) {
		this.adviceId = adviceId;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
