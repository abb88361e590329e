/*
 * Request parameters for the appresetpwd service. pwd, did and newpwd are public fields that
 * callers assign directly.
 */
package com.pellevo.hospital.net.parameters.outs;

public class ResetpwdBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appresetpwd";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public String pwd;
	public String did;
	public String newpwd;
}
