/*
 * Request for service "appupdateschedulemodel", shaped like the add request plus modleId to name
 * the template. modleId is a String here, although DocScheduleModle holds it as a Long.
 */
package com.pellevo.hospital.net.parameters.outs;

import java.util.List;
import com.pellevo.hospital.net.parameters.in.DocScheduleModleContent;

public class ChangeScheduleModleBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appupdateschedulemodel";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public long did;
	public String modleId;
	public String modleName;
	public List<DocScheduleModleContent> dsmcList;
}
