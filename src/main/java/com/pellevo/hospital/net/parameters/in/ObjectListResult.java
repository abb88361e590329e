/*
 * Generic list reply. The server names its list differently per service, so there is one field for
 * each name it may use, plus paging data and the echoed clientStr. A caller reads the getter that
 * matches the service it called; fields the reply does not fill stay null.
 */
package com.pellevo.hospital.net.parameters.in;

import java.util.List;

/**
 * Reply holding one list; the key depends on the service. Parsed through
 * JsonUtile.json2Obj(json, ObjectListResult.class, T.class).
 */
public class ObjectListResult<T> extends BaseResult {
	private static final long serialVersionUID = 1L;
	private List<T> list;
	private List<T> docPatGroupList;
	private List<T> docPatientVoList;
	private List<T> dsList;
	private List<T> dsmList;
	private List<T> uMedList;
	/**
	 * This class never sets paginator, so it holds a value only when the parsed reply carried
	 * paging data; check for null before calling its methods.
	 */
	private Paginator paginator;
	private String clientStr;

	public List<T> getList() {
		return list;
	}
	public List<T> getDocPatGroupList() {
		return docPatGroupList;
	}
	public List<T> getDocPatientVoList() {
		return docPatientVoList;
	}
	public List<T> getDsList() {
		return dsList;
	}
	public List<T> getDsmList() {
		return dsmList;
	}
	/**
	 * getuMedList keeps the lowercase u after get, matching the field uMedList.
	 */
	public List<T> getuMedList() {
		return uMedList;
	}
	public Paginator getPaginator() {
		return paginator;
	}
	public String getClientStr() {
		return clientStr;
	}
}
