package com.pellevo.hospital.net.uploading;

import com.pellevo.hospital.ui.utile.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VoiceUtile {

	public static String ulrTest =  "http://203.0.113.25/voice/sample.mp3";
	
	// The main thread adds, the download threads remove: synchronized.
	public static List<String> downloadingUrls = Collections.synchronizedList(new ArrayList<String>());
	
	public static void voiceDownload(String url){
		String filename= FileUtil.getVoiceCacheFileName(url) ;
		File f = new File(filename);  
		// Download is skipped when the cached file already exists or the url is listed in downloadingUrls.
		if(!f.exists()&&!downloadingUrls.contains(url)){
			downloadingUrls.add(url);
			VoiceThreadPool.getInstance().execute(new VoiceDownloadTask(url));
		}
	}
	
}
