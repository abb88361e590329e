/*
 * Runs one HTTP request and reports the outcome through OnReslutListener. The Request builds the
 * HttpUriRequest, run executes it with its own DefaultHttpClient, and the listener gets either the
 * whole body as bytes or a failure call. Each run calls exactly one of onSucess or onFailed. The
 * listener is called on whichever thread runs the task, such as a NetSourceThreadPool worker.
 */
package com.common.net;

import com.common.net.able.Request;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * 在线程池中执行一次http请求, 结果交给OnReslutListener
 */
public class NetSourceTask<V extends Request<?>> implements Runnable {

	private final OnReslutListener listener;
	private final V request;

	public NetSourceTask(OnReslutListener listener, V request) {
		this.listener = listener;
		this.request = request;
	}

	/**
	 * Only HTTP 200 counts as success; its whole body goes to onSucess. Anything else, a request
	 * that could not be built included, goes to onFailed.
	 */
	@Override
	public void run() {
		byte[] bytes = null;
		HttpUriRequest httpRequest = request.getRequest();
		if (httpRequest != null) {
			DefaultHttpClient client = new DefaultHttpClient();
			// The connection may take up to 15 s and each read may wait up to 30 s. A stalled
			// server ends in an exception, which leads to onFailed.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 30000);
			try {
				HttpResponse response = client.execute(httpRequest);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					bytes = EntityUtils.toByteArray(response.getEntity());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Shutting down the connection manager frees this run's connections on every path:
				// success, error status, or a thrown exception.
				client.getConnectionManager().shutdown();
			}
		}
		// bytes stays null when there was no request, the status was not 200, or an exception was
		// thrown, so all three cases reach onFailed.
		if (bytes != null) {
			listener.onSucess(bytes);
		} else {
			listener.onFailed();
		}
	}

	public static interface OnReslutListener {

		void onSucess(byte[] bytes);

		void onFailed();
	}
}
