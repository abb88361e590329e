/*
 * Serializable advice record with id, content and type fields. Getters exist only for the id and
 * content, and content is the only field with a setter.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

public class AdviceResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String adviceId;
	private String adviceContent;
	private Integer typeId;
	private String adviceType;

	public String getAdviceId() {
		return adviceId;
	}
	public String getAdviceContent() {
		return adviceContent;
	}
	public void setAdviceContent(String adviceContent) {
		this.adviceContent = adviceContent;
	}
}
