/*
 * One page of articles from the list call, held in data, plus the inherited code, msg and succ.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.GhArticle;

import java.util.List;

public class EssayListData extends AbstractNetData {
	
	public List<GhArticle> data;

}
