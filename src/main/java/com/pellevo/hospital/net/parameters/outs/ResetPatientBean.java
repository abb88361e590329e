/*
 * Request parameters for the apppatientrequest service, sent with status, reason and groupId
 * alongside did, docId, hosId and patId. All are strings that stay null until their setters run.
 */
package com.pellevo.hospital.net.parameters.outs;

public class ResetPatientBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="apppatientrequest";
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
	private String status;// "1" accept (with groupId), "2" refuse (with reason)
	/**
	 * reason and groupId are set independently, and neither setter clears the other. A caller that
	 * switches status on a reused bean must reset the unused field itself.
	 */
	private String reason;
	private String groupId;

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
	public void setStatus(String status) {
		this.status = status;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
