/*
 * Request parameters for the appaddnumlist service, carrying did and pStatus. Both fields are
 * private and have only setters, so nothing in this class reads them back.
 */
package com.pellevo.hospital.net.parameters.outs;

public class RequestAddListBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appaddnumlist";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private String did;
	private String pStatus;

	public void setDid(String did) {
		this.did = did;
	}
	public void setpStatus(String pStatus) {
		this.pStatus = pStatus;
	}
}
