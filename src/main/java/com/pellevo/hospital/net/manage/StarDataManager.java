/*
 * Sets or clears a patient's star. setData stores the doctor ids, the patient id and the star
 * value on the source, and doRequest sends them. The result arrives through the listener set in
 * the constructor.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.group.StarData;
import com.pellevo.hospital.net.source.group.StarNetsouce;

/**
 * 星标患者
 */
public class StarDataManager extends AbstractDataManager<StarData> {

	private StarNetsouce source = new StarNetsouce();

	public StarDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	/**
	 * star "1" 星标，"0" 取消星标
	 */
	public void setData(Long did, String hosId, Integer docId, Long patId, String star) {
		source.did = did;
		source.hosId = hosId;
		source.docId = docId;
		source.patId = patId;
		source.star = star;
	}

	public void doRequest() {
		source.doRequest();
	}
}
