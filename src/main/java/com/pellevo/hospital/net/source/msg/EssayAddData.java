/*
 * Reply of an article post: the returned article object, plus code and msg.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.GhArticle;

public class EssayAddData extends AbstractNetData{
	
	public GhArticle obj;
}
