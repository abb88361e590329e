/*
 * Request for service "appaddpost" carrying a post's title, content and image along with did and
 * fid, all public fields set directly.
 */
package com.pellevo.hospital.net.parameters.outs;

public class AddPatientFriendsListBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appaddpost";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	/**
	 * A primitive long, so an unset did goes out as 0.
	 */
	public long did;
	public String fid;
	public String postTitle;
	public String postContent;
	public String postImg;
}
