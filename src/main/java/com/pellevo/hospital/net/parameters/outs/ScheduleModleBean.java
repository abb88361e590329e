/*
 * Request parameters for the appschedulemodelinfo service, naming one entry by modleId. did is a
 * primitive long, so it is 0 unless assigned.
 */
package com.pellevo.hospital.net.parameters.outs;

public class ScheduleModleBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appschedulemodelinfo";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public long did;
	public String modleId;
}
