/*
 * Logs in with mobileno and pwd and returns the user bean from the reply. parseResp takes docInfo
 * from an ObjectResult of LoingUserBean. It then copies the reply's top-level token and type onto
 * that bean, so the returned bean holds both.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 联络组登录请求参数
 * 
 *
 */
public class PatientGroupNetsouce extends AbstractNetSource<PatientGroupData, PatientGroupReq> {

	public String mobileno; // 手机号码
	public String pwd;// 密码

	@Override
	protected PatientGroupReq getRequest() {
		PatientGroupReq request = new PatientGroupReq();
		request.bean.mobileno = mobileno;
		request.bean.pwd = pwd;
		return request;
	}

	@Override
	protected PatientGroupData parseResp(byte[] b) {
		PatientGroupData data = null;
		String simpleJsonString = new String(b);
		ObjectResult<LoingUserBean> loginResult = JsonUtile.json2Obj(simpleJsonString, ObjectResult.class,
				LoingUserBean.class);
		if (loginResult != null) {
			data = new PatientGroupData();
			data.data = loginResult.getDocInfo();

			data.code = loginResult.getCode();
			data.msg = loginResult.getMsg();

			// 登录失败时没有docInfo
			if (data.data != null) {
				data.data.setToken(loginResult.getToken());
				data.data.setType(loginResult.getType());
			}
		}
		return data;
	}

}
