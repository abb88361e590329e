/*
 * Shows a patient list topped by two fixed entry rows. Row 0 opens new patient requests, row 1
 * opens the grouping screen, and a tap on any later row opens that patient's details. setData
 * inserts the two rows into the given list, stores it, and keeps a count shown as a badge on row
 * 0. getView switches views on and off by position and adds a section header wherever the star
 * value changes between neighbouring rows.
 */
package com.pellevo.hospital.ui.adapter;

import android.app.Activity;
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
import com.pellevo.hospital.ui.activity.PatientAddActiivty;
import com.pellevo.hospital.ui.activity.PatientGroupingActiivty;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class PagerPatientAdapter extends BaseAdapter {

	/**
	 * Every star value must be non-null, because getView calls equals on it. The two inserted rows
	 * use an empty string for this reason.
	 */
	public List<DocPatientVo> list = new ArrayList<DocPatientVo>();

	private Activity activity;

	/**
	 * Badge text for row 0; an empty string means no badge.
	 */
	private String number = "";

	public PagerPatientAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The caller's list is changed in place. bean2 goes in at index 0 and then bean goes in front
	 * of it, leaving bean at 0 and bean2 at 1. A count of zero or less clears the badge.
	 */
	public void setData(List<DocPatientVo> list, int number) {
		DocPatientVo bean = new DocPatientVo();
		bean.setHzxm("新的患者请求");
		bean.setStar("");

		DocPatientVo bean2 = new DocPatientVo();
		bean2.setHzxm("分组查看");
		bean2.setStar("");

		list.add(0, bean2);
		list.add(0, bean);
		this.list = list;
		if (number > 0) {
			this.number = "" + number;
		}else{
			this.number = "";
		}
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
		Holder holder = null;
		if (null == convertView) {
			holder = new Holder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.patient_item, null);
			holder.typeTv = (TextView) convertView
					.findViewById(R.id.patient_item_type_tv);
			holder.nameTv = (TextView) convertView
					.findViewById(R.id.patient_item_name_tv);
			holder.nameTypeTv = (TextView) convertView
					.findViewById(R.id.patient_item_type_name_tv);
			holder.ageTv = (TextView) convertView
					.findViewById(R.id.patient_item_age_tv);
			holder.sexIv = (ImageView) convertView
					.findViewById(R.id.patient_item_sex_iv);
			holder.newTv = (TextView) convertView
					.findViewById(R.id.patient_item_new_tv);
			holder.loactionTv = (TextView) convertView
					.findViewById(R.id.patient_item_location_tv);
			holder.diseasetypesTv = (TextView) convertView
					.findViewById(R.id.patient_item_diseasetypes_tv);
			holder.iconIv = (RoundImageView) convertView
					.findViewById(R.id.patient_item_head_iv);
			holder.lienIv = (ImageView) convertView
					.findViewById(R.id.patient_item_line_iv);
			holder.ageAndSexll = (LinearLayout) convertView
					.findViewById(R.id.patient_item_agesex_ll);
			holder.rightView = convertView
					.findViewById(R.id.patient_item_right_ll);
			holder.itemView = convertView.findViewById(R.id.patient_item_rl);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		DocPatientVo bean = list.get(position);
		// Rows 0 and 1 are the fixed entries and show nameTypeTv and rightView instead of name,
		// age and location. Every visibility is set in both branches because rows are recycled.
		if (position > 1) {
			holder.rightView.setVisibility(View.GONE);
			holder.loactionTv.setVisibility(View.VISIBLE);
			holder.ageTv.setVisibility(View.VISIBLE);
			holder.nameTv.setVisibility(View.VISIBLE);

			holder.nameTypeTv.setVisibility(View.GONE);

			holder.nameTv.setText(bean.getHzxm());
		} else {
			holder.rightView.setVisibility(View.VISIBLE);
			holder.loactionTv.setVisibility(View.GONE);
			holder.ageTv.setVisibility(View.GONE);
			holder.nameTv.setVisibility(View.GONE);
			holder.nameTypeTv.setVisibility(View.VISIBLE);

			holder.nameTypeTv.setText(bean.getHzxm());
		}
		String star = bean.getStar();
		// A section header appears when the star differs from the row above. With row 1 at an
		// empty star and row 2 at 1, row 2 shows the header; row 0 never does.
		if (position > 0 && !star.equals(list.get(position - 1).getStar())) {
			holder.typeTv.setVisibility(View.VISIBLE);
		} else {
			holder.typeTv.setVisibility(View.GONE);
		}
		// The divider shows only when the next row has the same star, so the last patient of a
		// section and the last row have none.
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

		// An empty sex hides the icon; 女 selects the female images and any other value selects the
		// male ones.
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
		if (bean.getPatAge() != null) {
			age = activity.getString(R.string.patient_name, bean.getPatAge());
		}
		// The count badge appears only on row 0 and is hidden on every other row, including
		// recycled ones.
		if (!TextUtils.isEmpty(number) && position == 0) {
			holder.newTv.setText(number);
			holder.newTv.setVisibility(View.VISIBLE);
		} else {
			holder.newTv.setVisibility(View.GONE);
		}
		holder.ageTv.setText(age);
		holder.loactionTv.setText(bean.getCityAreaName());
		holder.diseasetypesTv.setText(bean.getGroupName());
		if (position == 0) {
			holder.iconIv.setImageResource(R.drawable.patient_new);
		} else if (position == 1) {
			holder.iconIv.setImageResource(R.drawable.patient_group);
		} else {
			// Header text is set only for patient rows. Rows 0 and 1 never show a header, since
			// row 0 has no row above and row 1 shares row 0's empty star.
			if (star.equals("1")) {
				holder.typeTv.setText("星标患者");
			} else {
				holder.typeTv.setText("普通患者");
			}
			BitmapMgr.loadSmallBitmap(holder.iconIv, bean.getFaceUrl(),
					R.drawable.default_icon);
		}
		// A new listener captures the position, and the patient is read from list at click time.
		holder.itemView.setOnClickListener(new OnClick(position));
		return convertView;
	}

	class Holder {
		public TextView nameTv;
		public TextView typeTv;
		public TextView ageTv;
		public TextView loactionTv;
		public TextView diseasetypesTv;
		public RoundImageView iconIv;
		public ImageView sexIv;
		public TextView newTv;
		public TextView nameTypeTv;
		public ImageView lienIv;
		public LinearLayout ageAndSexll;
		public View rightView;
		public View itemView;

	}

	class OnClick implements View.OnClickListener {
		private int index;

		public OnClick(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			// Indexes 0 and 1 open the fixed screens; any other index opens details for the
			// patient at that index.
			switch (index) {
			case 0:
				// 新的患者请求页面
				ActivityUtile.startActivityCommon(PatientAddActiivty.class);
				break;
			case 1:
				// 分组查看页面
				ActivityUtile
						.startActivityCommon(PatientGroupingActiivty.class);
				break;
			default:
				// 患者详情页面
				DocPatientVo bean = list.get(index);
				ActivityUtile.patientDetails(bean, activity);
				break;
			}

		}
	}
}
