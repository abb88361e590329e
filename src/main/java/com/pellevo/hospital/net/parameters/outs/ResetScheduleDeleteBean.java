/*
 * Request parameters for the appdeldocschedule service, naming one scheduleId. pushDoc and pushPat
 * are plain strings, like the "Y"/"N" flags of RequestScheduleAddBean.
 */
package com.pellevo.hospital.net.parameters.outs;

public class ResetScheduleDeleteBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appdeldocschedule";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private String scheduleId;
	private String pushDoc;
	private String pushPat;

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}
	public void setPushDoc(String pushDoc) {
		this.pushDoc = pushDoc;
	}
	public void setPushPat(String pushPat) {
		this.pushPat = pushPat;
	}
}
