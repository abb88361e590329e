/*
 * One page of consultations from the list call, plus the inherited code and msg.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.UserConsultForm;

import java.util.List;

public class MsgListData extends AbstractNetData {
	public List<UserConsultForm> list;
}
