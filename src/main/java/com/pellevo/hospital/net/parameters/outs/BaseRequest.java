package com.pellevo.hospital.net.parameters.outs;

import java.io.Serializable;

import com.common.constants.Constants;

/**
 * Common part of every request body. Each bean declares its own service; token defaults to the
 * doctor token stored at construction time, clientStr is echoed back by the server, and page
 * (1-based) stays null, so it is left out of the JSON, for requests that do not page.
 */
public class BaseRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	private String token = Constants.getTOKEN_DOC();
	private String clientStr;
	public Integer page;

	public void setToken(String token) {
		this.token = token;
	}
	public void setClientStr(String clientStr) {
		this.clientStr = clientStr;
	}
	public void setPage(int page) {
		this.page = page;
	}
}
