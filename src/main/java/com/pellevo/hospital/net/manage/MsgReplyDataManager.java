/*
 * Sends a reply through one MsgReplyNetsouce whose service field, chosen by the caller, selects
 * the target. setData overwrites all eight fields on every call, so a consultation or post id from
 * an earlier reply cannot linger, and doRequest sends them.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.MsgReplyData;
import com.pellevo.hospital.net.source.msg.MsgReplyNetsouce;

/**
 * 回复咨询或病友圈帖子，service 由调用者选择
 */
public class MsgReplyDataManager extends AbstractDataManager<MsgReplyData> {

	private MsgReplyNetsouce source = new MsgReplyNetsouce();

	public MsgReplyDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(String service, Long consultId, Long postId, String fid, String hosId, Long did,
			Integer docId, String replyContent) {
		source.service = service;
		source.consultId = consultId;
		source.postId = postId;
		source.fid = fid;
		source.hosId = hosId;
		source.did = did;
		source.docId = docId;
		source.replyContent = replyContent;
	}

	public void doRequest() {
		source.doRequest();
	}
}
