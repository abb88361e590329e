/*
 * Read-only record of one article (id, title, body, time and a count) that only deserialization
 * can fill. ghArticleTime stays a String, so any date handling is left to the caller.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

public class GhArticle implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long ghArticleId;
	private String ghArticleTitle;
	private String ghArticleContent;
	private String ghArticleTime;
	/**
	 * A boxed Integer, so unboxing an absent count without a null check throws
	 * NullPointerException.
	 */
	private Integer ghArticleCount;

	public Long getGhArticleId() {
		return ghArticleId;
	}
	public String getGhArticleTitle() {
		return ghArticleTitle;
	}
	public String getGhArticleContent() {
		return ghArticleContent;
	}
	public String getGhArticleTime() {
		return ghArticleTime;
	}
	public Integer getGhArticleCount() {
		return ghArticleCount;
	}
}
