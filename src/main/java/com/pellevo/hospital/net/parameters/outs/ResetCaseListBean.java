package com.pellevo.hospital.net.parameters.outs;

/**
 * Shared by the case list (default service) and the schedule list, which sets appdocschedulelist.
 */
public class ResetCaseListBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appcaselist";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private Long patId;
	private String isPage;
	private String limit;

	public void setPatId(Long patId) {
		this.patId = patId;
	}
	public void setIsPage(String isPage) {
		this.isPage = isPage;
	}
	public void setLimit(String limit) {
		this.limit = limit;
	}
}
