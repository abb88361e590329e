/*
 * Request parameters for the appdelcase service. mInfoId is passed as a string and stays null
 * until setmInfoId is called.
 */
package com.pellevo.hospital.net.parameters.outs;

public class ResetCaseDeleteBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appdelcase";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private String mInfoId;

	public void setmInfoId(String mInfoId) {
		this.mInfoId = mInfoId;
	}
}
