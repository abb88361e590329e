/*
 * Response holder for the push call: base result fields plus a list of hospital addresses.
 */
package com.pellevo.hospital.net.source.push;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.HosAddres;

import java.util.List;

public class PushData extends AbstractNetData {


	/**
	 * 医院地址
	 */
	public List<HosAddres> data;

}
