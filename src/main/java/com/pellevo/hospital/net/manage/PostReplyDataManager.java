package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.MsgReplyData;
import com.pellevo.hospital.net.source.msg.MsgReplyNetsouce;

/**
 * 回复病友圈帖子
 */
public class PostReplyDataManager extends AbstractDataManager<MsgReplyData> {

	private MsgReplyNetsouce source = new MsgReplyNetsouce();

	public PostReplyDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
		source.service = "apppostreply";
	}

	public void setData(Long postId, String fid, String hosId, Long did, Integer docId, String replyContent) {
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
