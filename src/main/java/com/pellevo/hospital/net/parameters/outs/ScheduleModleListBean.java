/*
 * Request parameters for the appschedulemodellist service, filtered by did and modleType. did
 * defaults to 0 and modleType to null until their setters run.
 */
package com.pellevo.hospital.net.parameters.outs;

public class ScheduleModleListBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appschedulemodellist";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private long did;
	private String modleType;

	public void setDid(long did) {
		this.did = did;
	}
	public void setModleType(String modleType) {
		this.modleType = modleType;
	}
}
