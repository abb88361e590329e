/*
 * Request parameters for the appwsschemelist service. docid and orgid are lowercase-named strings,
 * each set through its own setter and null until then.
 */
package com.pellevo.hospital.net.parameters.outs;

public class SchemeBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appwsschemelist";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private String docid;
	private String orgid;

	public void setDocid(String docid) {
		this.docid = docid;
	}
	public void setOrgid(String orgid) {
		this.orgid = orgid;
	}
}
