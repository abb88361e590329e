/*
 * Request parameters for the appuserrate service. did, docId and hosId are public fields, and did
 * and docId are primitives that default to 0.
 */
package com.pellevo.hospital.net.parameters.outs;

public class UserAccessBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appuserrate";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public long did;
	public int docId;
	public String hosId;
}
