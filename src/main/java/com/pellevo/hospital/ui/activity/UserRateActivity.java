/*
 * Shows the doctor's patient ratings as a summary line with score and count, above a paged list of
 * individual ratings. onCreate sends the first-page request and shows a waiting dialog. onBack
 * closes the dialog, clears the loading flag, and either replaces the list for the first page or
 * appends to it for later pages. The inner adapter asks for the next page when its last row is
 * bound, and the shared loading flag keeps only one request outstanding. On failure nextPageBack
 * undoes the page step, so the same page is asked for on the next scroll to the bottom.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.UserRateDataManager;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.UserRateVo;
import com.pellevo.hospital.net.source.account.UserRateData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.AdapterBase;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

/**
 * 患者评价：综合评分和评价列表，列表到底时取下一页
 */
public class UserRateActivity extends ActionBarCommonrTitle {

	private TextView sumTv;
	private RateAdapter adapter;
	private UserRateDataManager manager;
	private Dialog dialog;
	/**
	 * True while a request is outstanding. It is set before each request and cleared in onBack, so
	 * rebinding the last row does not fire duplicate page requests.
	 */
	private boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_rate);
		setActionTtitle(R.string.setting_rate);
		showBack();
		sumTv = (TextView) findViewById(R.id.user_rate_sum_tv);
		adapter = new RateAdapter();
		((ListView) findViewById(R.id.user_rate_lv)).setAdapter(adapter);
		manager = new UserRateDataManager(this);
		dialog = DialogUtils.createWaitingDialog(this);
		LoingUserBean user = mainApplication.getLoginUser();
		manager.setData(user.getHosId(), user.getDid(), user.getDocId());
		manager.doRequest();
		loading = true;
		dialog.show();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// These run before the switch, so every outcome, failures included, closes the dialog and
		// re-enables paging.
		dialog.dismiss();
		loading = false;
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			UserRateData data = (UserRateData) obj;
			// When no summary arrives, the text shown before is kept.
			if (data.userRateVo != null) {
				sumTv.setText(getString(R.string.user_rate_sum, data.userRateVo.getRateScore(),
						data.userRateVo.getRateCount()));
			}
			// This separates a fresh load from a nextPage result: page 1 replaces the rows, and
			// later pages append to them.
			if (manager.isFirstPage()) {
				adapter.setList(data.list);
			} else {
				adapter.appendToList(data.list);
			}
			break;
		case AbstractDataManager.WHAT_FAILED:
			// Undo the page advance made by nextPage so the failed page is requested again.
			manager.nextPageBack();
			ToastUtils.showToast(((UserRateData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			manager.nextPageBack();
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}

	class RateAdapter extends AdapterBase<UserRateVo> {

		@Override
		protected View getExView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(UserRateActivity.this).inflate(
						android.R.layout.simple_list_item_2, parent, false);
			}
			// The first line holds name, score followed by 分, and the day from
			// DateUtil.getTimeYMD, separated by two spaces; the rating text goes on the second
			// line.
			UserRateVo bean = mList.get(position);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getUserName() + "  "
					+ bean.getRateScore() + "分  " + DateUtil.getTimeYMD(bean.getRateTime()));
			((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getRateContent());
			return convertView;
		}

		@Override
		protected void onReachBottom() {
			// This runs each time the last row is bound, so both checks are needed: one stops a
			// second request while one is outstanding, the other stops requests past the last
			// page.
			if (!loading && manager.isNextPage()) {
				loading = true;
				manager.nextPage();
			}
		}
	}
}
