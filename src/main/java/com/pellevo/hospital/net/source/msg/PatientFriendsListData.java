/*
 * Patient friends circle reply: a friend record, a list of posts and a list of patients, plus the
 * inherited code and msg; AddPatientFriendsListNetsouce fills it.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.DocPatFriendVo;
import com.pellevo.hospital.net.parameters.in.DocPatPostVo;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;

import java.util.List;

public class PatientFriendsListData extends AbstractNetData {
	
	public DocPatFriendVo docPatFriend;
	public List<DocPatPostVo> list;
	public List<DocPatientVo> docPatient;
}
