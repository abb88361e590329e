/*
 * Holds the text of one cell in the visiting-time grid.
 */
package com.pellevo.hospital.ui.bean;

/**
 * 出诊时间表格的一格：表头（"周一"等）、时段或"出诊"
 */
public class CZModel {

	private String name;

	public CZModel(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
