/*
 * Pages through the logged-in doctor's add-appointment requests, using the page counter inherited
 * from PageDataManager. Only the status filter is set ahead of time. doRequest fills in the
 * doctor's did and the current page each time it runs, then starts the source.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.patient.AddPatientListData;
import com.pellevo.hospital.net.source.patient.AddPatientListNetsouce;
import com.pellevo.hospital.ui.MainApplication;

/**
 * 加号列表(分页), for the logged-in doctor
 */
public class AddPatientListDataManager extends PageDataManager<AddPatientListData> {

	private AddPatientListNetsouce source = new AddPatientListNetsouce();

	public AddPatientListDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	/**
	 * 状态: "Y" 已同意, "N" 已拒绝, "W" 未回复; unset lists all
	 */
	public void setRoot(String pStatus) {
		source.pStatus = pStatus;
	}

	public void doRequest() {
		// MainApplication.mainContext must already be set and a user must be logged in before this
		// line runs.
		MainApplication app = (MainApplication) MainApplication.mainContext.getApplicationContext();
		source.did = "" + app.getLoginUser().getDid();
		// page is copied on every call, so a change to page between calls reaches the next
		// request.
		source.page = page;
		source.doRequest();
	}

	/**
	 * Both paging flags are read straight from the source's fields.
	 */
	public boolean isFirstPage() {
		return source.firstPage;
	}

	public boolean isNextPage() {
		return source.isNexPage;
	}
}
