/*
 * Result of a private-chat page: the message list and clientStr from the reply, plus the inherited
 * code and msg.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.UserMessageVo;

import java.util.List;

public class DialogueData extends AbstractNetData {
	public String clientStr;
	public List<UserMessageVo> list;
}
