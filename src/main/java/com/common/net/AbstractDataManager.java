/*
 * A Handler that turns network result states into messages handled on the thread of its Looper.
 * The inner DataManagerListener receives a state from the net source, builds a Message through
 * overridable hooks, and posts it to the outer handler 100 ms later. handleMessage then shows a
 * re-login prompt for WHAT_TOKEN. After that it calls the subclass hook and forwards the same
 * values to the optional callback.
 */
package com.common.net;

import android.os.Handler;
import android.os.Message;

import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.ui.activity.LoginActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.lang.ref.SoftReference;

/**
 * 接口针对于UI调用的视图处理,不做改动 继续本类,通过发送AbstractNetSource返回的消息获取不同的处理效果<br>
 *
 */
public abstract class AbstractDataManager<T> extends Handler {

	public static final String TAG = "AbstractDataManager";

	/** 处理获取网络数据失败 **/
	public final static int WHAT_FAILED = 102;
	/** 处理成功返回码是成功,返回信息也是有数据的时候的处理 **/
	public final static int WHAT_SUCCESS = 100;
	/** 列表是返回码成功,但是无数据的时候处理 **/
	public final static int WHAT_LIST_DATA_EMPTY = 101;
	/** 处理网络层访问 出错的错误处理,请检查网络是否正常 **/
	public final static int WHAT_NETERR = 110;
	/** 处理网络层返回未登录的提示 **/
	public final static int WHAT_NOT_LOGIN = 130;

	/** 数据出错 **/
	public static final int WHAT_DATAERR = 120;

	/** 登录超时 **/
	public static final int WHAT_TOKEN = -1;

	/**
	 * The callback is held softly, so this manager does not keep it alive. Once it is collected,
	 * results still reach handleMessageOnUIThread but no longer the callback.
	 */
	private SoftReference<DataManagerCallBack> callback = null;

	public AbstractDataManager() {
	}

	public AbstractDataManager(DataManagerCallBack callback) {
		this.callback = new SoftReference<DataManagerCallBack>(callback);
	}

	// 主线程处理回调的消息
	@Override
	public final void handleMessage(Message msg) {

		// A token-expired result shows a toast and opens the login screen. It still flows on to
		// the hook and the callback below.
		if(msg.what == WHAT_TOKEN ){
			ToastUtils.showToast("请重新登录");
			ActivityUtile.startActivityCommon(LoginActivity.class);
		}
		handleMessageOnUIThread(msg.what, msg.arg1, msg.arg2, msg.obj);

		// This is null when no callback was given or the soft reference has been cleared.
		DataManagerCallBack cb = getCallBack();
		if (cb == null) {
			return;
		}

		cb.onBack(msg.what, msg.arg1, msg.arg2, msg.obj);

	};

	private DataManagerCallBack getCallBack() {
		return callback == null ? null : callback.get();
	}

	protected void handleMessageOnUIThread(int what, int arg1, int arg2,
			Object obj) {
	}

	public class DataManagerListener implements NetSourceListener<T> {

		@Override
		public final void sendMessage(int state, T t) {
			Message msg = null;
			// States not listed here, such as WHAT_LIST_DATA_EMPTY or WHAT_NOT_LOGIN, leave msg
			// null and are dropped.
			switch (state) {
			case WHAT_SUCCESS:
				msg = onSuccess(state, t);
				break;
			case WHAT_FAILED:
				msg = onFailed(state, t);
				break;
			// Network errors reuse onFailed, so overriding it covers both kinds of failure. When
			// AbstractNetSource sends this state, t is null.
			case WHAT_NETERR:
				msg = onFailed(state, t);
				break;
			case WHAT_TOKEN:
				msg = onToken(state, t);
				break;
			default:
				break;
			}
			// A hook that returns null stops processing here. Otherwise the message goes to the
			// outer handler's queue with a 100 ms delay.
			if (msg != null) {
				AbstractDataManager.this.sendMessageDelayed(msg, 100);
			}
		}

		protected Message onSessionOutDate(int state) {
			return Message.obtain(AbstractDataManager.this, state);
		}

		/**
		 * 根据自己的需求做各自的返回数据处理 解析成功
		 *
		 * @param state
		 * @param t
		 * @return 返回空对象代表停止处理
		 */
		protected Message onSuccess(int state, T t) {
			return Message.obtain(AbstractDataManager.this, state, t);
		}

		/**
		 * 根据自己的需求做各自的返回数据处理 网络错误或接口返回码错误
		 *
		 * @param state
		 * @param t
		 * @return 返回空对象代表停止处理
		 */
		protected Message onFailed(int state, T t) {
			return Message.obtain(AbstractDataManager.this, state, t);
		}

		/**
		 * 根据自己的需求做各自的返回数据处理 token错误
		 *
		 * @param state
		 * @param t
		 * @return 返回空对象代表停止处理
		 */
		protected Message onToken(int state, T t) {
			return Message.obtain(AbstractDataManager.this, state, t);
		}
	}
}
