/*
 * Lists patients given to setData, each with face image, name and registration date. Taps go to
 * the AdapterInterface supplied at construction, along with the row position. setData keeps the
 * given list by reference and refreshes, and getView reuses a tagged holder for recycled rows.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.ui.utile.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class PatientAddAdapter extends BaseAdapter {

	/**
	 * Starts empty so getCount is zero before setData. Passing null to setData would make getCount
	 * throw.
	 */
	public List<DocPatientVo> list = new ArrayList<DocPatientVo>();

	private Context context;

	private AdapterInterface adapterInterface;

	public PatientAddAdapter(Context activity,AdapterInterface adapterInterface) {
		this.context = activity;
		this.adapterInterface = adapterInterface;
	}

	public void setData(List<DocPatientVo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hodler hodler = null;
		if (null == convertView) {
			hodler = new Hodler();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.patient_add_item, null);
			hodler.icon = (ImageView) convertView
					.findViewById(R.id.patient_item_head_iv);
			hodler.name = (TextView) convertView
					.findViewById(R.id.patient_item_name_tv);
			hodler.time = (TextView) convertView
					.findViewById(R.id.patient_item_time_tv);
			hodler.view = convertView.findViewById(R.id.patient_item_rl);
			convertView.setTag(hodler);
		} else {
			hodler = (Hodler) convertView.getTag();
		}

		DocPatientVo bean = list.get(position);

		hodler.name.setText(bean.getHzxm());

		// When regTime is null the time text is cleared, so a recycled row shows no old date.
		if (bean.getRegTime() != null) {
			hodler.time.setText(DateUtil.getTimeYMD(bean.getRegTime()));
		} else {
			hodler.time.setText("");
		}
		// Each bind sets a fresh listener, so a recycled row reports its current position rather
		// than the one it was first made for.
		hodler.view.setOnClickListener(new OnClick(position));

		// The image is loaded for every row, with default_head as the resource argument.
		BitmapMgr.loadSmallBitmap(hodler.icon, bean.getFaceUrl(),
				R.drawable.default_head);

		return convertView;
	}

	class Hodler {
		public ImageView icon;
		public TextView name;
		public TextView time;
		public View view;
	}

	class OnClick implements View.OnClickListener {
		private int index;

		public OnClick(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			// Only the index is passed on; the receiver has to look the patient up in list itself.
			adapterInterface.OnClick(index);
		}
	}

}
