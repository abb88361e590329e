/*
 * Needs the "bean" and "patient" extras and closes at once if either is missing. It loads the
 * template rows through ScheduleModelDataManager and checks all of them. On the send button it
 * builds DocSchedule entries from the chosen start date and sends them through SFListDataManager.
 * onBack tells the two replies apart by type: SFlListData means the send finished, and anything
 * else is treated as the template load.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.manage.SFListDataManager;
import com.pellevo.hospital.net.manage.ScheduleModelDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.parameters.in.DocScheduleModle;
import com.pellevo.hospital.net.parameters.in.DocScheduleModleContent;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.schedule.SFlListData;
import com.pellevo.hospital.net.source.schedule.ScheduleModelData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.AddSFScheduleAdapter;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 按模板给患者发随访计划：从开始日期起逐条加上"距上次"的天/周/月，勾选的各条成为一条日程
 */
public class AddSFScheduleActivity extends ActionBarCommonrTitle {

	private DocScheduleModle bean;
	private DocPatientVo patient;
	private TextView dateTv;
	private AddSFScheduleAdapter adapter;
	private ScheduleModelDataManager modelManager;
	private SFListDataManager manager;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bean = (DocScheduleModle) getIntent().getSerializableExtra("bean");
		patient = (DocPatientVo) getIntent().getSerializableExtra("patient");
		if (bean == null || patient == null) {
			finish();
			return;
		}
		showWait(true);
		setContentView(R.layout.activity_add_sfschedule);
		setActionTtitle(R.string.sf_title);
		showBack();
		showRightvBtn(R.string.sf_send);
		dateTv = (TextView) findViewById(R.id.add_sf_date_tv);
		dateTv.setText(DateUtil.getTime());
		// The visible text and the tag are kept separately, and OnItemClick reads only the tag.
		dateTv.setTag(DateUtil.getTimeYMD(new Date()));
		dateTv.setOnClickListener(this);
		adapter = new AddSFScheduleAdapter(this);
		((ListView) findViewById(R.id.add_sf_lv)).setAdapter(adapter);
		dialog = DialogUtils.createWaitingDialog(this);
		manager = new SFListDataManager(this);
		modelManager = new ScheduleModelDataManager(this);
		modelManager.setData_See(mainApplication.getLoginUser().getDid(), "" + bean.getModleId());
		setReload();
	}

	@Override
	protected void setReload() {
		modelManager.doRequest();
	}

	@Override
	protected void OnItemClick(int id) {
		if (id == R.id.add_sf_date_tv) {
			// 选定后tag存"yyyy-MM-dd"
			DateUtil.getTime(this, dateTv, 0, 0, 0);
			return;
		}
		String[] ymd = ((String) dateTv.getTag()).split("-");
		Calendar c = Calendar.getInstance();
		// clear() drops the current time of day, so every schedule time falls at midnight of its
		// computed day.
		c.clear();
		// Calendar months are zero-based, hence the minus one.
		c.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
		LoingUserBean user = mainApplication.getLoginUser();
		List<DocSchedule> list = new ArrayList<DocSchedule>();
		for (int i = 0; i < adapter.mList.size(); i++) {
			DocScheduleModleContent row = adapter.mList.get(i);
			// 首条为开始日期，之后每条距上一条
			if (i > 0) {
				if ("M".equals(row.getModleRangeType())) {
					// Adding a month clamps to the last day of a shorter month, for example the
					// 31st becomes the 30th, and later rows build on that clamped date.
					c.add(Calendar.MONTH, row.getModleRange());
				} else if ("W".equals(row.getModleRangeType())) {
					c.add(Calendar.DATE, 7 * row.getModleRange());
				} else {
					c.add(Calendar.DATE, row.getModleRange());
				}
			}
			if (row.isChecked()) {
				DocSchedule ds = new DocSchedule();
				ds.setScheduleTime(c.getTime());
				ds.setSchContent(row.getModleContent());
				ds.setPatId(patient.getPatId());
				ds.setPatName(patient.getHzxm());
				ds.setDid(user.getDid());
				ds.setDocId(user.getDocId());
				ds.setHosId(user.getHosId());
				list.add(ds);
			}
		}
		if (list.isEmpty()) {
			ToastUtils.showToast(R.string.sf_error);
			return;
		}
		dialog.show();
		manager.setData(list);
		manager.doRequest();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			if (obj instanceof SFlListData) {
				SFlListData data = (SFlListData) obj;
				mainApplication.setScheduleChange(null, data.data);
				ToastUtils.showToast(data.msg);
				finish();
				return;
			}
			List<DocScheduleModleContent> rows = ((ScheduleModelData) obj).dsmcList;
			// 默认全部发送
			for (DocScheduleModleContent row : rows) {
				row.setChecked(true);
			}
			// Rows are checked before setList, so the list first appears with every row selected.
			adapter.setList(rows);
			showWait(false);
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((AbstractNetData) obj).msg);
			failuer();
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		}
	}
}
