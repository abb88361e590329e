/*
 * Holds the identifiers and replyContent for a reply request, each written through its own setter.
 * The service value decides which kind of reply is sent, and setService switches it. Boxed fields
 * that are left unset stay null.
 */
package com.pellevo.hospital.net.parameters.outs;

/**
 * appconsultreply answers a consultation (default); apppostreply answers a community post.
 */
public class ResetMsgReplyBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	public String service="appconsultreply";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	/**
	 * consultId and postId sit side by side. Changing service clears neither of them, so a reused
	 * instance keeps the values from an earlier request unless the caller overwrites them.
	 */
	private Long consultId;
	private String hosId;
	private Long did;
	private Integer docId;
	private String replyContent;
	private Long postId;
	private String fid;

	public void setConsultId(Long consultId) {
		this.consultId = consultId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
	public void setDid(Long did) {
		this.did = did;
	}
	public void setDocId(Integer docId) {
		this.docId = docId;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
	public void setPostId(Long postId) {
		this.postId = postId;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
}
