package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.MsgReplyData;
import com.pellevo.hospital.net.source.msg.MsgReplyNetsouce;

/**
 * 回复咨询
 */
public class ConsultReplyDataManager extends AbstractDataManager<MsgReplyData> {

	private MsgReplyNetsouce source = new MsgReplyNetsouce();

	public ConsultReplyDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(String service, Long consultId, String hosId, Long did, Integer docId, String replyContent) {
		source.service = service;
		source.consultId = consultId;
		source.hosId = hosId;
		source.did = did;
		source.docId = docId;
		source.replyContent = replyContent;
	}

	public void doRequest() {
		source.doRequest();
	}
}
