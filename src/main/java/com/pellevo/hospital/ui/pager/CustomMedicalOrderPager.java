/*
 * Shows a doctor's personal list of common medical advice, loaded from the server through
 * `AdviceListDataManager` and cached with `DataSave` under `ADVICE_LIST`. When `send` is
 * non-empty, the send button joins the advice entries selected in `mainApplication.selectedCb`
 * into one string and opens `RecordChatActivity` with it. Other buttons open screens that edit or
 * add advice. The two `lodingData` overloads either update one entry and rewrite the cache, or
 * reload the list from the cache alone without a network call.
 */
package com.pellevo.hospital.ui.pager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.AdviceListDataManager;
import com.pellevo.hospital.net.parameters.in.AdviceResult;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.advice.AdviceListData;
import com.pellevo.hospital.ui.activity.CustomAdviceActivity;
import com.pellevo.hospital.ui.activity.EditAdviceActivity;
import com.pellevo.hospital.ui.activity.RecordChatActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.DocAdviceAdapter;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人常用医嘱
 * 
 */
public class CustomMedicalOrderPager extends BasePager implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Passed on to `DocAdviceAdapter`; an empty or null value hides the send button in `initView`.
	 */
	private String send;
	private ListView dataLv;
	private Button sendBtn;
	private AdviceListDataManager adviceListDataManager;
	private DocAdviceAdapter adapter;

	public CustomMedicalOrderPager(BaseActivity activity, String send) {
		super(activity);
		this.send = send;
		isLodingShow(true);
	}

	@Override
	public View onCreateView() {
		View mBaseView = LayoutInflater.from(activity).inflate(R.layout.custom_medical_order_pager, null);
		initView(mBaseView);
		// The manager must exist before `setReload`, because `requestData` uses it right away; the
		// adapter from `initView` must exist before `onBack` can fill it.
		adviceListDataManager = new AdviceListDataManager(this);
		setReload();
		return mBaseView;
	}

	public void initView(View view) {
		sendBtn = (Button) view.findViewById(R.id.sending_btn);
		dataLv = (ListView) view.findViewById(R.id.data_lv);
		adapter = new DocAdviceAdapter(activity, send);
		dataLv.setAdapter(adapter);
		if (TextUtils.isEmpty(send)) {
			sendBtn.setVisibility(View.GONE);
		} else {
			sendBtn.setOnClickListener(this);
		}
		view.findViewById(R.id.edit_advice_layout).setOnClickListener(this);
		view.findViewById(R.id.add_advice_layout).setOnClickListener(this);
	}

	@Override
	public void setReload() {
		requestData();
	}

	private void getLocality() {
		List<AdviceResult> list = (List<AdviceResult>) DataSave.getObjectFromData(DataSave.ADVICE_LIST);
		if (list == null)
			list = new ArrayList<AdviceResult>();
		adapter.setList(list);
	}

	@Override
	public void lodingData(AdviceResult advice) {
		adapter.changeBean(advice);
		// The whole adapter list is written back, so the cache matches what is on screen after the
		// change.
		DataSave.saveObjToData(adapter.mList, DataSave.ADVICE_LIST);
	}

	@Override
	public void lodingData() {
		getLocality();
	}

	private void requestData() {
		LoingUserBean user = mainApplication.getLoginUser();
		adviceListDataManager.setData("" + user.getDid());
		adviceListDataManager.doRequest();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			AdviceListData adviceList = (AdviceListData) obj;
			List<AdviceResult> list = adviceList.list;
			// The server list is cached before display; `getLocality` later reads this same copy.
			// On either error, neither cache nor adapter is touched, so any list already shown
			// stays.
			DataSave.saveObjToData(list, DataSave.ADVICE_LIST);
			adapter.setList(list);
			isLodingShow(false);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		case AbstractDataManager.WHAT_FAILED:
			adviceList = (AdviceListData) obj;
			ToastUtils.showToast(adviceList.msg);
			failuer();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sending_btn:
			String content = map2String();
			if (TextUtils.isEmpty(content)) {
				ToastUtils.showToast(R.string.my_advice_choose_one);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("str", content);
				openActivity(RecordChatActivity.class, bundle);
				// The selection is cleared only after a non-empty send, so an empty attempt keeps
				// whatever state the map had.
				mainApplication.selectedCb.clear();
			}
			break;
		case R.id.edit_advice_layout:
			openActivity(CustomAdviceActivity.class);
			break;
		case R.id.add_advice_layout:
			openActivity(EditAdviceActivity.class);
			break;
		}
	}

	/**
	 * Map 转 String
	 */
	public String map2String() {
		// Each selected entry adds its content followed by `";\n"`. For example, entries "A" and
		// "B" give "A;\nB;\n", in the map's iteration order. An empty map returns "", which
		// `onClick` treats as nothing chosen.
		String content = "";
		for (Map.Entry<String, AdviceResult> entry : mainApplication.selectedCb.entrySet()) {
			content += entry.getValue().getAdviceContent() + ";\n";
		}
		return content;
	}
}
