/*
 * Shows the logged-in user's advice types for their hospital and department as a list, and opens a
 * detail screen for a tapped row. onCreateView inflates the layout, builds the manager and
 * adapter, binds the list and sends the first request through setReload. onBack then fills the
 * adapter on success, or shows a toast and calls failuer() on errors.
 */
package com.pellevo.hospital.ui.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.DocAdviceTypeListDataManager;
import com.pellevo.hospital.net.parameters.in.DocAdviceType;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.advice.DocAdviceTypeListData;
import com.pellevo.hospital.ui.activity.MedicalOrderDetailActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.UseAdviceAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;

public class UseAdvicePager extends BasePager implements AdapterView.OnItemClickListener{

	private LoingUserBean user;
	private ListView message;
	private View mBaseView;
	private UseAdviceAdapter adapter;
	private DocAdviceTypeListDataManager manager;
	/**
	 * Forwarded unchanged as the "send" string extra of every detail screen opened from this list.
	 */
	private String send;

	public UseAdvicePager(BaseActivity activity,String send) {
		super(activity);
		this.send = send;
		// The loading flag is raised as soon as the pager exists; within this class only a
		// successful result clears it.
		isLodingShow(true);
	}

	@Override
	public View onCreateView() {
		mBaseView = LayoutInflater.from(activity).inflate(R.layout.use_advice_pager, null);
		// This must run before setAdapter below, because the adapter is created here. A user must
		// already be stored, since getLoginUser() is dereferenced directly.
		initData();
		message = (ListView) mBaseView.findViewById(R.id.message);
		message.setAdapter(adapter);
		message.setOnItemClickListener(this);
		setReload();
		return mBaseView;
	}

	private void initData() {
		manager = new DocAdviceTypeListDataManager(this);
		user = mainApplication.getLoginUser();
		// The user's hospital and department ids become the request parameters, so they must be
		// set before any doRequest call.
		manager.setData(user.getHosId(), user.getDeptId());
		adapter = new UseAdviceAdapter(activity);
	}
	@Override
	public void setReload(){
		requestData();
	}
	private void requestData(){
		manager.doRequest();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the adapter's list directly, so it is valid only while that list
		// matches the rows on screen.
		DocAdviceType bean = adapter.mList.get(position);
		Bundle bundle = new Bundle();  
		bundle.putString("send", send);
		bundle.putSerializable("bean", bean);
		openActivity(MedicalOrderDetailActivity.class, bundle);
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// Result codes other than these three are ignored.
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			// 查询成功
			adapter.setList(((DocAdviceTypeListData) obj).list);
			// Attaching the adapter again makes the ListView rebuild its rows from the new list.
			message.setAdapter(adapter);
			isLodingShow(false);
			break;
		case AbstractDataManager.WHAT_NETERR:// 超时
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((DocAdviceTypeListData) obj).msg);
			failuer();
			break;
		}
	}

}
