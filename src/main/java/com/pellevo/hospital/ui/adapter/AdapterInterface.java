/*
 * Callback for a button inside a list row; it receives the row position.
 */
package com.pellevo.hospital.ui.adapter;

/**
 * 列表行内按钮的点击回调，参数为行号
 */
public interface AdapterInterface {

	public void OnClick(int position);
}
