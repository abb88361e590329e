/*
 * Fills a list of one-line rows from one of two fixed tables, chosen once in the constructor: 36
 * department names or 5 job titles. Each table is a pair of parallel arrays. getCount and getView
 * read only the names. The codes at the same index are published through the public id field and
 * never read here.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

public class HospitalAdapter extends BaseAdapter {

	/**
	 * Both fields are null until the constructor calls one of the set methods. After that they
	 * point at the arrays below, not at copies.
	 */
	public String[] name = null;
	public int[] id = null;

	private String[] office = { "预防保健科", "全科医疗科", "内科", "外科", "妇产科", "妇女保健科", "儿科",
			"小儿外科", "儿童保健科", "眼科", "耳鼻咽喉科", "口腔科", "皮肤科", "医疗美容科", "精神科", "传染科",
			"结核病科", "地方病科", "肿瘤科", "急诊医学科", "康复医学科", "运动医学科", "职业病科", "临终关怀科",
			"特种医学与军事医学科", "麻醉科", "疼痛科", "重症医学科", "医学检验科", "病理科", "中医科", "民族医学科",
			"中西医结合科", "重症监护室(综合)", "管理科室", "其它" };
	/**
	 * Same length as office and matched to it by index. The codes are not consecutive: index 28
	 * holds 医学检验科 with code 30, because 29 is skipped.
	 */
	private int[] officeId = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
			15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 30, 31, 50, 51,
			52, 61, 79, 99 };

	private String[] post = { "主任医师", "副主任医师", "主治医师", "执业医师", "住院医师" };
	private int[] postId = { 231, 232, 233, 234, 235 };

	private Context context;

	public HospitalAdapter(Context context, boolean isOffice) {
		this.context = context;
		if (isOffice) {
			setOfficeData();
		} else {
			setPostData();
		}
	}

	private void setOfficeData() {
		this.name = office;
		this.id = officeId;
	}

	private void setPostData() {
		this.name = post;
		this.id = postId;
	}

	@Override
	public int getCount() {
		return name.length;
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
		// A row is inflated only when no recycled view is offered. The holder stored as the tag
		// saves later findViewById calls.
		if (null == convertView) {
			hodler = new Hodler();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hospital_item, null);
			hodler.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
			convertView.setTag(hodler);
		} else {
			hodler = (Hodler) convertView.getTag();
		}
		hodler.nameTv.setText(name[position]);

		return convertView;
	}

	class Hodler {
		public TextView nameTv;
	}
}
