package com.common.piicmgr.thread;

import com.common.piicmgr.parser.InputStreamParser;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

import java.io.InputStream;

/**
 * 下载工具
 */
public class HttpUtil {

	/**
	 * GET on the calling thread. The body of an HTTP 200 answer goes to the parser and its result
	 * is returned; any other answer or error gives null without calling the parser.
	 */
	public static <T> T get(String url, InputStreamParser<T> parser) {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 30000);
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream in = response.getEntity().getContent();
				try {
					return parser.parser(in);
				} finally {
					in.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return null;
	}
}
