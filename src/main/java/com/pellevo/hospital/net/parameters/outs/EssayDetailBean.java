/*
 * Holds one article id for an outgoing request whose service name defaults to appdocarticleinfo.
 */
package com.pellevo.hospital.net.parameters.outs;

public class EssayDetailBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appdocarticleinfo";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	/**
	 * Null until setGhArticleId is called, and nothing here checks it.
	 */
	private String ghArticleId;

	public String getGhArticleId() {
		return ghArticleId;
	}

	public void setGhArticleId(String ghArticleId) {
		this.ghArticleId = ghArticleId;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}



}
