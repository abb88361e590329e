package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

/**
 * The doctor's patient community; fid is sent with a new post.
 */
public class DocPatFriendVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String fid;
	private String friendName;

	public String getFid() {
		return fid;
	}
	public String getFriendName() {
		return friendName;
	}
}
