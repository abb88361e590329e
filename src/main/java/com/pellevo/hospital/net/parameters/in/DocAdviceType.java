/*
 * Serializable advice type that pairs a typeId with its typeName, readable only through getters.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

public class DocAdviceType implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer typeId;
	private String typeName;

	public Integer getTypeId() {
		return typeId;
	}
	public String getTypeName() {
		return typeName;
	}
}
