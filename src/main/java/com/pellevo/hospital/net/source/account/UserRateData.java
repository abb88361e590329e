/*
 * Holds a list of UserRateVo entries plus one separate UserRateVo, on top of the AbstractNetData
 * fields.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.UserRateVo;

import java.util.List;

public class UserRateData extends AbstractNetData{
	public List<UserRateVo> list;
	public UserRateVo  userRateVo;
}
