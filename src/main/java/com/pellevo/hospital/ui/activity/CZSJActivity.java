/*
 * Shows the logged-in doctor's weekly clinic times as a grid. When started with "send" set to
 * "true", it can also build a sentence of those times for the chat screen. onCreate sets up the
 * adapter and the manager, then calls setReload, which is also the retry entry point. onBack turns
 * the WsScheme list into grid cells and keeps the list for OnItemClick. The send button appears
 * only after this, so sending always works on loaded data.
 */
package com.pellevo.hospital.ui.activity;

import android.os.Bundle;
import android.widget.GridView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.WsSchemeListDataManager;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.WsScheme;
import com.pellevo.hospital.net.source.account.WsSchemeListData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.MZGridAdapter;
import com.pellevo.hospital.ui.bean.CZModel;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 出诊时间：一周的上午/下午表格；带"send"时可把出诊时间发到聊天输入框
 */
public class CZSJActivity extends ActionBarCommonrTitle {

	/**
	 * This array is indexed by week - 1, so a WsScheme week must be 1 (Monday) to 7.
	 */
	private static final String[] WEEK = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
	private static final String[] AMPM = { "上午", "下午" };

	private MZGridAdapter adapter;
	private WsSchemeListDataManager manager;
	private List<WsScheme> list = new ArrayList<WsScheme>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showWait(true);
		setContentView(R.layout.activity_czsj);
		setActionTtitle(R.string.czsj_title);
		showBack();
		adapter = new MZGridAdapter(this);
		((GridView) findViewById(R.id.czsj_gv)).setAdapter(adapter);
		LoingUserBean user = mainApplication.getLoginUser();
		manager = new WsSchemeListDataManager(this);
		manager.setData("" + user.getDocId(), user.getHosId());
		setReload();
	}

	@Override
	protected void setReload() {
		manager.doRequest();
	}

	/** 发送：文字放入当前会话的输入框 */
	@Override
	protected void OnItemClick(int id) {
		StringBuilder sb = new StringBuilder();
		for (WsScheme ws : list) {
			if (sb.length() > 0) {
				sb.append("、");
			}
			// Afternoon is picked only for ampm "1", and any other value reads as morning. For
			// example, week 2 with ampm "1" appends 周二下午, and each later entry is joined with 、.
			sb.append(WEEK[ws.getWeek() - 1]).append(AMPM["1".equals(ws.getAmpm()) ? 1 : 0]);
		}
		if (sb.length() == 0) {
			ToastUtils.showToast(R.string.czsj_empty);
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("str", getString(R.string.czsj_str, sb));
		ActivityUtile.startActivityCommon(RecordChatActivity.class, bundle);
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			list = ((WsSchemeListData) obj).data;
			// 表头一行，上午、下午各一行，每行首格为行名
			List<CZModel> cells = new ArrayList<CZModel>();
			// The grid has 24 cells in rows of 8: an empty corner and the seven weekdays, then one
			// row per half-day that starts with its label. For example, Wednesday afternoon lands
			// at index 16 + 3 = 19.
			cells.add(new CZModel(""));
			for (String week : WEEK) {
				cells.add(new CZModel(week));
			}
			for (int ampm = 0; ampm < 2; ampm++) {
				cells.add(new CZModel(AMPM[ampm]));
				for (int week = 1; week <= 7; week++) {
					boolean on = false;
					for (WsScheme ws : list) {
						// A cell is marked when any entry matches both the weekday and ampm as the
						// exact string "0" or "1". Duplicate entries still give a single mark.
						on |= ws.getWeek() == week && ("" + ampm).equals(ws.getAmpm());
					}
					cells.add(new CZModel(on ? "出诊" : ""));
				}
			}
			adapter.setList(cells);
			if ("true".equals(getIntent().getStringExtra("send"))) {
				showRightvBtn(R.string.sf_send);
			}
			showWait(false);
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((WsSchemeListData) obj).msg);
			failuer();
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		}
	}
}
