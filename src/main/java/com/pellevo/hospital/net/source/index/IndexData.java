/*
 * Holds the home-page reply fields that IndexNetsouce copies out of an IndexResult, next to the
 * code and msg inherited from AbstractNetData.
 */
package com.pellevo.hospital.net.source.index;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.parameters.in.UserMessageVo;
import com.pellevo.hospital.net.parameters.in.YyghYyysVo;

import java.util.List;

public class IndexData extends AbstractNetData {
	public YyghYyysVo yyys;
	public List<DocSchedule> dsList;
	public List<UserMessageVo> umList;
}
