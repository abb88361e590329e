/*
 * Edits the ordered entries of a schedule template, each with content text and a gap since the
 * previous entry, stored as a number plus a unit code of D, W or M. getExView inflates a fresh row
 * on each call, renumbers the entry and attaches listeners that capture the row position. Typing
 * writes text into the list, focusing records the row in index, tapping the gap opens a time
 * dialog and tapping delete removes the entry. The dialog reports back through onConfirm, which
 * parses its string, stores the gap and refreshes.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.DocScheduleModleContent;
import com.pellevo.hospital.ui.utile.dialog.DialogInterface;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.utile.dialog.SetTimeDialog;

/**
 * 编辑模板
 */
public class EditTempletAdapter extends AdapterBase<DocScheduleModleContent>
		implements DialogInterface {

	private Context context;
	/**
	 * Last dialog opened from a row; onConfirm dismisses it.
	 */
	private SetTimeDialog dialog;
	private DialogInterface interfe;
	/**
	 * Position of the row whose text field last gained focus; -1 means none, so no row grabs
	 * focus.
	 */
	private int index = -1;

	public EditTempletAdapter(Context context) {
		super();
		this.context = context;
		interfe = this;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.edit_templet_listview_item, parent, false);
		LinearLayout delete_lin = (LinearLayout) view.findViewById(R.id.delete_lin);
		TextView tem_num_tv = (TextView) view.findViewById(R.id.tem_num_tv);
		TextView tem_long_for_lasttime_text_tv = (TextView) view.findViewById(R.id.tem_long_for_lasttime_text_tv);
		TextView tem_long_for_lasttime_tv = (TextView) view.findViewById(R.id.tem_long_for_lasttime_tv);
		EditText itemContextEt = (EditText) view.findViewById(R.id.tem_title_et);
		DocScheduleModleContent bean = mList.get(position);
		delete_lin.setVisibility(View.VISIBLE);
		tem_num_tv.setText((position + 1) + "");
		// Entry numbers are rewritten from the current order on each bind, so they close up after
		// a delete.
		bean.setContentNo(position + 1);
		itemContextEt.setText(bean.getModleContent());
		
		if (position == 0) {
			// The first entry has no earlier one, so its gap is forced to 0 and shown as the fixed
			// "first time" label.
			mList.get(position).setModleRange(0);
			tem_long_for_lasttime_text_tv.setVisibility(View.INVISIBLE);
			tem_long_for_lasttime_tv.setText("首次");
			tem_long_for_lasttime_tv.setTextColor(context.getResources().getColor(R.color.dark_black));
		}else{
			tem_long_for_lasttime_text_tv.setVisibility(View.VISIBLE);
			String time = bean.getModleRange() + "";
			// M shows months, W weeks, and any other code days.
			if (bean.getModleRangeType().equals("M")) {
				time += "月";
			} else if (bean.getModleRangeType().equals("W")) {
				time += "周";
			} else {
				time += "天";
			}
			tem_long_for_lasttime_tv.setText(time);
			tem_long_for_lasttime_tv.setTextColor(context.getResources().getColor(R.color.blue));		}
		delete_lin.setOnClickListener(new OnItemClick(position));
		tem_long_for_lasttime_tv.setOnClickListener(new OnItemClick(position));
		// Added after setText so filling the field does not echo back into the list.
		itemContextEt.addTextChangedListener(new TextWatcherEt(position));
		itemContextEt.setOnFocusChangeListener(new OnFocusChangeListenerEt(position));
		// Re-creating views on refresh drops focus, so the row last focused asks for it again.
		if (index == position) {
			itemContextEt.requestFocus();
			itemContextEt.setFocusable(true);
			itemContextEt.setFocusableInTouchMode(true);
			itemContextEt.requestFocus();
		}
		return view;
	}
	class OnFocusChangeListenerEt implements View.OnFocusChangeListener{
		private int id;
		public OnFocusChangeListenerEt(int id) {
			super();
			this.id = id;
		}
		@Override
		public void onFocusChange(View v, boolean hasFocus) {	
			if(hasFocus){
				index=id;
			}
		}
	}

	class TextWatcherEt implements TextWatcher {
		private int id;
		public TextWatcherEt(int id) {
			super();
			this.id = id;
		}
		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			mList.get(id).setModleContent(s.toString());
		}

	}

	class OnItemClick implements View.OnClickListener {

		private int id;

		public OnItemClick(int id) {
			super();
			this.id = id;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tem_long_for_lasttime_tv:
				// The first entry keeps its fixed 0 gap, so only later rows open the dialog, which
				// is given the row and its current value such as 3W.
				if(id>0){
					dialog = DialogUtils.setTimeDialog(context, interfe, id, mList.get(id).getModleRange()+mList.get(id).getModleRangeType());
					dialog.show();
				}			
				break;
			case R.id.delete_lin:
				// Uses the position captured at bind time; the refresh then renumbers the
				// remaining rows.
				mList.remove(id);
				notifyDataSetChanged();
				break;
			}
		}

	}

	@Override
	protected void onReachBottom() {

	}

	@Override
	public void onConfirm(Object obj) {
		// Expects "<amount><unit>/<position>": for "3周/2" the parts are "3周" and "2", the unit is
		// the last character 周, and removing it leaves 3, so row 2 gets range 3 and type W.
		String str = (String) obj;
		String[] temp = str.split("/");
		int position = Integer.parseInt(temp[1]);
		String time = temp[0];
		int len = time.length();
		String char_type = time.substring(len - 1);
		String long_time = time.replace(char_type, "");
		mList.get(position).setModleRange(Integer.parseInt(long_time));
		String timetype = "";
		// 日 maps to D and 周 to W; any other unit falls back to M.
		if (char_type.equals("日")) {
			timetype = "D";
		} else if (char_type.equals("周")) {
			timetype = "W";
		} else {
			timetype = "M";
		}
		mList.get(position).setModleRangeType(timetype);
		notifyDataSetChanged();
		dialog.dismiss();
	}

	@Override
	public void onCancel(Object obj) {

	}

	class ViewHolder {
		TextView tem_num_tv, tem_long_for_lasttime_text_tv,tem_long_for_lasttime_tv;
		EditText tem_title;
		LinearLayout delete_lin;
	}

}
