/*
 * Patient record that is both Serializable and Parcelable. The private Parcel constructor reads
 * the sixteen fields with readValue in exactly the order writeToParcel writes them. CREATOR
 * rebuilds instances through that constructor. Getters and setters expose the fields, except yhxb
 * and cityAreaName, which have getters only.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.Date;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A patient of the doctor. Serializable for extras and Parcelable for the mass-message list;
 * the parcel carries every field.
 */
public class DocPatientVo implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;
	private Long patId;
	private String hzxm;
	private String yhxb;// sex: "男" / "女"
	private Long patAge;
	private String faceUrl;
	private String mobile;// phone number
	private String cityAreaId;
	private String cityAreaName;
	private String groupId;
	private String groupName;
	private String star;// "1" starred
	private String status;// "0" request pending, "1" accepted
	private Date regTime;
	private Long did;
	private Integer docId;
	private String hosId;

	/**
	 * No-argument constructor for code that builds the record and fills it through setters.
	 */
	public DocPatientVo() {
	}

	/**
	 * Parcel tags each value with its type, so a null ClassLoader is enough for Long, String and
	 * Integer. Date travels as a Serializable, and a null field comes back as null.
	 */
	private DocPatientVo(Parcel in) {
		// The casts depend on the write order. If two writeValue lines of different types were
		// swapped, a cast here would throw ClassCastException; if two String lines were swapped,
		// the two fields would silently trade values.
		patId = (Long) in.readValue(null);
		hzxm = (String) in.readValue(null);
		yhxb = (String) in.readValue(null);
		patAge = (Long) in.readValue(null);
		faceUrl = (String) in.readValue(null);
		mobile = (String) in.readValue(null);
		cityAreaId = (String) in.readValue(null);
		cityAreaName = (String) in.readValue(null);
		groupId = (String) in.readValue(null);
		groupName = (String) in.readValue(null);
		star = (String) in.readValue(null);
		status = (String) in.readValue(null);
		regTime = (Date) in.readValue(null);
		did = (Long) in.readValue(null);
		docId = (Integer) in.readValue(null);
		hosId = (String) in.readValue(null);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue is used for every field so nulls survive the parcel. The order of these
		// sixteen lines is the contract the Parcel constructor reads back.
		dest.writeValue(patId);
		dest.writeValue(hzxm);
		dest.writeValue(yhxb);
		dest.writeValue(patAge);
		dest.writeValue(faceUrl);
		dest.writeValue(mobile);
		dest.writeValue(cityAreaId);
		dest.writeValue(cityAreaName);
		dest.writeValue(groupId);
		dest.writeValue(groupName);
		dest.writeValue(star);
		dest.writeValue(status);
		dest.writeValue(regTime);
		dest.writeValue(did);
		dest.writeValue(docId);
		dest.writeValue(hosId);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/**
	 * Android looks up this static CREATOR field to unparcel the class. createFromParcel delegates
	 * to the private Parcel constructor.
	 */
	public static final Parcelable.Creator<DocPatientVo> CREATOR = new Parcelable.Creator<DocPatientVo>() {
		@Override
		public DocPatientVo createFromParcel(Parcel in) {
			return new DocPatientVo(in);
		}

		@Override
		public DocPatientVo[] newArray(int size) {
			// Returns an array of the requested size filled with nulls, which Parcel fills when
			// reading typed arrays.
			return new DocPatientVo[size];
		}
	};

	public Long getPatId() {
		return patId;
	}
	public void setPatId(Long patId) {
		this.patId = patId;
	}
	public String getHzxm() {
		return hzxm;
	}
	public void setHzxm(String hzxm) {
		this.hzxm = hzxm;
	}
	public String getYhxb() {
		return yhxb;
	}
	public Long getPatAge() {
		return patAge;
	}
	public void setPatAge(Long patAge) {
		this.patAge = patAge;
	}
	public String getFaceUrl() {
		return faceUrl;
	}
	public void setFaceUrl(String faceUrl) {
		this.faceUrl = faceUrl;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getCityAreaId() {
		return cityAreaId;
	}
	public void setCityAreaId(String cityAreaId) {
		this.cityAreaId = cityAreaId;
	}
	public String getCityAreaName() {
		return cityAreaName;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getStar() {
		return star;
	}
	public void setStar(String star) {
		this.star = star;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Date getRegTime() {
		return regTime;
	}
	public void setRegTime(Date regTime) {
		this.regTime = regTime;
	}
	public Long getDid() {
		return did;
	}
	public void setDid(Long did) {
		this.did = did;
	}
	public Integer getDocId() {
		return docId;
	}
	public void setDocId(Integer docId) {
		this.docId = docId;
	}
	public String getHosId() {
		return hosId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
}
