/*
 * Sends hosId, did, docId and page in a UserRateReq and parses a UserRateResult into UserRateData.
 * The paging flags are not returned in the data; they are written back onto this source's
 * isNexPage and firstPage, so read them after a response.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.Paginator;
import com.pellevo.hospital.net.parameters.in.UserRateResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class UserRateNetsouce extends AbstractNetSource<UserRateData, UserRateReq>{

	public String hosId;
	public long did;
	public int docId;
	public boolean isNexPage;	// true：存在下一页, false：不存在下一页
	public boolean firstPage;	// true：第一页, false：不是第一页
	/**
	 * Passed through setPage unchanged, and nothing here advances it, so callers set each page
	 * number.
	 */
	public int page;
	@Override
	protected UserRateReq getRequest() {
		UserRateReq req = new UserRateReq();
		req.bean.hosId=this.hosId;
		req.bean.did=this.did;
		req.bean.docId=this.docId;
		req.bean.setPage(this.page);
		return req;
	}
	/**
	 * 网络下载后的数据处理方法
	 */
	@Override
	protected UserRateData parseResp(byte[] arg) {
		UserRateData data = null;
		String s = new String(arg);
		UserRateResult userRateResult = JsonUtile.json2Obj(s, UserRateResult.class);
		if (userRateResult != null) {
			data = new UserRateData();
			data.list=userRateResult.getList();
			data.userRateVo=userRateResult.getUserRate();
			data.code=userRateResult.getCode();
			data.msg=userRateResult.getMsg();
			Paginator paginator = userRateResult.getPaginator();
			// Without a paginator the flags keep their values from the previous response, or their
			// false defaults.
			if (paginator != null) {
				isNexPage = paginator.isHasNextPage();
				firstPage = paginator.isFirstPage();
			}
		}
		return data;
	}


}
