/*
 * One patient group with its id, name and patient count; name and count can be changed locally,
 * but the id has no setter.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

public class GroupBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long groupId;
	private String groupName;
	/**
	 * patCount is a String, not a number, so arithmetic on it needs parsing first.
	 */
	private String patCount;

	public Long getGroupId() {
		return groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getPatCount() {
		return patCount;
	}
	public void setPatCount(String patCount) {
		this.patCount = patCount;
	}
}
