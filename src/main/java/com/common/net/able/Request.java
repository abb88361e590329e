package com.common.net.able;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * 一次网络请求: 请求数据及由它生成的http请求
 */
public interface Request<T> {

	T getData();

	/**
	 * Returns null when the request cannot be built.
	 */
	HttpUriRequest getRequest();
}
