/*
 * Text-row adapter for follow-up templates that shows each template's name; TextRowAdapter builds
 * and styles the rows.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;

import com.pellevo.hospital.net.parameters.in.DocScheduleModle;

/**
 * 模板列表：每行显示模板名称
 */
public class TempletAdapter extends TextRowAdapter<DocScheduleModle> {

	public TempletAdapter(Context context) {
		super(context);
	}

	@Override
	protected String getText(DocScheduleModle bean) {
		return bean.getModleName();
	}
}
