/*
 * Lists groups to choose from and lets the user type a new group name. Tapping a row dismisses the
 * dialog and returns that GroupBean through onCancel. The add button reveals the input box and
 * confirm button, and confirming a non-empty name dismisses the dialog and calls onConfirm with
 * it. setData(list, callback) must come before the first show, because onCreate passes the list to
 * the adapter. setData(list) only works after onCreate, once the adapter exists.
 */
package com.pellevo.hospital.ui.utile.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.GroupBean;
import com.pellevo.hospital.ui.adapter.GroupDialogAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 名 称：MoveGroupingDialog
 * 类 描 述：移动分组对话框，修改对话框
 * 
 */
@SuppressLint("ShowToast")
public class MoveGroupingDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Starts as an empty list, so onCreate can hand the adapter a list even if setData was never
	 * called.
	 */
	private List<GroupBean> list = new ArrayList<GroupBean>();
	/**
	 * 属性：按钮监听接口
	 */
	private DialogInterface dialogInterface;
	/**
	 * 界面UI属性：分组ListView,新增分组TextView
	 */
	private ListView dataLv;
	private TextView addTv, confirmTv;
	// 编辑框
	private EditText et;
	private GroupDialogAdapter adapter;

	public MoveGroupingDialog(Context context) {
		super(context, R.style.CommonDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.move_grouping_dialog);
		addTv = (TextView) findViewById(R.id.dialog_add_lv);
		confirmTv = (TextView) findViewById(R.id.dialog_confirm_lv);
		et = (EditText) findViewById(R.id.dialog_et);
		dataLv = (ListView) findViewById(R.id.dialog_data_lv);
		// The input box and confirm button start hidden, and showInit returns the dialog to this
		// state when it is reused.
		et.setVisibility(View.INVISIBLE);
		confirmTv.setVisibility(View.INVISIBLE);
		addTv.setOnClickListener(this);
		confirmTv.setOnClickListener(this);
		adapter = new GroupDialogAdapter(getContext());
		dataLv.setAdapter(adapter);
		adapter.setData(list);
		dataLv.setOnItemClickListener(this);
	}

	/**
	 * 设置dialog数据
	 * 
	 * @param list
	 * @param dialogInterface
	 */
	public void setData(List<GroupBean> list, DialogInterface dialogInterface) {
		this.list = list;
		this.dialogInterface = dialogInterface;
	}

	/**
	 * Changes only the adapter's data, not this.list; row taps read the adapter's list, so they
	 * follow this newer data.
	 */
	public void setData(List<GroupBean> list) {
		adapter.setData(list);
	}

	public void showInit() {
		et.setVisibility(View.INVISIBLE);
		confirmTv.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_add_lv:
			confirmTv.setVisibility(View.VISIBLE);
			et.setVisibility(View.VISIBLE);
			break;
		case R.id.dialog_confirm_lv:
			String name = et.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				ToastUtils.showToast(R.string.grouping_dialog_et_error);
			} else {
				// Unlike the other input dialogs, a valid confirm dismisses the dialog before
				// calling back.
				dismiss();
				dialogInterface.onConfirm(name);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		// Picking an existing group arrives through onCancel with the bean, while creating a group
		// arrives through onConfirm with a name. This split lets the callback tell the two apart.
		dialogInterface.onCancel(adapter.list.get(position));
	}

}
