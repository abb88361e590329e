/*
 * Holds an article title and content for an outgoing request whose service name defaults to
 * appadddocarticle.
 */
package com.pellevo.hospital.net.parameters.outs;

public class EssayAddBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	/**
	 * Public and preset, so a fresh instance already names its service without any setter call.
	 */
	public String service="appadddocarticle";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private String ghArticleTitle;//	文章标题
	/**
	 * Null until setGhArticleContent is called.
	 */
	private String ghArticleContent;

	public String getGhArticleTitle() {
		return ghArticleTitle;
	}

	public void setGhArticleTitle(String ghArticleTitle) {
		this.ghArticleTitle = ghArticleTitle;
	}

	public String getGhArticleContent() {
		return ghArticleContent;
	}

	public void setGhArticleContent(String ghArticleContent) {
		this.ghArticleContent = ghArticleContent;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	
}
