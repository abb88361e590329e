/*
 * Holds one template row: its number, its text and a time span given as a count plus a unit code.
 * The same class is parsed from replies and placed in the add and update template requests, while
 * the checked flag records a selection made on screen.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

/**
 * One row of a schedule template.
 */
public class DocScheduleModleContent implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * contentNo and modleRange are primitive ints, so a value missing from the reply reads as 0,
	 * never null.
	 */
	private int contentNo;
	private String modleContent;
	/**
	 * A count of the unit in modleRangeType; for example, modleRange 2 with type "W" means a span
	 * of two weeks.
	 */
	private int modleRange;
	private String modleRangeType;// unit of modleRange: "D" day, "W" week, "M" month
	private transient boolean checked;// picked on screen only, never sent

	public int getContentNo() {
		return contentNo;
	}
	public void setContentNo(int contentNo) {
		this.contentNo = contentNo;
	}
	public String getModleContent() {
		return modleContent;
	}
	public void setModleContent(String modleContent) {
		this.modleContent = modleContent;
	}
	public int getModleRange() {
		return modleRange;
	}
	public void setModleRange(int modleRange) {
		this.modleRange = modleRange;
	}
	public String getModleRangeType() {
		return modleRangeType;
	}
	public void setModleRangeType(String modleRangeType) {
		this.modleRangeType = modleRangeType;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
