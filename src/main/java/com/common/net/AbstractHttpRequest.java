package com.common.net;

import com.common.net.able.Request;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * http请求基类: 子类给出地址和请求数据
 */
public abstract class AbstractHttpRequest<T> implements Request<T> {

	/**
	 * 请求地址
	 */
	protected abstract String getUrl();

	/**
	 * The body is JSON; this header replaces the text/plain type of the string entity.
	 */
	protected void setHeader(HttpUriRequest request) {
		request.setHeader("Content-Type", "application/json;charset=UTF-8");
	}
}
