/*
 * Lists the doctor's personal advice from the DataSave cache under ADVICE_LIST. Each row can be
 * deleted on the server, and the cache is kept in step with every change. Edits made in
 * EditAdviceActivity come back through mainApplication.advice in onResume. Deletions go through
 * ChangeAdviceDetailDataManager and, on success, update the cache, the selection set and the
 * shared change flag.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.ChangeAdviceDetailDataManager;
import com.pellevo.hospital.net.parameters.in.AdviceResult;
import com.pellevo.hospital.net.source.advice.ChangeAdviceData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.AdapterInterface;
import com.pellevo.hospital.ui.adapter.CustomAdviceDoAdapter;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

import java.util.List;

/**
 * 编辑个人医嘱：列表取自缓存"adviceList"，可删除或打开修改
 */
public class CustomAdviceActivity extends ActionBarCommonrTitle implements AdapterInterface {

	private CustomAdviceDoAdapter adapter;
	private ChangeAdviceDetailDataManager manager;
	private Dialog dialog;
	/** 正在删除的医嘱 */
	private AdviceResult bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_advice);
		setActionTtitle(R.string.advice_custom_title);
		showBack();
		dialog = DialogUtils.createWaitingDialog(this);
		manager = new ChangeAdviceDetailDataManager(this);
		adapter = new CustomAdviceDoAdapter(this, this);
		((ListView) findViewById(R.id.data_lv)).setAdapter(adapter);
		adapter.setList((List<AdviceResult>) DataSave.getObjectFromData(DataSave.ADVICE_LIST));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 修改后回到这里；已存入缓存，advice清空让ChooseAdviceActivity重读缓存（之前可能删过），标志留给它清除
		if (mainApplication.isadviceChange && mainApplication.advice != null) {
			// The list is written back to the cache right after the change, so
			// ChooseAdviceActivity reads the edited entry when it reloads.
			adapter.changeBean(mainApplication.advice);
			DataSave.saveObjToData(adapter.mList, DataSave.ADVICE_LIST);
			mainApplication.advice = null;
		}
	}

	@Override
	public void OnClick(int position) {
		// The tapped row is kept in bean, and onBack uses it to know which entry to remove.
		bean = adapter.mList.get(position);
		dialog.show();
		// The delete request carries the doctor's did as a string and the advice id, with no
		// content.
		manager.setData("appdeladvice", "" + mainApplication.getLoginUser().getDid(), bean.getAdviceId(), null);
		manager.doRequest();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			adapter.deleteBean(bean);
			DataSave.saveObjToData(adapter.mList, DataSave.ADVICE_LIST);
			// The id is also dropped from selectedCb. advice is then cleared and the flag set,
			// which makes ChooseAdviceActivity reload every page from the cache.
			mainApplication.selectedCb.remove(bean.getAdviceId());
			mainApplication.advice = null;
			mainApplication.isadviceChange = true;
			ToastUtils.showToast(((ChangeAdviceData) obj).msg);
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((ChangeAdviceData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}
}
