/*
 * Request body that adds patients to a group under the service "appaddpatgroup". did, hosId,
 * groupId and patIds are Strings, while docId is a primitive int that goes out as 0 when never
 * set.
 */
package com.pellevo.hospital.net.parameters.outs;

public class AddPatGroupBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appaddpatgroup";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private String did;
	private int docId;
	private String hosId;
	private String groupId;
	/**
	 * One String carries all patient ids, so the caller must join several ids into the form the
	 * server expects.
	 */
	private String patIds;

	public void setDid(String did) {
		this.did = did;
	}
	public void setDocId(int docId) {
		this.docId = docId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public void setPatIds(String patIds) {
		this.patIds = patIds;
	}
}
