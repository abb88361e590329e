/*
 * Reply of an article-detail call: the article in info, plus code and msg.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.GhArticle;

public class EssayDetailData extends AbstractNetData{
	
	public GhArticle info;

}
