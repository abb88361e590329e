/*
 * Sends a reply. getRequest copies the consultation, hospital, doctor, content, post, fid and
 * service values into a new MsgReplyReq bean, and parseResp decodes the JSON as a BaseResult into
 * a MsgReplyData.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.BaseResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 
 * 回复消息
 * 
 */
public class MsgReplyNetsouce extends AbstractNetSource<MsgReplyData, MsgReplyReq> {

	public Long consultId;
	public String hosId;
	public Long  did;
	/**
	 * These boxed fields default to null, not zero, until they are set.
	 */
	public Integer docId;
	public String replyContent;
	public Long postId ;
    public String fid;
    public String service;
	
    
	@Override
	protected MsgReplyReq getRequest() {
		
		MsgReplyReq req = new MsgReplyReq();
		req.bean.setConsultId(consultId);
		req.bean.setHosId(hosId);
		req.bean.setDid(did);
		req.bean.setDocId(docId);
		req.bean.setReplyContent(replyContent);
		req.bean.setPostId(postId);
		req.bean.setFid(fid);
		req.bean.setService(service);
		return req;
	}

	@Override
	protected MsgReplyData parseResp(byte[] bytes) {
		MsgReplyData data = null;
		String str = new String(bytes);
		// Only code and msg are read from the reply; there is no further payload to copy.
		BaseResult result = JsonUtile.json2Obj(str,
				BaseResult.class);
		if (result != null) {
			data = new MsgReplyData();

			data.msg = result.getMsg();
			data.code = result.getCode();
		}
	
		return data;
	}
}
