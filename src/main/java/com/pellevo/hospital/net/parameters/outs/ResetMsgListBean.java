/*
 * Request parameters for the appconsultlist service. did, docId, hosId, deptId, replyStatus and
 * type are private strings, each written through its own setter. Any value that is not set remains
 * null, and the class never reads these values itself.
 */
package com.pellevo.hospital.net.parameters.outs;

public class ResetMsgListBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appconsultlist";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private String did;
	private String docId;
	private String hosId;
	private String deptId;
	private String replyStatus;
	private String type;

	public void setDid(String did) {
		this.did = did;
	}
	public void setDocId(String docId) {
		this.docId = docId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}
	public void setReplyStatus(String replyStatus) {
		this.replyStatus = replyStatus;
	}
	public void setType(String type) {
		this.type = type;
	}
}
