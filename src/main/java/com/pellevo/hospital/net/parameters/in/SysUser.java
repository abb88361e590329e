/*
 * Assistant account data from the login reply; only setters exist for token and type, so they can
 * be overwritten but not read through accessors.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

/**
 * Assistant account of a type "3" login.
 */
public class SysUser implements Serializable {
	private static final long serialVersionUID = 1L;
	private String token;
	private String type;

	public void setToken(String token) {
		this.token = token;
	}
	public void setType(String type) {
		this.type = type;
	}
}
