/*
 * Reply for one consultation's detail: the consultation form, a page of reply forms and the
 * Paginator describing that page, on top of the BaseResult envelope.
 */
package com.pellevo.hospital.net.parameters.in;

import java.util.List;

public class ConsultListDetailResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	private UserConsultForm userConsultForm;
	private List<UserConsultReplyForm> list;
	private Paginator paginator;

	public UserConsultForm getUserConsultForm() {
		return userConsultForm;
	}
	public List<UserConsultReplyForm> getList() {
		return list;
	}
	public Paginator getPaginator() {
		return paginator;
	}
}
