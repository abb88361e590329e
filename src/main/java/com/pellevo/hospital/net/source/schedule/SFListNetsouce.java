/*
 * Sends the dsList schedules in an SFListReq and parses the reply as an ObjectListResult of
 * DocSchedule. The returned list, code, msg and succ are stored in SFlListData.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

import java.util.List;

public class SFListNetsouce extends AbstractNetSource<SFlListData,SFListReq>{
	
	
	 /**
     * 日程列表
     */
	public List<DocSchedule> dsList;

	@Override
	protected SFListReq getRequest() {
		SFListReq req = new SFListReq();
		// The list reference is handed over, not copied.
		req.bean.setDsList(dsList);
		return req;
	}

	@Override
	protected SFlListData parseResp(byte[] resp) {
		SFlListData data = null;
		String json = new String(resp);
		// A null parse result makes the method return null.
		ObjectListResult<DocSchedule> baseResult = JsonUtile.json2Obj(json, ObjectListResult.class,DocSchedule.class);
		if (baseResult != null) {
			data = new SFlListData();
			data.data = baseResult.getDsList();
			data.code = baseResult.getCode();
			data.msg = baseResult.getMsg();
			data.succ = baseResult.isSucc();
		}
		return data;
	}

}
