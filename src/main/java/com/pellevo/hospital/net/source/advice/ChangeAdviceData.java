/*
 * Result holder for the single AdviceResult sent back in the reply, plus code and message.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.AdviceResult;

public class ChangeAdviceData extends AbstractNetData {
    public AdviceResult obj;
}
