/*
 * One request class shared by all group operations, each picked by changing service before
 * sending. Every parameter is an optional String set through a setter and stays null if never set.
 * Because the default service lists groups, forgetting setService for another operation sends a
 * list request instead.
 */
package com.pellevo.hospital.net.parameters.outs;

/**
 * GroupManager sets the service per operation: appgrouplist (default), appgroupadd, appgroupupdate, appgroupdelete.
 */
public class AllGroupBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appgrouplist";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private String did;
	private String docId;
	private String hosId;
	private String groupName;
	private String groupId;
	/**
	 * delGroupId is separate from groupId, so one request can carry both values at once.
	 */
	private String delGroupId;
	private String patIds;

	public void setDid(String did) {
		this.did = did;
	}
	public void setDocId(String docId) {
		this.docId = docId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public void setDelGroupId(String delGroupId) {
		this.delGroupId = delGroupId;
	}
	public void setPatIds(String patIds) {
		this.patIds = patIds;
	}
}
