/*
 * Request parameters for the apppostinfo service. It names one post through the public postId
 * field, and setService can replace the service name.
 */
package com.pellevo.hospital.net.parameters.outs;

public class PatientFriendsListDetailBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="apppostinfo";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public long postId;
}
