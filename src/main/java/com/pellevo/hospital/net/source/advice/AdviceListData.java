/*
 * Result holder for the parsed AdviceResult list, plus the inherited code and message.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.AdviceResult;

import java.util.List;

public class AdviceListData extends AbstractNetData {
    public List<AdviceResult> list;
}
