/*
 * Turns an HTTP response body stream into a value of type T. HttpUtil.get closes the stream
 * afterwards.
 */
package com.common.piicmgr.parser;

import java.io.InputStream;

/**
 * 处理http响应内容
 */
public interface InputStreamParser<T> {

	T parser(InputStream in);
}
