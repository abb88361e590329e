package com.pellevo.hospital.ui.bean;

/**
 * 日历中的一天
 */
public class DataBean {
	/** 几号 */
	public int date;
	/** 选中序号(从1起)，与当前选中序号相同时为选中；-1为未选过 */
	public int index = -1;
	/** "yyyy-MM-dd" */
	public String time;
	/** 2为本月可选 */
	public int type;
}
