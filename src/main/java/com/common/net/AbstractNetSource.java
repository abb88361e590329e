/*
 * A base class for one request type. Subclasses build the request and parse the response bytes
 * into an AbstractNetData. doRequest checks connectivity and then runs a NetSourceTask on the
 * shared pool, which reports back through onSucess or onFailed. The parsed code picks the state
 * passed to the listener, so setListener should be called before doRequest for results to be
 * delivered.
 */
package com.common.net;

import com.common.constants.ClientInfo;
import com.common.net.able.Request;
import com.common.net.thread.NetSourceThreadPool;

/**
 * 对外接口,需要上层接口继承此类
 * 
 */
public abstract class AbstractNetSource<T extends AbstractNetData, V extends Request<?>>
        implements NetSourceTask.OnReslutListener {

    // 跟网络层交互的回调
    private NetSourceListener<T> listener = null;

    @Override
    public final void onSucess(byte[] bytes) {
        try {
            T t = parseResp(bytes);// 解析获取返回对象
            if (t != null) {
                // Code "0" means success. The two codes below go out as WHAT_TOKEN, and any other
                // code, for example "5", goes out as WHAT_FAILED with the parsed object attached.
                if (t.code.equals("0"))
                    listener.sendMessage(AbstractDataManager.WHAT_SUCCESS, t);// 请求成功
                else if(t.code.equals("00000010") || t.code.equals("00000009")){
                    // token过期
                    listener.sendMessage(AbstractDataManager.WHAT_TOKEN, t);
                }else {
                    listener.sendMessage(AbstractDataManager.WHAT_FAILED, t);// 请求失败
                }
            } else {
                onFailed();// 给出错误提示语句
            }
        } catch (Exception e) {
            // Parse exceptions, or a null code that throws in the comparison, end up here. They
            // reach the listener as WHAT_NETERR with no data.
            e.printStackTrace();
            onFailed();
        }
    }

    @Override
    public final void onFailed() {
        if (listener != null) {
            listener.sendMessage(AbstractDataManager.WHAT_NETERR, null);
        }
    }


    public void setListener(NetSourceListener<T> listener) {
        this.listener = listener;
    }

    /**
     * 执行请求，上层接口调用的方法
     */
    public final void doRequest(){
        // A networkType of 0 reports WHAT_NETERR at once without starting a task.
        if (ClientInfo.getInstance().networkType == 0) {
            if (listener != null) {
                listener.sendMessage(AbstractDataManager.WHAT_NETERR, null);
            }
        } else {
            // getRequest is called on every doRequest, so each run gets the request the subclass
            // returns at that moment.
            NetSourceTask<V> task = new NetSourceTask<V>(this, getRequest());
            NetSourceThreadPool.getInstance().execute(task);
        }
    }

    protected abstract V getRequest();

    protected abstract T parseResp(byte[] respBytes);

}
