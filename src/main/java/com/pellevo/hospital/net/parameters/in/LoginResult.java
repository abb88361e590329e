/*
 * Login reply with the session token, the account type, the doctor profile in docInfo, the
 * assistant account in sysUser and the list of the doctor's workplaces.
 */
package com.pellevo.hospital.net.parameters.in;

import java.util.List;

public class LoginResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * did arrives here as a String, while LoingUserBean holds it as a long, so moving it between
	 * them needs parsing.
	 */
	private String did;
	private String token;
	private String type;// "1" doctor, "3" assistant
	private String clientStr;
	private LoingUserBean docInfo;
	private SysUser sysUser;
	private List<YyghYyysVo> yyysList;

	public String getDid() {
		return did;
	}
	public String getToken() {
		return token;
	}
	public String getType() {
		return type;
	}
	public String getClientStr() {
		return clientStr;
	}
	public LoingUserBean getDocInfo() {
		return docInfo;
	}
	public SysUser getSysUser() {
		return sysUser;
	}
	public List<YyghYyysVo> getYyysList() {
		return yyysList;
	}
}
