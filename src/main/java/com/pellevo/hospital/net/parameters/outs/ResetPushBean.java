/*
 * Holds a push id for an outgoing request whose service name defaults to appupdatepushid.
 */
package com.pellevo.hospital.net.parameters.outs;

public class ResetPushBean extends BaseRequest{

	private static final long serialVersionUID = 1L;
	public String service="appupdatepushid";
	/**
	 * Public like service, so it can be set directly or through setPushId.
	 */
	public String pushId;
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public String getPushId() {
		return pushId;
	}
	public void setPushId(String pushId) {
		this.pushId = pushId;
	}

}
