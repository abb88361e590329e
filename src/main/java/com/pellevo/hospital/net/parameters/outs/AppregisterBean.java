/*
 * Registration request for service "appregister": mobile number, captcha, sex, name, password,
 * hospital, department and title, all public Strings the caller fills directly.
 */
package com.pellevo.hospital.net.parameters.outs;

public class AppregisterBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appregister";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public String dMobile;
	public String captcha;
	public String dSex;
	public String dName;
	public String dPassword;
	public String dHos;
	public String dDept;
	public String dTitle;
}
