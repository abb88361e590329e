/*
 * Request parameters for the appdocarticlelist service. ghDocinfoId is a boxed Long, so it stays
 * null until setGhDocinfoId is called.
 */
package com.pellevo.hospital.net.parameters.outs;

public class RequestEssayListBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appdocarticlelist";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private Long ghDocinfoId;

	public void setGhDocinfoId(Long ghDocinfoId) {
		this.ghDocinfoId = ghDocinfoId;
	}
}
