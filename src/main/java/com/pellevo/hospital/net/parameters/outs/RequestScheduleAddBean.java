/*
 * Request parameters for the appadddocschedule service. Every field is public and boxed, so any
 * field the caller leaves unassigned is sent as null rather than zero.
 */
package com.pellevo.hospital.net.parameters.outs;

public class RequestScheduleAddBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appadddocschedule";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public Long did;
	public Integer docId;
	public String hosId;
	public Long patId;
	public String dsTime;// "yyyy-MM-dd HH:mm"
	public String dsContent;
	public String pushDoc;// "Y"/"N"
	public String pushPat;// "Y"/"N"
}
