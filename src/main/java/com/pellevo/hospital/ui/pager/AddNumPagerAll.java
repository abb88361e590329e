/*
 * Shows a paged, pull-to-refresh list of add-number requests, filtered by the type passed in, and
 * opens a detail screen that matches each request's status. onCreateView builds the list, then
 * requestData sets the filter and the empty-list text before starting the request. Results come
 * back through onBack, which replaces the rows for the first page, appends them for later pages,
 * and decides whether pulling for more stays enabled. lodingData lets other screens patch the
 * shown rows in place after a request changes.
 */
package com.pellevo.hospital.ui.pager;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.AddPatientListDataManager;
import com.pellevo.hospital.net.parameters.in.HosAddres;
import com.pellevo.hospital.net.source.patient.AddPatientListData;
import com.pellevo.hospital.ui.activity.AddNumAgreeActivity;
import com.pellevo.hospital.ui.activity.AddNumDisagreeActivity;
import com.pellevo.hospital.ui.activity.AddNumUntreatedActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.AddNumAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class AddNumPagerAll extends BasePager implements XListView.IXListViewListener{
	private XListView message;
	private AddNumAdapter addnumAdapter = null;
	private View mBaseView;
	private boolean isRefresh = false;
	/**
	 * Chooses the filter in requestData: 1 sets no root, while 2, 3 and 4 set "Y", "N" and "W".
	 * Any other value sets neither a root nor an empty text.
	 */
	private int type;
	private AddPatientListDataManager dataManager;
	private Dialog dialog;
	private TextView emptyMsgTv;
	public AddNumPagerAll(BaseActivity activity) {
		super(activity);
	}
	public AddNumPagerAll(BaseActivity activity,int type) {
		super(activity);
		// Must run before getView builds the root layout, because the waiting overlay is only
		// added when loading is on at that moment.
		isLodingShow(true);
		this.type=type;
		dialog=DialogUtils.createWaitingDialog(activity);
	}


	@Override
	public View onCreateView() {
		mBaseView = LayoutInflater.from(activity)
				.inflate(R.layout.consult_pager_all, null);
		message = (XListView) mBaseView.findViewById(R.id.message);
		emptyMsgTv = (TextView) mBaseView.findViewById(R.id.null_text);
		addnumAdapter = new AddNumAdapter(activity);
		addnumAdapter.appendToList(new ArrayList<HosAddres>());
		message.setAdapter(addnumAdapter);
		init();
		// Created after init and before requestData, which calls setRoot and doRequest on it and
		// writes into emptyMsgTv found above.
		dataManager = new AddPatientListDataManager(this);
		requestData();
		return mBaseView;
	}

	private void requestData() {
		switch (type) {
		case 1:
			emptyMsgTv.setText("你目前还没有收到加号请求！");
			break;
		case 2:
			dataManager.setRoot("Y");
			emptyMsgTv.setText("你目前还没有已同意的加号请求！");
			break;
		case 3:
			dataManager.setRoot("N");
			emptyMsgTv.setText("你目前还没有已拒绝的加号请求！");
			break;
		case 4:
			dataManager.setRoot("W");
			emptyMsgTv.setText("你目前还没有未回复的加号请求！");
			break;
		default:
			break;
		}
		dataManager.doRequest();	
	}
	private void init(){
		message.setXListViewListener(this);
		message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// The click position is one ahead of the mList index: position 1 maps to index 0.
				// 头部和底部会影响position
				if (position - 1 < 0 || position - 1 >= addnumAdapter.mList.size())
					return;
				HosAddres hosAdd = addnumAdapter.mList.get(position - 1);
				bundle.putSerializable("HosAddres", hosAdd);
				// Status "Y" opens the agreed screen and "N" opens the declined one; every other
				// status, including "W", opens the untreated screen.
				if(addnumAdapter.mList.get(position - 1).getpStatus().equals("Y")){					
					openActivity(AddNumAgreeActivity.class, bundle);
				}else if(addnumAdapter.mList.get(position - 1).getpStatus().equals("N")){
					openActivity(AddNumDisagreeActivity.class, bundle);
				}else{
					openActivity(AddNumUntreatedActivity.class, bundle);
				}
			}
		});
	}
	
	
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		super.onBack(what, arg1, arg2, obj);
		dialog.dismiss();
		// isRefresh is set by pull-refresh and load-more, and the list's onStopRefresh is called
		// on the next callback, whether it succeeds or fails.
		if (isRefresh) {
			message.onStopRefresh();
			isRefresh = false;
		}
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			AddPatientListData listdata = (AddPatientListData) obj;
			// The first page replaces the shown rows; later pages are appended to them.
			if (!dataManager.isFirstPage()) {
				addnumAdapter.appendToList(listdata.data);
			} else {
				addnumAdapter.setList(listdata.data);
			}
			if (listdata.data.size() == 0) {
				message.setPullLoadEnable(false);
			}else {
				message.setPullLoadEnable(true);
			}
			// With loading off, failuer no longer shows the reload view, so later failures only
			// show a toast.
			isLodingShow(false);
			// This runs after the size check above, so it has the final say: with no next page,
			// pull-to-load is off even when this page had rows.
			if (!dataManager.isNextPage()) {
				message.setPullLoadEnable(false);
			} else {
				message.setPullLoadEnable(true);
			}
			if(addnumAdapter.mList.size()==0){
				emptyMsgTv.setVisibility(View.VISIBLE);
			} else {
				emptyMsgTv.setVisibility(View.GONE);
			}
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((AddPatientListData) obj).msg);
			// On a failed request, nextPageBack is called on the manager before the reload view is
			// offered; the network-error case below does the same.
			dataManager.nextPageBack();
			failuer();
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			dataManager.nextPageBack();
			failuer();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void setReload() {
		if (dataManager != null) {
			dataManager.resetPage();
		}
	}
	
	@Override
	public void onRefresh() {
		// Sets the flag so that onBack stops the refresh header, then calls resetPage on the
		// manager.
		isRefresh = true;
		dataManager.resetPage();
	}
	
	@Override
	public void onLoadMore() {
		// Sets the same flag, so that onBack also calls onStopRefresh after a load-more reply.
		isRefresh = true;
		dataManager.nextPage();
	}

	/**
	 * 按传入的加号数据刷新列表
	 * change 0为更新状态
	 * change 3为移除
	 * 其余按状态加入列表
	 */
	@Override
	public void lodingData(HosAddres data,int change) {
		if(addnumAdapter!=null){
			if(change==0){
				// Rows are matched by the string form of plusId; only the first match has its
				// status and reason updated before the list redraws.
				for (int i = 0; i < addnumAdapter.mList.size(); i++) {
					HosAddres bean = addnumAdapter.mList.get(i);
					if(String.valueOf(data.getPlusId()).equals(String.valueOf(bean.getPlusId()))) {
						bean.setpStatus(data.getpStatus());
						bean.setReason(data.getReason());
						addnumAdapter.notifyDataSetChanged();
						break;
					}
				}
			}else if(change==3){
				for (int i = 0; i < addnumAdapter.mList.size(); i++) {
					HosAddres bean = addnumAdapter.mList.get(i);
					if(String.valueOf(data.getPlusId()).equals(String.valueOf(bean.getPlusId()))) {
						addnumAdapter.mList.remove(i);
						addnumAdapter.notifyDataSetChanged();
						break;
					}
				}
				if (addnumAdapter.mList.size() == 0) {
					message.setPullLoadEnable(false);
				}else {
					message.setPullLoadEnable(true);
				}
			}else{//新加入
				// An added request is appended only when its status and change agree: "Y" with
				// change 1, or any other status with change 2. For example, status "N" with change
				// 1 is ignored.
				if(data.getpStatus().equals("Y")){
					if(change==1){
						addnumAdapter.appentToList(data);
					}
				}else{
					if(change==2){
						addnumAdapter.appentToList(data);
					}
				}
			}
			// Runs after every branch, so the empty text follows the current row count.
			if (addnumAdapter.mList.size() == 0) {
				emptyMsgTv.setVisibility(View.VISIBLE);
			} else {
				emptyMsgTv.setVisibility(View.GONE);
			}
		}
	}

}
