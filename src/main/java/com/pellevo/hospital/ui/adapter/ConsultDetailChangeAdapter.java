/*
 * Renders a consultation thread from the inherited mList. Position 0 is drawn as the original
 * question, with its count, hint, text and optional picture, and each later position is drawn as a
 * reply, with the doctor badge and title shown only for reply type "1". Every row layout holds
 * both blocks, and getExView shows one and hides the other, so a recycled view can serve either
 * role. The sex icon and avatar are set after the branch, through the iconIv and sexIv variables
 * chosen inside it.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.piicmgr.BitmapMgr;
import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.net.parameters.in.UserConsultReplyForm;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;

/**
 * 详细页面
 */
public class ConsultDetailChangeAdapter extends AdapterBase<UserConsultReplyForm> {

	private Context context;

	public ConsultDetailChangeAdapter(Context context) {
		this.context = context;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected View getExView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder vh;
		// Both the question views and the reply views are looked up once per new row, because any
		// row may later be rebound as either kind.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.consult_detail_listview_item_change, null);
			vh.viewHead = convertView.findViewById(R.id.consult_detail_headview_il);
			vh.sourceHead = (ImageView) convertView
					.findViewById(R.id.source_head_iv);
			vh.sourceSex = (ImageView) convertView.findViewById(R.id.source_sex_iv);
			vh.sourceName = (TextView) convertView.findViewById(R.id.source_name_tv);
			vh.sourceNumber = (TextView) convertView
					.findViewById(R.id.source_number_tv);
			vh.sourceHint = (TextView) convertView.findViewById(R.id.source_hint_tv);
			vh.sourceTime = (TextView) convertView.findViewById(R.id.source_time_iv);
			vh.sourceMsg = (TextView) convertView.findViewById(R.id.source_msg_tv);
			vh.sourceImage = (ImageView) convertView
					.findViewById(R.id.source_image_iv);
			vh.viewCount = convertView.findViewById(R.id.consult_detail_countview_il);
			
			vh.replyDoce = (ImageView) convertView.findViewById(R.id.reply_doc_tab_iv);
			vh.replyHead = (ImageView) convertView.findViewById(R.id.reply_head_iv);
			vh.replySex = (ImageView) convertView.findViewById(R.id.reply_sexs_iv);
			vh.replyName = (TextView) convertView.findViewById(R.id.reply_name_tv);
			vh.replyProfession = (TextView) convertView
					.findViewById(R.id.reply_profession_tv);
			vh.replyTime = (TextView) convertView.findViewById(R.id.reply_time_tv);
			vh.replyMsg = (TextView) convertView.findViewById(R.id.reply_msg_tv);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		UserConsultReplyForm bean = mList.get(position);
		ImageView iconIv;
		ImageView sexIv;
		// Only index 0 is treated as the question, so mList must keep the question item first.
		if(position==0){//放头部
			vh.viewHead.setVisibility(View.VISIBLE);
			vh.viewCount.setVisibility(View.GONE);
			iconIv = vh.sourceHead;
			vh.sourceName.setText(bean.getReplyName());
			vh.sourceNumber.setText(bean.getCount());
			vh.sourceTime.setText(DateUtil.getTimeYMDHMS(bean.getReplyTime(),"null"));
			String msg  = bean.getReplyContent();
			if(TextUtils.isEmpty(msg)){//根据有没有内容判断是否有文字解释
				vh.sourceMsg.setVisibility(View.GONE);
			}else{
				vh.sourceMsg.setVisibility(View.VISIBLE);
			}
			// The text is set even when the view is hidden, so a recycled row never keeps an
			// earlier message.
			vh.sourceMsg.setText(msg);
			sexIv = vh.sourceSex;
			String hint = context.getString(R.string.consult_detail_hit);
			// The hint resource is parsed as HTML, so any markup in the string renders as styled
			// text.
			vh.sourceHint.setText(Html.fromHtml(hint));
			if(!TextUtils.isEmpty(bean.getImageUri())){
				// The picture URI is first tried as a local file. Only when that gives no
				// drawable, or one with zero minimum width or height, is it loaded through
				// loadSmallBitmap instead.
				Drawable draw = BitmapMgr.getBitmapFromFile(bean.getImageUri());
				if(draw!=null&&draw.getMinimumHeight()>0&&draw.getMinimumWidth()>0){
					vh.sourceImage.setImageBitmap(ImageUtils.drawableToBitmap(draw));
				}else{
					BitmapMgr.loadSmallBitmap(vh.sourceImage,bean.getImageUri(), 0);
				}
				// A fresh listener carrying this item's URI is attached on each bind, so a
				// recycled view never opens the previous item's picture.
				vh.sourceImage.setOnClickListener(new OnClick(bean.getImageUri()));
				vh.sourceImage.setVisibility(View.VISIBLE);
			}else{
				vh.sourceImage.setVisibility(View.GONE);
			}
		}else{
			vh.viewHead.setVisibility(View.GONE);
			vh.viewCount.setVisibility(View.VISIBLE);
			iconIv = vh.replyHead;
			sexIv = vh.replySex;
			vh.replyName.setText(bean.getReplyName());
			vh.replyMsg.setText(bean.getReplyContent());
			vh.replyTime.setText(DateUtil.getTimeYMDHMS(bean.getReplyTime(),"null"));
			String type = bean.getReplyType();
			// The badge, the profession line and the grey name colour are reset before the type
			// check, so a recycled doctor row does not pass its styling on to another reply.
			vh.replyDoce.setVisibility(View.GONE);
			vh.replyProfession.setVisibility(View.GONE);
			vh.replyName.setTextColor(0xff818181);
			if ("1".equals(type)) {// 医生回复
				vh.replyDoce.setVisibility(View.VISIBLE);
				vh.replyName.setTextColor(0xff3496E1);
				// Title and department are joined with a bar, e.g. "Chief Physician | Cardiology".
				String profession = bean.getDocTitle()+" | "+bean.getDocDeptName();
				vh.replyProfession.setText(profession);
				vh.replyProfession.setVisibility(View.VISIBLE);
			}
		}
		if(TextUtils.isEmpty(bean.getSex())){//判断是否应该有sex
			sexIv.setVisibility(View.GONE);
		}else{
			if (bean.getSex().equals("男")) {
				sexIv.setImageResource(R.drawable.sex_man);
				sexIv.setVisibility(View.VISIBLE);
			} else {
				sexIv.setImageResource(R.drawable.sex_woman);
				sexIv.setVisibility(View.VISIBLE);
			}
		}
		// iconIv points at either the question avatar or the reply avatar, depending on the branch
		// above; default_icon is the placeholder.
		BitmapMgr.loadSmallBitmap(iconIv,bean.getReplyFaceUrl(), R.drawable.default_icon);
		return convertView;
	}

	@Override
	protected void onReachBottom() {
	}
	
	/**
	 * Holds one row's picture URI. The switch reacts only to the source_image_iv id, and context
	 * is cast to Activity, so this click needs the adapter to be built with an Activity.
	 */
	class OnClick implements View.OnClickListener{
		private String urlImage;

		public OnClick(String urlImage) {
			this.urlImage = urlImage;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.source_image_iv:
				ActivityUtile.imageActivity((Activity) context, urlImage, "");
				break;
			}
		}
		
	}
	class ViewHolder {
		public View viewHead;//只是为了占请问和回答的位置，占位
		public ImageView sourceHead;
		public ImageView sourceSex;
		public TextView sourceName;
		public TextView sourceNumber;
		public TextView sourceTime;
		public TextView sourceHint;
		public TextView sourceMsg;
		public ImageView sourceImage;
		public View viewCount;//占位时间，医生回复
		public ImageView replyDoce;// 医生
		public ImageView replyHead;
		public ImageView replySex;
		public TextView replyName;
		public TextView replyProfession;
		public TextView replyTime;
		public TextView replyMsg;
	}
}
