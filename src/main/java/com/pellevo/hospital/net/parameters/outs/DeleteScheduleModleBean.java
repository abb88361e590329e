/*
 * Request for service "appdelschedulemodel" naming the template by modleId, a String that must be
 * converted from the Long in DocScheduleModle.
 */
package com.pellevo.hospital.net.parameters.outs;

public class DeleteScheduleModleBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appdelschedulemodel";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public long did;
	public String modleId;
}
