package com.pellevo.hospital.ui.sound;

import android.media.MediaRecorder;
import android.os.Environment;

import com.pellevo.hospital.ui.utile.DLog;
import com.pellevo.hospital.ui.utile.FileUtil;

import java.io.IOException;

/**
 * 录音辅助类
 * 
 */
public class SoundMeter {
	private static final double EMA_FILTER = 0.6;
	private MediaRecorder mRecorder = null;
	private double mEMA = 0.0;
	public String fileName;

	public void start(String name) {
		// Without mounted external storage nothing happens, and fileName keeps its previous value.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Source, format and encoder must be set before setOutputFile and prepare. A new
			// recorder is built after every stop().
			if (mRecorder == null) {
				mRecorder = new MediaRecorder();
				mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mRecorder
						.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				mRecorder
						.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			}
			fileName = FileUtil.getVoiceCacheFileName(name) + ".amr";

			mRecorder.setOutputFile(fileName);

			// On failure the message is printed and fileName is emptied, so the caller sends nothing.
			try {
				mRecorder.prepare();
				mRecorder.start();

				// Clears the average so a new recording starts from zero.
				mEMA = 0.0;
			} catch (IllegalStateException e) {
				System.out.print(e.getMessage());
				fileName = "";
			} catch (IOException e) {
				System.out.print(e.getMessage());
				fileName = "";
			}

		}

	}

	public void stop() {
		try {

			if (mRecorder != null) {
				mRecorder.setOnErrorListener(null);
				mRecorder.setPreviewDisplay(null);
				mRecorder.stop();
				mRecorder.release();
				mRecorder = null;
			}

		} catch (Exception e) {
			// An empty fileName marks a recording that could not be stopped cleanly. The recorder
			// is still released, so the microphone is freed.
			fileName = "";
			if (mRecorder != null) {
				mRecorder.release();
			}
			mRecorder = null;
			DLog.e("录音错误" + e.getMessage(), "------------");
		}
	}

	/**
	 * For example, a peak of 27000 gives 10.0. Returns 0 when not recording.
	 */
	public double getAmplitude() {
		if (mRecorder != null)
			return (mRecorder.getMaxAmplitude() / 2700.0);
		else
			return 0;

	}

	public double getAmplitudeEMA() {
		double amp = getAmplitude();
		// Weights the newest reading 0.6 and the old average 0.4. From 0, two readings of 5 give
		// 3.0 and then 4.2.
		mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
		return mEMA;
	}
}
