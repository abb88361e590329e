/*
 * Holds one rating, or the summary row when used as userRate. rateScore is a String, so an average
 * such as "4.5" must be parsed before any arithmetic. rateCount is a boxed Integer that can be
 * null.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.Date;

/**
 * One patient rating; the summary uses rateScore (the average) and rateCount.
 */
public class UserRateVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userName;
	private String rateScore;
	private String rateContent;
	private Date rateTime;
	private Integer rateCount;

	public String getUserName() {
		return userName;
	}
	public String getRateScore() {
		return rateScore;
	}
	public String getRateContent() {
		return rateContent;
	}
	public Date getRateTime() {
		return rateTime;
	}
	public Integer getRateCount() {
		return rateCount;
	}
}
