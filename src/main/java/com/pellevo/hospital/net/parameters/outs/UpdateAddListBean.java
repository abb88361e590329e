/*
 * Request parameters for the appupdateaddnum service, carrying an int plusId plus the strings
 * reason and pStatus. plusId is primitive, so it is 0 until set, while the strings stay null.
 */
package com.pellevo.hospital.net.parameters.outs;

public class UpdateAddListBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appupdateaddnum";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private int plusId;
	private String reason;
	private String pStatus;

	public void setPlusId(int plusId) {
		this.plusId = plusId;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setpStatus(String pStatus) {
		this.pStatus = pStatus;
	}
}
