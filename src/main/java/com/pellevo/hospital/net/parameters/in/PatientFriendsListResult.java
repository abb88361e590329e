/*
 * Paged reply combining one DocPatFriendVo, a list of DocPatientVo and a list of DocPatPostVo,
 * with a Paginator for the paging flags. Nothing here has a setter.
 */
package com.pellevo.hospital.net.parameters.in;

import java.util.List;

public class PatientFriendsListResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	private DocPatFriendVo docPatFriend;
	private List<DocPatientVo> docPatient;
	private List<DocPatPostVo> list;
	private Paginator paginator;

	public DocPatFriendVo getDocPatFriend() {
		return docPatFriend;
	}
	public List<DocPatientVo> getDocPatient() {
		return docPatient;
	}
	public List<DocPatPostVo> getList() {
		return list;
	}
	public Paginator getPaginator() {
		return paginator;
	}
}
