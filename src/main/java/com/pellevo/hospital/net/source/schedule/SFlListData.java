/*
 * Result of the schedule list call: base result fields plus the DocSchedule list.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.DocSchedule;

import java.util.List;

public class SFlListData extends AbstractNetData {
	
	 public List<DocSchedule> data;

}
