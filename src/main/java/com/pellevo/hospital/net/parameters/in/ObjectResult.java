package com.pellevo.hospital.net.parameters.in;

/**
 * Reply holding one object; the server uses one of docInfo, obj, info, ds or uMed as the key.
 * Parsed through JsonUtile.json2Obj(json, ObjectResult.class, T.class).
 */
public class ObjectResult<T> extends BaseResult {
	private static final long serialVersionUID = 1L;
	private T docInfo;
	private T obj;
	private T info;
	private T ds;
	private T uMed;
	private String token;
	private String type;

	public T getDocInfo() {
		return docInfo;
	}
	public T getObj() {
		return obj;
	}
	public T getInfo() {
		return info;
	}
	public T getDs() {
		return ds;
	}
	public T getuMed() {
		return uMed;
	}
	public String getToken() {
		return token;
	}
	public String getType() {
		return type;
	}
}
