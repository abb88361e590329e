package com.pellevo.hospital.net.uploading;

import com.common.piicmgr.PriorityRunnable;
import com.common.piicmgr.thread.HttpUtil;

class VoiceDownloadTask extends PriorityRunnable {
	private final String url;

	VoiceDownloadTask(String url) {
		this.url=url;
	}

	public void run() {
		// HttpUtil passes the response body to VoiceDownloadParser, which writes the cache file.
		HttpUtil.get(url, new VoiceDownloadParser(url));
		// The url is released whether the file was written or the request or write failed, so a
		// later tap retries a failed clip.
		VoiceUtile.downloadingUrls.remove(url);
	}

}
