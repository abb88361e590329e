package com.common.net.able;

public interface DataManagerCallBack {

	/**
	 * Delivers the outcome of a call as two type ids, a result code and a payload.
	 */
	public void onBack(int typeID, int jsonTypeID, int code, Object obj);
}
