/*
 * Text-row adapter for doctor's advice types that shows each type's name; TextRowAdapter builds
 * and styles the rows.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;

import com.pellevo.hospital.net.parameters.in.DocAdviceType;

/**
 * 医嘱类型列表：每行显示类型名称
 */
public class UseAdviceAdapter extends TextRowAdapter<DocAdviceType> {

	public UseAdviceAdapter(Context context) {
		super(context);
	}

	@Override
	protected String getText(DocAdviceType bean) {
		return bean.getTypeName();
	}
}
