/*
 * Request parameters for the appaddcase service. Every field is private and written through a
 * setter. mImg is the only field that also has a getter, so callers can read the image value back
 * after setting it.
 */
package com.pellevo.hospital.net.parameters.outs;

public class ResetCaseAddBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appaddcase";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	/**
	 * did and patId are primitive longs, so they default to 0 when unset, while docId and hosId
	 * start out null.
	 */
	private long did;
	private Integer docId;
	private String hosId;
	private long patId;
	private String mType;
	private String mInfo;
	private String mDate;
	private String mImg;

	public void setDid(long did) {
		this.did = did;
	}
	public void setDocId(Integer docId) {
		this.docId = docId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
	public void setPatId(long patId) {
		this.patId = patId;
	}
	public void setmType(String mType) {
		this.mType = mType;
	}
	public void setmInfo(String mInfo) {
		this.mInfo = mInfo;
	}
	public void setmDate(String mDate) {
		this.mDate = mDate;
	}
	public String getmImg() {
		return mImg;
	}
	public void setmImg(String mImg) {
		this.mImg = mImg;
	}
}
