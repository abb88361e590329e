/*
 * Request parameters for the apppatientlist service. Here did, docId and hosId are all strings,
 * though other requests in this package send docId as an Integer.
 */
package com.pellevo.hospital.net.parameters.outs;

public class ResetPatientListBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="apppatientlist";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private String did;
	private String docId;
	private String hosId;

	public void setDid(String did) {
		this.did = did;
	}
	public void setDocId(String docId) {
		this.docId = docId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
}
