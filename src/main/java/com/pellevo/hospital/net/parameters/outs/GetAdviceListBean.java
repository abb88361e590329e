/*
 * Request for service "appdocadvicelist" that filters by did and typeId, both Strings set through
 * setters and null when not set.
 */
package com.pellevo.hospital.net.parameters.outs;

public class GetAdviceListBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appdocadvicelist";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private String did;
	private String typeId;

	public void setDid(String did) {
		this.did = did;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
}
