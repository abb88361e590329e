/*
 * Requests one page of the add list. getRequest copies page, did and pStatus into the bean.
 * parseResp decodes the JSON as an ObjectListResult of HosAddres and copies list, code, msg and
 * succ into AddPatientListData. The paginator flags are kept on this object, not in the returned
 * data.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.HosAddres;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.net.parameters.in.Paginator;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 医生自定义，添加列表
 * 
 *
 */
public class AddPatientListNetsouce extends AbstractNetSource<AddPatientListData, AddPatientListReq> {

	public int page;// 请求页数据
	public String pStatus;// 请求标识
	public String patId;
	public String did;
	/**
	 * Updated only by parseResp when a paginator is present; otherwise it stays at its previous
	 * value.
	 */
	public boolean isNexPage;
	public boolean firstPage;

	@Override
	protected AddPatientListReq getRequest() {
		AddPatientListReq request = new AddPatientListReq();
		request.bean.setPage(page);
		request.bean.setDid(did);
		request.bean.setpStatus(pStatus);
		return request;
	}

	@Override
	protected AddPatientListData parseResp(byte[] b) {
		AddPatientListData data = null;
		String simpleJsonString = new String(b);
		ObjectListResult<HosAddres> result = JsonUtile.json2Obj(simpleJsonString, ObjectListResult.class,
				HosAddres.class);
		if (result != null) {
			data = new AddPatientListData();
			data.data = result.getList();

			data.code = result.getCode();
			data.msg = result.getMsg();
			data.succ = result.isSucc();

			Paginator paginator = result.getPaginator();
			if (paginator != null) {
				isNexPage = paginator.isHasNextPage();
				firstPage = paginator.isFirstPage();
			}
		}
		return data;
	}

}
