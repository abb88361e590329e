/*
 * Request for service "appdocadvicetypelist" that sends two department ids, deptId and gbDeptId,
 * and a hospital id, all Strings set through setters; any left unset stays null.
 */
package com.pellevo.hospital.net.parameters.outs;

public class AppdocadvicetypelistBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appdocadvicetypelist";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private String deptId;
	private String gbDeptId;
	private String hosId;

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}
	public void setGbDeptId(String gbDeptId) {
		this.gbDeptId = gbDeptId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
}
