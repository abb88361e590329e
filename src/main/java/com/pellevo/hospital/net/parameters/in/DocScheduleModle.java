/*
 * Read-only header of a schedule template, holding its id and name; with no setters, only
 * deserialization can fill the fields.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

public class DocScheduleModle implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long modleId;
	private String modleName;

	public Long getModleId() {
		return modleId;
	}
	public String getModleName() {
		return modleName;
	}
}
