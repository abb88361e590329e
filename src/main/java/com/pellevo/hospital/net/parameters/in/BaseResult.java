package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

/**
 * Envelope of every reply: code "0" is success, "00000009"/"00000010" mean the token expired.
 */
public class BaseResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String msg;
	private boolean succ;

	public String getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public boolean isSucc() {
		return succ;
	}
}
