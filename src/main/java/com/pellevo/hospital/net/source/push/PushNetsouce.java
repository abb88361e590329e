/*
 * Sends pushId and token in a new PushReq and turns the JSON reply into PushData; set both fields
 * before getRequest runs, because it reads them at that moment.
 */
package com.pellevo.hospital.net.source.push;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.BaseResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class PushNetsouce  extends AbstractNetSource<PushData,PushReq>{

	

    /**
     * 推送id
     */
    public String pushId;
    /**
     * 推送token
     */
    public String token;
	
	@Override
	protected PushReq getRequest() {
		PushReq req = new PushReq();  
		req.bean.setPushId(pushId);
		req.bean.setToken(token);
		return req;
	}

	@Override
	protected PushData parseResp(byte[] resp) {
		PushData data = null;
		// Decodes with the platform default charset. A null from json2Obj makes the method return
		// null, and only code, msg and succ are copied, so data stays unset.
		String json = new String(resp);
		BaseResult baseResult = JsonUtile.json2Obj(json,BaseResult.class);
		if (baseResult != null) {
			data = new PushData();
			data.code = baseResult.getCode();
			data.msg = baseResult.getMsg();
			data.succ = baseResult.isSucc();
		}
		return data;
	}

}
