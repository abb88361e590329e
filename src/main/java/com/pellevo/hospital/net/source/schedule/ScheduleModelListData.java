/*
 * Result of the template list call: base result fields plus the DocScheduleModle list.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.DocScheduleModle;

import java.util.List;

public class ScheduleModelListData extends AbstractNetData {

	public List<DocScheduleModle> data;
}
