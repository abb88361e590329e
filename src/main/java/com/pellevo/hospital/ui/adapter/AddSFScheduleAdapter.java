/*
 * Edits a list of DocScheduleModleContent entries in place: each row shows the entry number,
 * editable content text, a checkbox and, from the second row on, the interval since the previous
 * entry. Edits flow straight back into mList through per-row listeners, and tapping an interval
 * opens a SetTimeDialog whose result comes back through onConfirm, since the adapter passes itself
 * as the DialogInterface. The index field remembers the focused row so focus can be restored after
 * a refresh.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.DocScheduleModleContent;
import com.pellevo.hospital.ui.utile.dialog.DialogInterface;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.utile.dialog.SetTimeDialog;

public class AddSFScheduleAdapter extends AdapterBase<DocScheduleModleContent> implements DialogInterface {
	private Context context;
	/**
	 * Position of the content field that last gained focus; -1 until one has.
	 */
	private int index = -1;
	/**
	 * Set by OnItemClick and dismissed in onConfirm, so onConfirm depends on that dialog having
	 * been shown.
	 */
	private SetTimeDialog dialog;
	private DialogInterface interfe;

	public AddSFScheduleAdapter(Context context) {
		super();
		this.context = context;
		interfe = this;
	}

	@Override
	protected View getExView(final int position, View view, ViewGroup arg2) {
		// A new view is inflated on every call with no recycling, so each EditText carries only
		// this row's TextWatcher and focus listener instead of accumulating listeners from earlier
		// positions.
		view = LayoutInflater.from(context).inflate(
				R.layout.add_sfschedule_listview_item, arg2, false);
		TextView tem_num_tv = (TextView) view.findViewById(R.id.tem_num_tv);
		TextView tem_long_for_lasttime_text_tv = (TextView) view
				.findViewById(R.id.tem_long_for_lasttime_text_tv);
		TextView tem_long_for_lasttime_tv = (TextView) view
				.findViewById(R.id.tem_long_for_lasttime_tv);
		EditText tem_title_tv = (EditText) view
				.findViewById(R.id.tem_title_tv);
		CheckBox tem_checkbox = (CheckBox) view
				.findViewById(R.id.tem_checkbox);
		DocScheduleModleContent bean = mList.get(position);
		tem_num_tv.setText(bean.getContentNo() + "");
		// Text and checked state are set before the listeners are attached, so filling the row
		// does not write back into the model.
		tem_title_tv.setText(bean.getModleContent());
		// The first entry has no predecessor, so it shows 首次 instead of an interval, and
		// OnItemClick ignores taps on it because it requires id > 0.
		if (position == 0) {
			tem_long_for_lasttime_text_tv.setVisibility(View.INVISIBLE);
			tem_long_for_lasttime_tv.setText("首次");
			tem_long_for_lasttime_tv.setTextColor(context.getResources()
					.getColor(R.color.dark_black));
		} else {
			tem_long_for_lasttime_text_tv.setVisibility(View.VISIBLE);
			String time = bean.getModleRange()+"";
			// Range type M appends 月, W appends 周, and any other value 天; e.g. range 2 with type W
			// shows 2周.
			if(bean.getModleRangeType().equals("M")){
				time +="月";
			}else if(bean.getModleRangeType().equals("W")){
				time +="周";
			}else{
				time +="天";
			}
			tem_long_for_lasttime_tv.setText(time);
			tem_long_for_lasttime_tv.setTextColor(context.getResources()
					.getColor(R.color.blue));
		}
		tem_checkbox.setChecked(bean.isChecked());
		tem_checkbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						mList.get(position).setChecked(arg1);
					}
				});
		tem_long_for_lasttime_tv.setOnClickListener(new OnItemClick(position));
		tem_title_tv.addTextChangedListener(new TextWatcherEt(position));
		tem_title_tv.setOnFocusChangeListener(new OnFocusChangeListenerEt(
				position));
		// After notifyDataSetChanged rebuilds the rows, the row whose field had focus requests it
		// again, so focus survives the rebuild.
		if (index == position) {
			tem_title_tv.requestFocus();
			tem_title_tv.setFocusable(true);
			tem_title_tv.setFocusableInTouchMode(true);
			tem_title_tv.requestFocus();
		}
		return view;
	}

	@Override
	protected void onReachBottom() {

	}

	class OnItemClick implements View.OnClickListener {
		private int id;

		public OnItemClick(int id) {
			super();
			this.id = id;
		}

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.tem_long_for_lasttime_tv:
				if(id > 0){
					dialog = DialogUtils.setTimeDialog(context, interfe, id, mList.get(id).getModleRange()+mList.get(id).getModleRangeType());
					dialog.show();
				}
				break;
			case R.id.delete_lin:
				mList.remove(id);
				notifyDataSetChanged();
				break;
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
		public void afterTextChanged(Editable arg0) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			mList.get(id).setModleContent(arg0.toString());
		}

	}

	class OnFocusChangeListenerEt implements View.OnFocusChangeListener {
		private int id;

		public OnFocusChangeListenerEt(int id) {
			super();
			this.id = id;
		}

		@Override
		public void onFocusChange(View arg0, boolean arg1) {
			if (arg1) {
				index = id;
			}
		}

	}

	@Override
	public void onConfirm(Object arg0) {
		// The result is read as value-with-unit, a slash, then the row position; e.g. 2周/3 gives
		// pos 3, timePoint 2周, type 周 and number 2, so row 3 gets range 2 and type W. 日 maps to D,
		// 周 to W, and any other unit to M.
		String[] item = ((String) arg0).split("/");
		int pos = Integer.parseInt(item[1]);
		String timePoint = item[0];
		int len  = timePoint.length();
		String type = timePoint.substring(len - 1);
		String timerreplace = timePoint.replace(type, "");
		mList.get(pos).setModleRange(Integer.parseInt(timerreplace));
		String newType = "";
		if (type.equals("日")) {
			newType = "D";
		} else if (type.equals("周")) {
			newType = "W";
		} else {
			newType = "M";
		}
		mList.get(pos).setModleRangeType(newType);
		notifyDataSetChanged();
		dialog.dismiss();
	}

	@Override
	public void onCancel(Object arg0) {
		
	}
}
