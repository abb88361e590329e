package com.pellevo.hospital.net.uploading;

import com.common.constants.Constants;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.net.URLEncoder;

/**
 * 上传一个文件: its bytes are posted to Constants.SEARVICE_API, with name, type and file name in
 * the query string
 */
public class UploadingTask implements Runnable {

	public static final String UPLODING_7N_IMAGE = "image";
	public static final String UPLODING_7N_VOIC = "voice";

	private final String path;
	private final File file;
	private final String name;
	private final String type;
	private final OnReslutListener listener;

	/**
	 * @param path 本地路径, handed back to the listener
	 * @param name 业务编号 ("2" 执照, "3" 病历, "6" 聊天图片, "11" 语音)
	 * @param type UPLODING_7N_IMAGE or UPLODING_7N_VOIC
	 */
	public UploadingTask(String path, File file, String name, String type,
			OnReslutListener listener) {
		this.path = path;
		this.file = file;
		this.name = name;
		this.type = type;
		this.listener = listener;
	}

	/**
	 * An HTTP 200 answer hands its body to onSucess; anything else calls onFailed.
	 */
	@Override
	public void run() {
		String result = null;
		DefaultHttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 60000);
		try {
			HttpPost post = new HttpPost(Constants.SEARVICE_API + "?name="
					+ URLEncoder.encode(name, "UTF-8") + "&type=" + URLEncoder.encode(type, "UTF-8")
					+ "&fileName=" + URLEncoder.encode(file.getName(), "UTF-8"));
			post.setEntity(new FileEntity(file));
			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		if (result != null) {
			listener.onSucess(path, result);
		} else {
			listener.onFailed(path);
		}
	}

	public static interface OnReslutListener {

		void onSucess(String path, String result);

		void onFailed(String path);
	}
}
