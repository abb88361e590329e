/*
 * Login result holder with the doctor record, the system user, a YyghYyysVo list, did, clientStr
 * and type, on top of the AbstractNetData fields.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.SysUser;
import com.pellevo.hospital.net.parameters.in.YyghYyysVo;

import java.util.List;

public class LoginData extends AbstractNetData {
	public LoingUserBean docInfo;
	public SysUser sysUser;
	public List<YyghYyysVo> yyysList;
	public String did;
	public String clientStr;
	public String type;//1：医生；3：管理员
}
