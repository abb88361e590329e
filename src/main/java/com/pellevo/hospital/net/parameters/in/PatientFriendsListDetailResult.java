/*
 * Reply holding one DocPatPostVo in info and a list of DocPatPostVo entries in list, next to the
 * BaseResult fields.
 */
package com.pellevo.hospital.net.parameters.in;

import java.util.List;

public class PatientFriendsListDetailResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	private DocPatPostVo info;
	private List<DocPatPostVo> list;

	public DocPatPostVo getInfo() {
		return info;
	}
	public List<DocPatPostVo> getList() {
		return list;
	}
}
