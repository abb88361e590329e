package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetData;

/**
 * Result of a reply: only code and msg.
 */
public class MsgReplyData extends AbstractNetData {
}
