package com.pellevo.hospital.net.parameters.outs;

/**
 * appdialoguelist reads the history (paged, newest last); set appsenddialogue to send a message.
 */
public class ResetDialogueListBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appdialoguelist";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public Long did;
	public Integer docId;
	public String hosId;
	public String patId;// one id, or ids joined by commas when sending to many
	public String msgType;// "T" text, "P" image, "A" voice
	public String msgContent;
	public Integer voiceTime;
}
