/*
 * Request parameters for the apppermit service, carrying did and dLicenseUrl. Each is set through
 * its own setter and is not read back within this class.
 */
package com.pellevo.hospital.net.parameters.outs;

public class RequestPermitBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="apppermit";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private String did;
	private String dLicenseUrl;

	public void setDid(String did) {
		this.did = did;
	}
	public void setdLicenseUrl(String dLicenseUrl) {
		this.dLicenseUrl = dLicenseUrl;
	}
}
