/*
 * Reply carrying one workplace record, a list of schedule entries and a list of message rows on
 * top of the BaseResult fields. None has a setter, so each stays null unless the parsed reply
 * fills it.
 */
package com.pellevo.hospital.net.parameters.in;

import java.util.List;

public class IndexResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	private YyghYyysVo yyys;
	private List<DocSchedule> dsList;
	private List<UserMessageVo> umList;

	public YyghYyysVo getYyys() {
		return yyys;
	}
	public List<DocSchedule> getDsList() {
		return dsList;
	}
	public List<UserMessageVo> getUmList() {
		return umList;
	}
}
