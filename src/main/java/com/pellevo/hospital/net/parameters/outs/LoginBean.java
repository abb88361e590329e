/*
 * Login request for service "applogin" with mobile number and password; it also carries whatever
 * token BaseRequest read when the bean was created.
 */
package com.pellevo.hospital.net.parameters.outs;

public class LoginBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="applogin";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public String mobileno;
	public String pwd;
}
