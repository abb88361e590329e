/*
 * Request parameters for the appstar service, carrying star as a string with did, hosId, docId and
 * patId. The id types (Long did, Integer docId, String hosId) match those in ResetMsgReplyBean.
 */
package com.pellevo.hospital.net.parameters.outs;

public class ResetStarBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appstar";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private Long did;
	private String hosId;
	private Integer docId;
	private String star;
	private Long patId;

	public void setDid(Long did) {
		this.did = did;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
	public void setDocId(Integer docId) {
		this.docId = docId;
	}
	public void setStar(String star) {
		this.star = star;
	}
	public void setPatId(Long patId) {
		this.patId = patId;
	}
}
