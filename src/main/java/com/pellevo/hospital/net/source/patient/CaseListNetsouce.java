/*
 * Requests one page of cases for patId and decodes the reply as an ObjectListResult of
 * UserMedicalInfoVo, copying msg, code and uMedList into CaseListData. The paging flags land on
 * this object as a side effect of parseResp.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.net.parameters.in.Paginator;
import com.pellevo.hospital.net.parameters.in.UserMedicalInfoVo;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 医生自定义，case列表
 * 
 *
 */
public class CaseListNetsouce extends AbstractNetSource<CaseListData, CasListeReq> {

	public int page;// 请求页数据
	public Long patId;
	public boolean isNexPage;
	public boolean firstPage;

	@Override
	protected CasListeReq getRequest() {
		CasListeReq request = new CasListeReq();
		request.bean.setPatId(patId);
		// isPage is always sent as "N" from here, whatever page is.
		request.bean.setIsPage("N");
		request.bean.setPage(page);
		return request;
	}

	@Override
	protected CaseListData parseResp(byte[] b) {
		CaseListData data = null;
		String simpleJsonString = new String(b);
		ObjectListResult<UserMedicalInfoVo> result = JsonUtile.json2Obj(simpleJsonString, ObjectListResult.class,
				UserMedicalInfoVo.class);
		if (result != null) {
			data = new CaseListData();
			data.msg = result.getMsg();
			data.code = result.getCode();
			// Cases come from uMedList; the result's generic list is not read.
			data.list = result.getuMedList();

			Paginator paginator = result.getPaginator();
			if (paginator != null) {
				isNexPage = paginator.isHasNextPage();
				firstPage = paginator.isFirstPage();
			}
		}
		return data;
	}

}
