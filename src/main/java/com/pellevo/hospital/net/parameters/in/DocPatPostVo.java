/*
 * Serializable community post holding its author, time, image, reply count and the isTop and isEss
 * flags. Only postId and fid have setters, so every other field keeps the value it was filled
 * with.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.Date;

/**
 * A community post, or a reply to one (replies use userName, postContent and postTime).
 */
public class DocPatPostVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long postId;
	private String fid;
	private String postTitle;
	private String postContent;
	private String postImg;
	/**
	 * Date is mutable, and getPostTime returns this same instance, so a caller changing it changes
	 * the post.
	 */
	private Date postTime;
	private String userName;
	private String userFaceUrl;
	/**
	 * As a boxed Integer this is null when the count was never filled, and unboxing it then throws
	 * NullPointerException.
	 */
	private Integer replyCount;
	private String isTop;
	private String isEss;

	public Long getPostId() {
		return postId;
	}
	public void setPostId(Long postId) {
		this.postId = postId;
	}
	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public String getPostTitle() {
		return postTitle;
	}
	public String getPostContent() {
		return postContent;
	}
	public String getPostImg() {
		return postImg;
	}
	public Date getPostTime() {
		return postTime;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserFaceUrl() {
		return userFaceUrl;
	}
	public Integer getReplyCount() {
		return replyCount;
	}
	public String getIsTop() {
		return isTop;
	}
	public String getIsEss() {
		return isEss;
	}
}
