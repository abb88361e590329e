/*
 * Binds DocPatientVo records to patient_item rows for a patient picker hosted by an Activity,
 * grouping rows by star value under a header and closing the Activity with the tapped record as
 * its result. setData swaps in the list and an optional count, getView reuses rows through Holder
 * and recomputes each view's state from the record and its neighbours, and OnClick keeps the row
 * position to look the record up again on tap.
 */
package com.pellevo.hospital.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.ui.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择患者列表适配器
 * 
 */
public class ActivityPatientAdapter extends BaseAdapter {
	public List<DocPatientVo> list = new ArrayList<DocPatientVo>();
	private Activity activity;
	private String number = "";

	public ActivityPatientAdapter(Activity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Keeps the caller's list by reference and refreshes; number is overwritten only when num is
	 * positive, so setData(a, 3) then setData(b, 0) still shows 3.
	 */
	public void setData(List<DocPatientVo> list, int num) {
		this.list = list;
		if (num > 0) {
			number = num + "";
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		Holder holder = null;
		if (view == null) {
			holder = new Holder();
			view = LayoutInflater.from(activity).inflate(R.layout.patient_item,
					null);
			holder.typeTv = (TextView) view
					.findViewById(R.id.patient_item_type_tv);
			holder.nameTv = (TextView) view
					.findViewById(R.id.patient_item_name_tv);
			holder.ageTv = (TextView) view
					.findViewById(R.id.patient_item_age_tv);
			holder.sexIv = (ImageView) view
					.findViewById(R.id.patient_item_sex_iv);
			holder.newTv = (TextView) view
					.findViewById(R.id.patient_item_new_tv);
			holder.loactionTv = (TextView) view
					.findViewById(R.id.patient_item_location_tv);
			holder.diseasetypesTv = (TextView) view
					.findViewById(R.id.patient_item_diseasetypes_tv);
			holder.iconIv = (RoundImageView) view
					.findViewById(R.id.patient_item_head_iv);
			holder.lienIv = (ImageView) view
					.findViewById(R.id.patient_item_line_iv);
			holder.ageAndSexll = (LinearLayout) view
					.findViewById(R.id.patient_item_agesex_ll);
			holder.rightView = view
					.findViewById(R.id.patient_item_right_ll);
			holder.itemView = view.findViewById(R.id.patient_item_rl);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		holder.rightView.setVisibility(View.GONE);
		DocPatientVo bean = list.get(position);
		String star = bean.getStar();
		// The header shows on row 0 and wherever star differs from the previous row; e.g. stars
		// 1,1,0 show headers on rows 0 and 2. getStar must be non-null because equals is called on
		// it.
		if (position > 0 && !star.equals(list.get(position - 1).getStar())) {
			holder.typeTv.setVisibility(View.VISIBLE);
		} else if (position == 0) {
			holder.typeTv.setVisibility(View.VISIBLE);
		} else {
			holder.typeTv.setVisibility(View.GONE);
		}
		// The divider is drawn only when the next row shares this star, so the last row of each
		// group and of the list has none.
		if (position != list.size() - 1) {
			if (star.equals(list.get(position + 1).getStar())) {
				holder.lienIv.setVisibility(View.VISIBLE);
			} else {
				holder.lienIv.setVisibility(View.GONE);
			}
		} else {
			holder.lienIv.setVisibility(View.GONE);
		}
		String sex = bean.getYhxb();
		// An empty sex hides the icon; 女 selects the female icon and background, and any other
		// non-empty value selects the male ones.
		if (TextUtils.isEmpty(sex)) {
			holder.sexIv.setVisibility(View.GONE);
		} else if (sex.equals("女")) {
			holder.sexIv.setImageResource(R.drawable.female);
			holder.sexIv.setVisibility(View.VISIBLE);
			holder.ageAndSexll
					.setBackgroundResource(R.drawable.patient_female_age_bg);
		} else {
			holder.sexIv.setImageResource(R.drawable.male);
			holder.sexIv.setVisibility(View.VISIBLE);
			holder.ageAndSexll
					.setBackgroundResource(R.drawable.patient_male_age_bg);
		}

		String age = "";
		// Age stays empty when getPatAge is null, which also clears the age on a recycled row.
		if (bean.getPatAge() != null) {
			age = activity.getString(R.string.patient_name, bean.getPatAge());
		}

		// The count badge is attached only to row 0.
		if (!TextUtils.isEmpty(number) && position == 0) {
			holder.newTv.setText(number);
			holder.newTv.setVisibility(View.VISIBLE);
		} else {
			holder.newTv.setVisibility(View.GONE);
		}
		// 绑定数据
		holder.nameTv.setText(bean.getHzxm());
		holder.ageTv.setText(age);
		holder.loactionTv.setText(bean.getCityAreaName());
		holder.diseasetypesTv.setText(bean.getGroupName());
		// star 1 titles the header 星标患者 and any other value 普通患者; the text is set even when the
		// header is hidden.
		if (star.equals("1")) {
			holder.typeTv.setText("星标患者");
		} else {
			holder.typeTv.setText("普通患者");
		}
		// 加载头像
		BitmapMgr.loadSmallBitmap(holder.iconIv, bean.getFaceUrl(),
				R.drawable.default_icon);
		// A new listener per bind carries the current position, so a recycled row never keeps the
		// index it was first bound to.
		holder.itemView.setOnClickListener(new OnClick(position));
		return view;
	}

	class Holder {
		public TextView typeTv, nameTv, ageTv, loactionTv, newTv,
				diseasetypesTv;
		public RoundImageView iconIv;
		public ImageView sexIv, lienIv;
		public LinearLayout ageAndSexll;
		public View itemView, rightView;
	}

	class OnClick implements View.OnClickListener {
		private int index;

		public OnClick(int position) {
			super();
			this.index = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			DocPatientVo bean = list.get(index);
			Bundle bundle = new Bundle();
			bundle.putSerializable("DocPatientVo", bean);
			intent.putExtras(bundle);
			// Returns result code 1 with the record serialized under the key DocPatientVo, then
			// finishes, so the host must be started for a result and read that key.
			activity.setResult(1, intent);
			activity.finish();
		}
	}
}
