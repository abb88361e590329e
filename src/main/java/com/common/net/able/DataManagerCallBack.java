package com.common.net.able;

public interface DataManagerCallBack {

	/**
	 * Delivers the outcome of a call: the message's what (the result state), arg1, arg2 and obj.
	 */
	public void onBack(int what, int arg1, int arg2, Object obj);
}
