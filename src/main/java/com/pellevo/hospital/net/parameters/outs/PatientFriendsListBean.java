/*
 * Request parameters for the apppostlist service. The did field is public and set directly by
 * callers, since it has no setter.
 */
package com.pellevo.hospital.net.parameters.outs;

public class PatientFriendsListBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="apppostlist";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public long did;
}
