/*
 * One page of a consultation: the replies in list and the consultation itself in userConsultForm,
 * plus the inherited code and msg.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.UserConsultForm;
import com.pellevo.hospital.net.parameters.in.UserConsultReplyForm;

import java.util.List;

public class MsgDetailsData extends AbstractNetData {
	public List<UserConsultReplyForm> list;
	public UserConsultForm userConsultForm;
}
