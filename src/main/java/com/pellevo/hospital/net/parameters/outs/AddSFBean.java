/*
 * Request for service "appaddsfschedule" that sends a list of DocSchedule entries. The entries'
 * transient isChange and isDelete flags are skipped by Java serialization.
 */
package com.pellevo.hospital.net.parameters.outs;

import java.util.List;
import com.pellevo.hospital.net.parameters.in.DocSchedule;

public class AddSFBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appaddsfschedule";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private List<DocSchedule> dsList;

	public void setDsList(List<DocSchedule> dsList) {
		this.dsList = dsList;
	}
}
