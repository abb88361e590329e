/*
 * Request parameters for the appconsultinfo service. It names one consultation by consultId, which
 * stays null until setConsultId is called.
 */
package com.pellevo.hospital.net.parameters.outs;

public class ResetMsgDetailsBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appconsultinfo";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private Long consultId;

	public void setConsultId(Long consultId) {
		this.consultId = consultId;
	}
}
