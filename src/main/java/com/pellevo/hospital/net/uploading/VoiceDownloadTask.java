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
		// A request that fails before the parser runs releases the url too, so a later tap retries.
		VoiceUtile.downloadingUrls.remove(url);
	}

}
