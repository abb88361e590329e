/*
 * Asks for a number and a unit of 日, 周 or 月. Confirm calls back with number + unit + "/" + pos,
 * for example "3周/2". setData must come before the first show, supplying the callback, a position
 * that is echoed back unchanged, and an optional earlier value to prefill.
 */
package com.pellevo.hospital.ui.utile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.ui.utile.StringUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import org.apache.http.util.TextUtils;

/**
 * 类 名 称：SetTimeDialog 类 描 述：设置时间（数值加日/周/月）对话框，
 * 确定时回调 数值+单位+"/"+位置
 */
@SuppressWarnings("deprecation")
public class SetTimeDialog extends Dialog implements View.OnClickListener {

	private DialogInterface dialogInterface;

	private TextView confirmTv, cancelTv;

	/**
	 * Defaults to 日, so confirming without touching the radio group uses days.
	 */
	private String type = "日";
	private String oldtime;

	private RadioGroup radioGroup_time_type;
	private EditText time_num;
	private int pos;

	public SetTimeDialog(Context context) {
		super(context, R.style.CommonDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_time_dialog);
		time_num = (EditText) findViewById(R.id.time_num);
		confirmTv = (TextView) findViewById(R.id.grouping_dialog_confirm_tv);
		cancelTv = (TextView) findViewById(R.id.grouping_dialog_cancel_tv);
		radioGroup_time_type = (RadioGroup) findViewById(R.id.radioGroup_time_type);

		cancelTv.setOnClickListener(this);
		confirmTv.setOnClickListener(this);

		radioGroup_time_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) findViewById(radioButtonId);
				// The unit is the checked button's label text, so the returned string depends on
				// the layout's labels.
				type = rb.getText().toString();
			}
		});

		// 旧时间格式：数值加单位字母（M月、W周，其余按日）
		if (!TextUtils.isEmpty(oldtime)) {
			// Example: oldtime "2W" puts "2" in the box, checks child 1 and sets type to 周; any
			// last letter other than M or W, such as "5D", selects child 0 and 日. This assumes
			// children 0, 1 and 2 of the group are the day, week and month buttons in that order.
			String mtype = oldtime.substring(oldtime.length() - 1);
			String time = oldtime.substring(0, oldtime.length() - 1);
			time_num.setText(time);
			if (mtype.equals("M")) {
				((RadioButton) radioGroup_time_type.getChildAt(2)).setChecked(true);
				type = "月";
			} else if (mtype.equals("W")) {
				((RadioButton) radioGroup_time_type.getChildAt(1)).setChecked(true);
				type = "周";
			} else {
				((RadioButton) radioGroup_time_type.getChildAt(0)).setChecked(true);
				type = "日";
			}
		}
	}

	public void setData(DialogInterface dialogInterface, int pos, String oldtime) {
		this.dialogInterface = dialogInterface;
		this.pos = pos;
		this.oldtime = oldtime;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.grouping_dialog_cancel_tv:
			dismiss();
			dialogInterface.onCancel(null);
			break;
		case R.id.grouping_dialog_confirm_tv:
			String time = time_num.getText().toString();
			if (TextUtils.isEmpty(time)) {
				ToastUtils.showToast("请输入时间");
			} else if (StringUtil.isInteger(time)) {
				time = time + type + "/" + pos;
				dialogInterface.onConfirm(time);
			} else {
				ToastUtils.showToast("请输入数字");
			}
			break;
		default:
			break;
		}
	}
}
