/*
 * Result holder for the DocAdviceType list plus the inherited code and message.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.DocAdviceType;

import java.util.List;

public class DocAdviceTypeListData extends AbstractNetData {
    public List<DocAdviceType> list;
}
