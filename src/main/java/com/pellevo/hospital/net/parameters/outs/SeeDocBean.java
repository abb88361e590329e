/*
 * Request parameters for the appdocinfo service. The public did field is a primitive long and
 * defaults to 0.
 */
package com.pellevo.hospital.net.parameters.outs;

public class SeeDocBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appdocinfo";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public long did;
}
