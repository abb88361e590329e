/*
 * Builds the home screen's list of latest patient messages: each row shows the patient's name,
 * photo, age, sex icon, message time, a preview and an unread badge. Rows are recycled through a
 * holder stored in the view tag, and every field is reset on each bind. Tapping a row turns its
 * message record into a patient object and hands it to the chat helper, which needs the adapter's
 * context to be an Activity.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.pellevo.hospital.net.parameters.in.UserMessageVo;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表 adapter
 */
public class HomeListAdapter extends BaseAdapter {

	public List<UserMessageVo> list = new ArrayList<UserMessageVo>();

	private Context context;

	public HomeListAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<UserMessageVo> beans) {
		// Stores the caller's list itself with no null check.
		list = beans;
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int index, View view, ViewGroup arg2) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.home_list_item, null);
			holder.home_call_lin = view.findViewById(R.id.home_call_lin);
			holder.head = (ImageView) view.findViewById(R.id.home_list_item_icon_iv);
			holder.name = (TextView) view.findViewById(R.id.home_list_item_name_tv);
			holder.time = (TextView) view.findViewById(R.id.home_list_item_time_tv);
			holder.msg = (TextView) view.findViewById(R.id.home_list_item_msg_tv);
			holder.home_list_item_old_tv = (TextView) view.findViewById(R.id.home_list_item_old_tv);
			holder.home_list_item_sex_icon_iv = (ImageView) view.findViewById(R.id.home_list_item_sex_icon_iv);
			holder.message_num = (TextView) view.findViewById(R.id.message_num);
			holder.home_list_lin  = view.findViewById(R.id.home_list_lin);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// The call section belongs to the first row only; other rows hide it, including recycled
		// views that were once row 0.
		if(index==0){
			holder.home_call_lin.setVisibility(View.VISIBLE);
		}else {
			holder.home_call_lin.setVisibility(View.GONE);
		}
		UserMessageVo bean = list.get(index);
		// A null or empty name falls back to the unknown label.
		if (bean.getPatName() != null && !bean.getPatName().equals("")) {
			holder.name.setText(bean.getPatName());
		} else {
			holder.name.setText("未知");
		}
		holder.time.setText(DateUtil.formatDateTime(bean.getSentTime()));
		// P shows an image placeholder, A a voice placeholder, and any other type the raw text.
		if (bean.getMsgType().equals("P")) {//图片
			holder.msg.setText("[图片]");
		}else if (bean.getMsgType().equals("A")) {
			holder.msg.setText("[语音]");
		}else {
			holder.msg.setText(bean.getMsgContent());
		}
		BitmapMgr.loadBitmap(holder.head, bean.getPatFaceUrl(), R.drawable.default_icon);
		holder.home_list_item_old_tv.setText(bean.getPatAge() + "岁");
		// 男 shows the man icon, any other non-empty value the woman icon, and null or empty hides
		// the icon.
		if (bean.getPatSex() != null && !bean.getPatSex().equals("") ) {
			if (bean.getPatSex().equals("男")) {
				holder.home_list_item_sex_icon_iv.setVisibility(View.VISIBLE);
				holder.home_list_item_sex_icon_iv.setImageResource(R.drawable.sex_man);
			}else {
				holder.home_list_item_sex_icon_iv.setVisibility(View.VISIBLE);
				holder.home_list_item_sex_icon_iv.setImageResource(R.drawable.sex_woman);
			}
		}else{
			holder.home_list_item_sex_icon_iv.setVisibility(View.GONE);
		}
		if (bean.getUnreadCount()==0) {
			// INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
			// shift.
			holder.message_num.setVisibility(View.INVISIBLE);
		}else {
			holder.message_num.setVisibility(View.VISIBLE);
			holder.message_num.setText(bean.getUnreadCount()+"");
		}
		// A new listener on each bind keeps recycled rows tied to their current position.
		holder.home_list_lin.setOnClickListener(new OnClick(index));
		return view;
	}

	class ViewHolder {
		TextView name, time, msg, home_list_item_old_tv,message_num;
		ImageView head, home_list_item_sex_icon_iv;
		View home_list_lin,home_call_lin;
	}
	
	class OnClick implements View.OnClickListener{

		private int index;
		public OnClick(int index) {
			super();
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			UserMessageVo bean = list.get(index);
			DocPatientVo docPatientVo = new DocPatientVo();
			docPatientVo.setPatId(bean.getPatId());
			docPatientVo.setHzxm(bean.getPatName());
			// The boxed age is narrowed to int, then widened to long for the patient object.
			docPatientVo.setPatAge((long) bean.getPatAge().intValue());
			docPatientVo.setCityAreaId(bean.getCityAreaId());
			docPatientVo.setDid(bean.getDid());
			docPatientVo.setDocId(bean.getDocId());
			docPatientVo.setFaceUrl(bean.getPatFaceUrl());
			// The cast needs the adapter to be built with an Activity context, not an application
			// context.
			ActivityUtile.recordChat(docPatientVo, (Activity)context, 1);
		}
		
	}
}
