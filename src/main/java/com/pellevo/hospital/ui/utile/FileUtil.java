/*
 * Finds the cache directories under the application context in MainApplication.mainContext and
 * creates them on every lookup. It maps image and voice URLs to files named by the MD5 of the URL,
 * and writes bitmaps and downloaded voice data to those places.
 */
package com.pellevo.hospital.ui.utile;

import android.graphics.Bitmap;
import android.os.Environment;

import com.pellevo.hospital.ui.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 类 名 称：FileUtil 类 描 述：图片、语音缓存文件的位置与读写。
 * 私有图片和语音放在应用缓存目录，公共图片放在应用的外部图片目录
 */
public class FileUtil {

	private static String dir(File parent, String name) {
		File file = new File(parent, name);
		// The mkdirs result is ignored, so an existing directory causes no error.
		file.mkdirs();
		return file.getAbsolutePath();
	}

	/** 私有图片缓存目录 */
	public static String getImageCachePathPrivate() {
		return dir(MainApplication.mainContext.getCacheDir(), "image");
	}

	/** 公共图片目录（外部存储不可用时放在应用文件目录） */
	public static String getImageCachePathPublic() {
		File parent = MainApplication.mainContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// getExternalFilesDir returns null when external storage is unavailable, so the internal
		// files directory is used instead.
		if (parent == null) {
			parent = MainApplication.mainContext.getFilesDir();
		}
		return dir(parent, "image");
	}

	/** 语音缓存目录 */
	public static String getVoiceCacheFilePath() {
		return dir(MainApplication.mainContext.getCacheDir(), "voice");
	}

	/** 图片链接对应的缓存文件（链接的MD5为文件名） */
	public static String getImageCacheFileName(String url) {
		// The MD5 hex is a 32-character name, so repeated lookups of one URL give one path.
		return getImageCachePathPrivate() + File.separator + Md5Util.encode(url);
	}

	/** 语音链接对应的缓存文件（链接的MD5为文件名） */
	public static String getVoiceCacheFileName(String url) {
		return getVoiceCacheFilePath() + File.separator + Md5Util.encode(url);
	}

	/** 写图片文件，isPng为false时存为JPEG */
	public static void Bitmap2PNG(Bitmap bitmap, String path, boolean isPng) {
		try {
			OutputStream out = new FileOutputStream(path);
			try {
				// Quality 100 matters only for JPEG; PNG is lossless and ignores it.
				bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				// The stream is closed even when compress throws; I/O errors are only printed.
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 把图片存为公共目录下的name.jpg，返回文件路径 */
	public static String saveBitmap(Bitmap bitmap, String name) {
		String path = getImageCachePathPublic() + File.separator + name + ".jpg";
		Bitmap2PNG(bitmap, path, false);
		return path;
	}

	/** 把下载的语音写入url对应的缓存文件 */
	public static void writeVoice(InputStream in, String url) throws IOException {
		OutputStream out = new FileOutputStream(getVoiceCacheFileName(url));
		try {
			byte[] buffer = new byte[4096];
			int len;
			// Copies in 4096-byte chunks until read returns -1. The input stream is left open for
			// the caller to close.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			out.close();
		}
	}
}
