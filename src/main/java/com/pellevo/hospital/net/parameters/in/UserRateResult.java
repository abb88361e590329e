/*
 * Ratings reply: userRate holds the summary entry, list the individual ratings and paginator the
 * paging flags.
 */
package com.pellevo.hospital.net.parameters.in;

import java.util.List;

public class UserRateResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	private UserRateVo userRate;
	private List<UserRateVo> list;
	private Paginator paginator;

	public UserRateVo getUserRate() {
		return userRate;
	}
	public List<UserRateVo> getList() {
		return list;
	}
	public Paginator getPaginator() {
		return paginator;
	}
}
