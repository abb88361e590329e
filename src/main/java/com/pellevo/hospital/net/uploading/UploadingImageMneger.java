/*
 * Uploads an image file on a shared network thread pool and reports the outcome to a single
 * UploadingBack listener. doRequest checks network state and that the file exists, and reports
 * those failures at once on the caller's thread. Otherwise it queues an UploadingTask, which calls
 * back onSucess or onFailed from its worker thread. Those callbacks pack the path and response
 * into a Message posted with a 500 ms delay to BackHandler. BackHandler parses the JSON into an
 * ImageBean and calls the listener on the handler's thread.
 */
package com.pellevo.hospital.net.uploading;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.common.constants.ClientInfo;
import com.common.net.thread.NetSourceThreadPool;
import com.pellevo.hospital.net.parameters.in.ImageBean;
import com.pellevo.hospital.ui.utile.JsonUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.io.File;

public class UploadingImageMneger implements UploadingTask.OnReslutListener {

	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * creates this manager, and worker-thread results are delivered there.
	 */
	private BackHandler handler = new BackHandler();
	private UploadingBack callBack;

	/**
	 * Status codes passed as the first argument of OnUpLoadingBack.
	 */
	public static final int UPLOADING_SUCCEC = 55;
	public static final int UPLOADING_FAILED = 56;
	public static final int UPLOADING_NETWPRK_ERROR = 57;
	public static final int UPLOADING_DATA_ERROR = 58;
	
	public UploadingImageMneger(UploadingBack callBack) {
		this.callBack = callBack;
	}

	public void doRequest(String path, String name, String type) {
		// 0 表示当前无网络
		if(ClientInfo.getInstance().networkType==0){
			callBack.OnUpLoadingBack(UPLOADING_NETWPRK_ERROR, path, null);
			return;
		}
		File file = new File(path);
		if(!file.exists()){
			ToastUtils.showToast("文件不存在");
			callBack.OnUpLoadingBack(UPLOADING_NETWPRK_ERROR, path, null);
			return;
		}
		// The manager itself is the task's result listener.
		UploadingTask task = new UploadingTask(path, file, name, type,this);
		NetSourceThreadPool.getInstance().execute(task);
	}

	@Override
	public void onSucess(String path,String result) {
		// obtainMessage takes a pooled Message whose target is already this handler.
		Message message = handler.obtainMessage();
		message.what = UPLOADING_SUCCEC;
		Bundle bunsle = new Bundle();
		bunsle.putString("path", path);
		bunsle.putString("data", result);
		message.setData(bunsle);
		handler.sendMessageDelayed(message, 500);
	}

	@Override
	public void onFailed(String path) {
		Message message = handler.obtainMessage();
		message.what = UPLOADING_FAILED;
		Bundle bunsle = new Bundle();
		bunsle.putString("path", path);
		message.setData(bunsle);
		handler.sendMessageDelayed(message, 500);
	}

	class BackHandler extends Handler {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			String path = bundle.getString("path");
			switch (msg.what) {
			case UPLOADING_SUCCEC:
				String data= bundle.getString("data");
				ImageBean obj = JsonUtile.json2Obj(data, ImageBean.class);
				// A response that fails to parse, or parses without a file path, is reported as a
				// data error together with whatever was parsed, which may be null.
				if(obj==null||TextUtils.isEmpty(obj.getFilePath())){
					callBack.OnUpLoadingBack(UPLOADING_DATA_ERROR,path, obj);
				}else{
					callBack.OnUpLoadingBack(UPLOADING_SUCCEC,path, obj);
				}
				break;
			case UPLOADING_FAILED:
				// A failed upload passes an empty string as the result, not null.
				callBack.OnUpLoadingBack(UPLOADING_FAILED,path, "");
				break;
			}
		}
	}

	public interface UploadingBack {
		void OnUpLoadingBack(int status, String path, Object result);
	}
}
