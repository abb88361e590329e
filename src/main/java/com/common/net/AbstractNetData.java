/*
 * A common response shape: a success flag, a result code and a message text.
 */
package com.common.net;

/**
 * 服务器返回数据的公共类
 * 
 */

public class AbstractNetData {

    public boolean succ;
    public String code;
    public String msg;
}
