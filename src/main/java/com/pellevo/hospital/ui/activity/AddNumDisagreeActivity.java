/*
 * Uses the parent's view and appends the bean's refusal reason below the status line.
 */
package com.pellevo.hospital.ui.activity;

/**
 * 已拒绝的加号请求，带拒绝理由
 */
public class AddNumDisagreeActivity extends AddNumAgreeActivity {

	@Override
	protected String getInfo() {
		return super.getInfo() + "\n拒绝理由：" + bean.getReason();
	}
}
