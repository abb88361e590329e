/*
 * Request parameters for the apppatientdelete service, carrying did, docId, hosId and patId as
 * strings. Each is private, set by its own setter and null until set.
 */
package com.pellevo.hospital.net.parameters.outs;

public class ResetPatientDetailsBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="apppatientdelete";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private String did;
	private String docId;
	private String hosId;
	private String patId;

	public void setDid(String did) {
		this.did = did;
	}
	public void setDocId(String docId) {
		this.docId = docId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
	public void setPatId(String patId) {
		this.patId = patId;
	}
}
