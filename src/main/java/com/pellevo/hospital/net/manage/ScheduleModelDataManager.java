/*
 * Runs four template operations, each on its own net source, and all four report ScheduleModelData
 * through the DataManagerListener attached to each in the constructor. Each setData_* method fills
 * only its own source and points the shared source field at it. doRequest then sends whichever
 * source was chosen last. A setData_* call must come first, because while source is still null,
 * doRequest throws NullPointerException.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.AbstractNetSource;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.in.DocScheduleModleContent;
import com.pellevo.hospital.net.source.schedule.AddScheduleModelNetsouce;
import com.pellevo.hospital.net.source.schedule.ChangeScheduleModelNetsouce;
import com.pellevo.hospital.net.source.schedule.DeleteScheduleModelNetsouce;
import com.pellevo.hospital.net.source.schedule.ScheduleModelData;
import com.pellevo.hospital.net.source.schedule.ScheduleModelNetsouce;

import java.util.List;

/**
 * 随访模板：查看、添加、修改、删除（都答ScheduleModelData）；doRequest发出最后一次setData_*设定的请求
 */
public class ScheduleModelDataManager extends AbstractDataManager<ScheduleModelData> {

	private ScheduleModelNetsouce seeSource = new ScheduleModelNetsouce();
	private AddScheduleModelNetsouce addSource = new AddScheduleModelNetsouce();
	private ChangeScheduleModelNetsouce changeSource = new ChangeScheduleModelNetsouce();
	private DeleteScheduleModelNetsouce deleteSource = new DeleteScheduleModelNetsouce();
	/**
	 * The wildcard lets one field hold any of the four sources, which share only the
	 * ScheduleModelData result type.
	 */
	private AbstractNetSource<ScheduleModelData, ?> source;

	public ScheduleModelDataManager(DataManagerCallBack callback) {
		super(callback);
		seeSource.setListener(new DataManagerListener());
		addSource.setListener(new DataManagerListener());
		changeSource.setListener(new DataManagerListener());
		deleteSource.setListener(new DataManagerListener());
	}

	public void setData_See(long did, String modleId) {
		seeSource.did = did;
		seeSource.modleId = modleId;
		source = seeSource;
	}

	public void setData_Add(long did, String modleName, List<DocScheduleModleContent> dsmcList) {
		addSource.did = did;
		addSource.modleName = modleName;
		addSource.dsmcList = dsmcList;
		source = addSource;
	}

	public void setData_Change(long did, String modleId, String modleName,
			List<DocScheduleModleContent> dsmcList) {
		changeSource.did = did;
		changeSource.modleId = modleId;
		changeSource.modleName = modleName;
		changeSource.dsmcList = dsmcList;
		source = changeSource;
	}

	public void setData_Delete(long did, String modleId) {
		deleteSource.did = did;
		deleteSource.modleId = modleId;
		// The last setData_* call wins. After setData_See(1, "a") and then setData_Delete(1, "a"),
		// doRequest sends the delete, while seeSource still holds its own values untouched.
		source = deleteSource;
	}

	public void doRequest() {
		source.doRequest();
	}
}
