/*
 * Request for service "appmodperinfo" that sends did, a type code and a faceUrl value as public
 * Strings.
 */
package com.pellevo.hospital.net.parameters.outs;

public class ModperinfoBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appmodperinfo";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public String did;
	public String type;
	public String faceUrl;
}
