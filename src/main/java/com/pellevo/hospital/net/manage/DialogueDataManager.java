/*
 * Loads a page of a private chat or sends a message, depending on how the caller filled
 * ResetDialogueListBean. setData hands over the bean, doRequest starts the DialogueNetsouce, and
 * isNextPage reads the source's paging flag. Results return through the DataManagerListener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.outs.ResetDialogueListBean;
import com.pellevo.hospital.net.source.msg.DialogueData;
import com.pellevo.hospital.net.source.msg.DialogueNetsouce;

/**
 * 私聊：聊天记录（分页）及发送消息，由调用者填好ResetDialogueListBean
 */
public class DialogueDataManager extends AbstractDataManager<DialogueData> {

	private DialogueNetsouce source = new DialogueNetsouce();

	public DialogueDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(ResetDialogueListBean bean) {
		source.bean = bean;
	}

	public boolean isNextPage() {
		return source.isNexPage;
	}

	public void doRequest() {
		source.doRequest();
	}
}
