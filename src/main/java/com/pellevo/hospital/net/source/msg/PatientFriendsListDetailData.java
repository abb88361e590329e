/*
 * Detail of one circle post: the post itself in info and a list of posts in list, plus code and
 * msg.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.DocPatPostVo;

import java.util.List;

public class PatientFriendsListDetailData extends AbstractNetData{
	public List<DocPatPostVo> list;
	public DocPatPostVo info;
	
}
