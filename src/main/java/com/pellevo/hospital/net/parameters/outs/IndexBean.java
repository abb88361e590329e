/*
 * Request for service "appindex" naming a workplace by did, docId and hosId; the unset primitives
 * did and docId go out as 0.
 */
package com.pellevo.hospital.net.parameters.outs;

public class IndexBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appindex";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public long did;
	public int docId;
	public String hosId;
}
