/*
 * Shows one article. The title from the "bean" extra appears at once. EssayDetailDataManager then
 * fetches the article by its id, and onBack replaces the title and fills in the body.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.EssayDetailDataManager;
import com.pellevo.hospital.net.parameters.in.GhArticle;
import com.pellevo.hospital.net.source.msg.EssayDetailData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 文章详情（"bean"）；正文由AddEssayActivity编码后发送，此处解码显示
 */
public class DocEssayDetailActivity extends ActionBarCommonrTitle {

	private TextView titleTv, contentTv;
	private EssayDetailDataManager manager;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doc_essay_detail);
		setActionTtitle(R.string.essay_detail_title);
		showBack();
		GhArticle bean = (GhArticle) getIntent().getSerializableExtra("bean");
		titleTv = (TextView) findViewById(R.id.essay_detail_title_tv);
		contentTv = (TextView) findViewById(R.id.essay_detail_content_tv);
		// The title is set before the request so the screen has one while loading; the fetched
		// copy overwrites it later.
		titleTv.setText(bean.getGhArticleTitle());
		dialog = DialogUtils.createWaitingDialog(this);
		manager = new EssayDetailDataManager(this);
		manager.setData("" + bean.getGhArticleId());
		dialog.show();
		manager.doRequest();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// The waiting dialog is dismissed for every outcome before the result is handled.
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			GhArticle info = ((EssayDetailData) obj).info;
			titleTv.setText(info.getGhArticleTitle());
			try {
				// The body is URL-decoded as UTF-8, so "%20" and "+" both become spaces. If UTF-8
				// is reported as unsupported, the body stays empty while the title is still shown.
				contentTv.setText(URLDecoder.decode(info.getGhArticleContent(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((EssayDetailData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}
}
