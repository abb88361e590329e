/*
 * Builds a POST request for getUrl(), with headers from setHeader. When getData() is non-null, it
 * is serialized to JSON and sent as a UTF-8 string body. Any exception while building makes the
 * method return null instead of a request.
 */
package com.common.net.impl;

import com.common.net.AbstractHttpRequest;
import com.pellevo.hospital.ui.utile.DLog;
import com.pellevo.hospital.ui.utile.JsonUtile;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;

/**
 * POST 请求，数据以 JSON 形式提交
 */
public abstract class HttpPostRequest<T> extends AbstractHttpRequest<T> {

	@Override
	public HttpUriRequest getRequest() {
		HttpPost request = null;
		try {
			request = new HttpPost(getUrl());
			setHeader(request);

			T obj = getData();
			if (obj != null) {
				// 加入参数
				String datas = JsonUtile.obj2Json(obj);
				DLog.e("请求：" + datas, "----------");
				StringEntity entity = new StringEntity(datas, "UTF-8");
				request.setEntity(entity);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// A null return means the request could not be built, so callers must check for it
			// before executing.
			request = null;
		} 

		return request;
	}
}
