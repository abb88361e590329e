package com.pellevo.hospital.net.uploading;

import com.common.piicmgr.parser.InputStreamParser;
import com.pellevo.hospital.ui.utile.FileUtil;

import java.io.File;
import java.io.InputStream;

class VoiceDownloadParser implements InputStreamParser<String>{
	private final String url;

	VoiceDownloadParser(String url) {
		this.url=url;
	}

	@Override
	public String parser(InputStream in) {
		try {
			FileUtil.writeVoice(in, url);
		} catch (Exception e) {
			e.printStackTrace();
			// A failed or partial file is removed, so the voice is fetched again rather than played.
			new File(FileUtil.getVoiceCacheFileName(url)).delete();
			return null;
		}
		// The return value is always null; the written voice file is the result.
		return null;
	}

}
