package com.common.net;

/**
 * 网络层返回结果给数据管理层的回调
 */
public interface NetSourceListener<T> {

	/**
	 * @param state AbstractDataManager.WHAT_SUCCESS, WHAT_FAILED, WHAT_NETERR (t is null) or WHAT_TOKEN
	 */
	void sendMessage(int state, T t);
}
