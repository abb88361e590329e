/*
 * Password-reset request for service "appfindpwd": the mobile number, the captcha received for it
 * and the new password.
 */
package com.pellevo.hospital.net.parameters.outs;

public class FindpwdBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appfindpwd";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public String mobileno;
	public String captcha;
	public String newpwd;
}
