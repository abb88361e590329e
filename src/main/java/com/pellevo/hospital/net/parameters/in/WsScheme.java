package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

/**
 * One clinic session of the week.
 */
public class WsScheme implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer week;// 1 Monday .. 7 Sunday
	private String ampm;// "0" morning, "1" afternoon

	public Integer getWeek() {
		return week;
	}
	public String getAmpm() {
		return ampm;
	}
}
